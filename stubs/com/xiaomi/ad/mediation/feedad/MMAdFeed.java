/*
 * Stand-in for the mediation ad SDK's feed ad loader (not part of this project).
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAds;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    private final String code;

    public MMAdFeed(Context context, String code) {
        this.code = code;
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        // Unlike the SDK, this fetches nothing from a server and hands back one feed ad built from
        // the ad code.
        StubAds.load(code, () -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(code))), listener::onFeedAdLoadError);
    }
}
