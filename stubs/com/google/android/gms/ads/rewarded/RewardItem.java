// Stand-in for the ad SDK that never fills: every load fails with "no fill".
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
