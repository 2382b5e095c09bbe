/*
 * Stand-in for the mediation ad SDK's template ad (not part of this project): shows a plain view
 * in the config's template container.
 */
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAds;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdRenderFailed();
    }

    private final MMAdConfig config;
    private final String code;

    MMTemplateAd(MMAdConfig config, String code) {
        this.config = config;
        this.code = code;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        StubAds.show(config.getContainer(), code, listener::onAdClicked);
        StubAds.post(listener::onAdShow);
    }
}
