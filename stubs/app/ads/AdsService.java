// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the settings service behind AdsManager. Nothing is started and nothing is sent; calls are only
// logged.
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.util.AdsLog;

public final class AdsService {
    AdsService() {
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        AdsLog.info("Ads stand-in: initialize (no ad network)");
    }

    public void start(String applicationCode, IObjectWrapper wrapper) throws RemoteException {
    }

    public void setRequestConfiguration(AdsRequestParcel parcel) throws RemoteException {
    }
}
