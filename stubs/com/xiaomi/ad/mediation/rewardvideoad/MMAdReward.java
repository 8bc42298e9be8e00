package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the ad SDK's reward. */
public class MMAdReward {
}
