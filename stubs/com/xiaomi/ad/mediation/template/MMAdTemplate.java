/*
 * Stand-in for the mediation ad SDK's template ad loader (not part of this project).
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAds;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }

    private final String code;

    public MMAdTemplate(Context context, String code) {
        this.code = code;
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        // Unlike the SDK, this requests nothing from a server and hands back one ad built from the
        // ad code.
        StubAds.load(code, () -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config, code))), listener::onTemplateAdLoadError);
    }
}
