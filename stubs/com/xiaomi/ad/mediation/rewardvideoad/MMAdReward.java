/*
 * Stand-in for the mediation ad SDK's reward (not part of this project).
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
