// Stands in for play-services-ads' com.google.android.gms.ads.OnUserEarnedRewardListener (the reward of a watched rewarded ad).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
