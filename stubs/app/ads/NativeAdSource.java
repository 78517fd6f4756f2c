// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the loaded native ad's assets as the SDK hands them over (its remote interface, hence
// RemoteException). A null asset is one the ad does not provide.
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;

public interface NativeAdSource {
    String headline() throws RemoteException;

    String body() throws RemoteException;

    MediaContent mediaContent() throws RemoteException;

    String callToAction() throws RemoteException;

    String price() throws RemoteException;

    String store() throws RemoteException;

    String advertiser() throws RemoteException;

    Double starRating() throws RemoteException;
}
