/*
 * Stand-in for the mediation ad SDK's reward video loader (not part of this project).
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAds;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String code;

    public MMAdRewardVideo(Context context, String code) {
        this.code = code;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        // Unlike the SDK, this fetches nothing from a server and ignores the config.
        StubAds.load(code, () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
    }
}
