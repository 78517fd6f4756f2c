// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the listener told when the user has earned a rewarded ad's reward. The stand-in's rewarded ad
// never loads, so it is never called by the stand-in.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
