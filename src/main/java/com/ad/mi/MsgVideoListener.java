/*
 * Forwards the feed ad's video callbacks to the media listener that the host set on the native
 * data held by the MsgRegisterListener, turning each SDK event into its NativeAdData counterpart.
 * Each handler reads the listener again, so a listener set after registration still gets later
 * events, and nothing happens while none is set. Progress updates are dropped.
 */
package com.ad.mi;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Passes msg video events on to the media listener of the native data, when one is set.
 */
class MsgVideoListener implements MMFeedAd.FeedAdVideoListener {
    final MsgRegisterListener registerListener;

    MsgVideoListener(MsgRegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        if (registerListener.data.getMediaListener() != null) {
            registerListener.data.getMediaListener().onVideoLoad();
        }
    }

    @Override
    public void onVideoError(MMAdError mmAdError) {
        if (registerListener.data.getMediaListener() != null) {
            // The SDK error code passes through unchanged, and the message is prefixed with
            // "extraCode:".
            registerListener.data.getMediaListener().onVideoError(mmAdError.errorCode, "extraCode:" + mmAdError.errorMessage);
        }
    }

    @Override
    public void onVideoStart() {
        if (registerListener.data.getMediaListener() != null) {
            registerListener.data.getMediaListener().onVideoAdStartPlay();
        }
    }

    @Override
    public void onVideoPause() {
        if (registerListener.data.getMediaListener() != null) {
            registerListener.data.getMediaListener().onVideoAdPaused();
        }
    }

    @Override
    public void onVideoResume() {
        if (registerListener.data.getMediaListener() != null) {
            registerListener.data.getMediaListener().onVideoAdContinuePlay();
        }
    }

    @Override
    public void onVideoCompleted() {
        if (registerListener.data.getMediaListener() != null) {
            registerListener.data.getMediaListener().onVideoAdComplete();
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }
}
