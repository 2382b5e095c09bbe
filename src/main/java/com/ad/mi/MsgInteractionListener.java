/*
 * Forwards the feed SDK's show, click and error callbacks for a message ad to the ADParam, reached
 * through the register listener and its load listener. An error becomes a load failure, with the
 * numeric code as a string.
 */
package com.ad.mi;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

class MsgInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    final MsgRegisterListener registerListener;

    MsgInteractionListener(MsgRegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    @Override
    public void onAdShown(MMFeedAd mmFeedAd) {
        registerListener.loadListener.param.onADShow();
    }

    @Override
    public void onAdClicked(MMFeedAd mmFeedAd) {
        registerListener.loadListener.param.onClicked();
    }

    @Override
    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
        registerListener.loadListener.param.setStatusLoadFail(String.valueOf(mmAdError.errorCode), mmAdError.errorMessage);
    }
}
