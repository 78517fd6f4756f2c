// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// a loaded rewarded ad. The stand-in never loads one, so nothing creates an instance.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
