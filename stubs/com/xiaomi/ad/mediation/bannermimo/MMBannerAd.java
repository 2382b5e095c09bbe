/*
 * Stand-in for the mediation ad SDK's template banner (not part of this project): shows a plain
 * view in the config's banner container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StubAds;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String message);

        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }

    private final MMAdConfig config;
    private final String code;

    MMBannerAd(MMAdConfig config, String code) {
        this.config = config;
        this.code = code;
    }

    public void show(AdBannerActionListener listener) {
        StubAds.show(config.getContainer(), code, listener::onAdClicked);
        StubAds.post(listener::onAdShow);
    }
}
