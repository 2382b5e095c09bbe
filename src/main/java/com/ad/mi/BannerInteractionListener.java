/*
 * Forwards the feed SDK's show, click and error callbacks for a banner ad to the ADParam held by
 * the BannerLoadListener that created it. An error's numeric code is turned into a string before
 * it is passed on.
 */
package com.ad.mi;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

class BannerInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    final BannerLoadListener loadListener;

    BannerInteractionListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShown(MMFeedAd mmFeedAd) {
        loadListener.param.onADShow();
    }

    @Override
    public void onAdClicked(MMFeedAd mmFeedAd) {
        loadListener.param.onClicked();
    }

    @Override
    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
        loadListener.param.setStatusLoadFail(String.valueOf(mmAdError.errorCode), mmAdError.errorMessage);
    }
}
