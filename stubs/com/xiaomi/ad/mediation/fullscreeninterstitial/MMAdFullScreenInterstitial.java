/*
 * Stand-in for the mediation ad SDK's full-screen interstitial loader (not part of this project).
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAds;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    private final String code;

    public MMAdFullScreenInterstitial(Context context, String code) {
        this.code = code;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        // Unlike the SDK, this fetches nothing from a server and builds the ad from the ad code
        // alone.
        StubAds.load(code, () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(code)), listener::onFullScreenInterstitialAdLoadError);
    }
}
