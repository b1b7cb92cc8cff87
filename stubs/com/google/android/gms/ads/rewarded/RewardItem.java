// Stands in for play-services-ads' com.google.android.gms.ads.rewarded.RewardItem (type and amount of a reward).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
