/*
 * Handles the result of a banner feed load started by MiNativeAgent.openBanner. On success it
 * copies the first ad's logo, title, description and icon into a NativeAdData and renders that in
 * a NativeBannerView inside a FrameLayout. It then registers the view with the SDK ad for show,
 * click and video callbacks and attaches the frame to the container or the current activity. The
 * frame is recorded in the agent's bannerLayouts under the param id, so closeBanner and
 * removeBanner can detach it later. A load error reports open failure on the param.
 */
package com.ad.mi;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.ad.nat.NativeBannerView;
import com.vimedia.core.common.ui.DipUtils;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the agent, param, activity and container given by openBanner; the interaction and close
 * listeners reach the param through this object.
 */
class BannerLoadListener implements MMAdFeed.FeedAdListener {
    final ADParam param;
    final Activity activity;
    final MiNativeAgent agent;
    final ADContainer container;

    BannerLoadListener(MiNativeAgent agent, ADParam param, Activity activity, ADContainer container) {
        this.agent = agent;
        this.param = param;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> adList) {
        // A null or empty list, or a null first ad, ends the call without any status change on the
        // param.
        if (adList == null || adList.size() == 0 || adList.get(0) == null) {
            return;
        }
        // The ad is shown only while the param is opening or already loaded. Any other status, for
        // example after a close, reports open failure -10, and the loaded ad is not used.
        if (!(param.getStatus() == ADParam.ADItemStaus_Opening || param.getStatus() == ADParam.ADItemStaus_LoadSuccess)) {
            param.openFail("-10", "adParam status is not opening");
        } else
        {
            param.onDataLoaded();
            // Only the first ad in the list is used.
            final MMFeedAd mmFeedAd = adList.get(0);
            final NativeAdData data = new NativeAdData(SDKManager.getInstance().getApplication(), param);
            data.setData(mmFeedAd);
            data.setAdLogo(mmFeedAd.getAdLogo());
            data.setTittle(mmFeedAd.getTitle());
            data.setDesc(mmFeedAd.getDescription());
            // The icon URL is preferred. Without one, the first image's URL is used as the icon,
            // and with neither no icon URL is set.
            if (mmFeedAd.getIcon() != null && mmFeedAd.getIcon().getUrl() != null) {
                data.setIconBitmapUrl(mmFeedAd.getIcon().getUrl());
            } else if (mmFeedAd.getImageList() != null && mmFeedAd.getImageList().size() > 0 && mmFeedAd.getImageList().get(0) != null) {
                data.setIconBitmapUrl(mmFeedAd.getImageList().get(0).getUrl());
            }
            final NativeBannerView bannerView = new NativeBannerView(activity);
            bannerView.setClickCloseListener(new BannerCloseListener(this));
            bannerView.renderView(data, false, false);
            FrameLayout frameLayout = new FrameLayout(activity);
            // The banner is full width and 50dp high, converted to pixels, and sits at the bottom
            // centre of its frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DipUtils.dip2px(activity, 50.0F));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            frameLayout.addView(bannerView, layoutParams);
            // These params size the outer frame (full width, wrapped height, bottom centre) and
            // are also handed to registerView.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.
                    WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The banner view is the only clickable view and is passed as both click lists.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(bannerView);
            // Each video callback checks for a media listener when it fires, so events are
            // forwarded only while the data has one.
            mmFeedAd.registerView(activity, bannerView, bannerView, clickViews, clickViews, params, new BannerInteractionListener(this),
                    new MMFeedAd.FeedAdVideoListener() {
                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            if (data.getMediaListener() != null) {
                                data.getMediaListener().onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(MMAdError mmAdError) {
                            if (data.getMediaListener() != null) {
                                data.getMediaListener().onVideoError(mmAdError.errorCode, "extraCode:" + mmAdError.errorMessage);
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            if (data.getMediaListener() != null) {
                                data.getMediaListener().onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            if (data.getMediaListener() != null) {
                                data.getMediaListener().onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoResume() {
                            if (data.getMediaListener() != null) {
                                data.getMediaListener().onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoCompleted() {
                            if (data.getMediaListener() != null) {
                                data.getMediaListener().onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {

                        }
                    });
            // With a container, the frame is added to it under the natBanner tag; otherwise it is
            // added as extra content of the current activity.
            if (container != null) {
                frameLayout.setLayoutParams(params);
                container.addADView(frameLayout, "natBanner");
            } else {
                SDKManager.getInstance().getCurrentActivity().addContentView(frameLayout, params);
            }
            // Keyed by param id so removeBanner can find it; a second banner for the same id
            // replaces the stored entry.
            agent.bannerLayouts.put(param.getId(), frameLayout);
            // Open success is reported only after the frame is attached and stored.
            param.openSuccess();
        }
    }

    @Override
    public void onFeedAdLoadError(final MMAdError error) {
        LogUtil.i("mi_ad", "MiNativeAgent banner load failed,errorCode=" + error.errorCode + ",externalErrorCode="
                + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
        // The log keeps the external code and message, while the param gets only the SDK error
        // code.
        param.openFail(String.valueOf(error.errorCode), "banner load failed,errorCode=" + error.errorCode);
    }
}
