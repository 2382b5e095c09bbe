/*
 * Stand-in for the mediation ad SDK's template banner loader (not part of this project).
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAds;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    private final String code;

    public MMAdBanner(Context context, String code) {
        this.code = code;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        // Unlike the SDK, this requests nothing from a server and hands back one banner built from
        // the ad code alone.
        StubAds.load(code, () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, code))), listener::onBannerAdLoadError);
    }
}
