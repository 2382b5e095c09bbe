package com.ad.mi;

import com.vimedia.ad.nat.NativeBannerView;

/**
 * Close button of a native banner: detaches that banner only and marks its param closed.
 */
class BannerCloseListener implements NativeBannerView.CloseClickListener {
    final BannerLoadListener loadListener;

    BannerCloseListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Detaches only this param's banner, unlike closeAd, which takes every shown banner off.
     */
    @Override
    public void closeClicked() {
        loadListener.agent.removeBanner(loadListener.param);
        loadListener.param.setNativeDataClosedStatus();
    }
}
