/*
 * Stand-in for the mediation ad SDK's full-screen interstitial (not part of this project): a show
 * reports the ad shown, then closed.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.StubAds;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    private final String code;
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(String code) {
        this.code = code;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        // Unlike the SDK, this shows nothing on screen: it ignores the activity and reports the ad
        // shown and then closed at once.
        StubAds.post(() -> {
            listener.onAdShown(this);
            listener.onAdClosed(this);
        });
    }

    public void onDestroy() {
        Log.i("MMFullScreenInterstitialAd", "destroy " + code);
    }
}
