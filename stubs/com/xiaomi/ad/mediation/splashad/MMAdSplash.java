/*
 * Stand-in for the mediation ad SDK's splash (not part of this project): a load shows a plain view
 * in the config's splash container and reports it dismissed after the config's splashAdTimeOut.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAds;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }

    private final String code;

    public MMAdSplash(Context context, String code) {
        this.code = code;
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        StubAds.load(code, () -> {
            StubAds.show(config.getContainer(), code, listener::onAdClicked);
            listener.onAdShow();
            StubAds.postDelayed(listener::onAdDismissed, config.splashAdTimeOut);
        }, listener::onError);
    }
}
