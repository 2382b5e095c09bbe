/*
 * Requests and shows Mi banner ads at the bottom of the screen. openBanner defers to
 * openBannerNow, which builds a container, loads one banner sized from the shorter display edge
 * and shows the first result while the param is still Opening. banners and layouts, both keyed by
 * ADParam id, track created banners and their containers. closeBanner releases all of them and
 * records the param in pendingClose, so a banner with that id that shows later is closed from
 * onAdShow. A load call only marks the param loaded.
 */
package com.ad.mi;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.core.common.ui.DipUtils;
import com.vimedia.core.common.utils.DeviceUtil;
import com.vimedia.core.common.utils.HandlerUtil;
import com.vimedia.core.common.utils.LogUtil;
import com.vimedia.core.common.utils.Size;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class MiBannerAgent {


    /**
     * Shorter edge of the display in pixels, set by initBannerSize.
     */
    private int adWidth;
    private MMBannerAd bannerAd;
    private SparseArray<MMAdBanner> banners = new SparseArray<>();
    private SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Params closed before their banner finished showing, keyed by id and checked in onAdShow.
     */
    private SparseArray<ADParam> pendingClose = new SparseArray<>();
    /**
     * Set when an open starts; a loaded banner is shown only while it is true, otherwise the ad
     * position is closed.
     */
    private boolean opening;
    /**
     * Delay passed to HandlerUtil.postDelayed before openBannerNow runs; zero here.
     */
    private int openDelay = 0;

    private void showBanner(final ADParam adParam, MMBannerAd bannerAd) {

        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            // A render failure reports the open as failed and also marks the param closed.
            @Override
            public void onAdRenderFail(int code, String msg) {
                LogUtil.i("mi_ad", "MiBannerAgent Banner renderFail");
                adParam.openFail("" + code, msg);
                adParam.setStatusClosed();
            }

            @Override
            public void onAdClicked() {
                LogUtil.i("mi_ad", "MiBannerAgent Banner clicked");
                adParam.onClicked();
            }

            @Override
            public void onAdDismissed() {
                LogUtil.i("mi_ad", "MiBannerAgent Banner dismissed");
                adParam.setStatusClosed();
            }


            // Closes the banner just shown if a close for its id arrived while it was loading. The
            // nested closeBanner puts the same key back into pendingClose, so the size does not
            // change during the loop. Every pending entry is then cleared, whatever its id, before
            // success is reported.
            @Override
            public void onAdShow() {
                adParam.onADShow();
                for (int i = 0; i < pendingClose.size(); i++) {
                    int key = pendingClose.keyAt(i);
                    ADParam close = pendingClose.get(key);
                    if (close.getId() == adParam.getId()) {
                        LogUtil.i("mi_ad", "MiBannerAgent Banner close key:" + key);
                        closeBanner(close);
                    }
                }
                pendingClose.clear();
                adParam.openSuccess();
            }
        });
    }


    /**
     * Walks backwards, so removing entry i leaves the entries still to visit in place.
     */
    void releaseBanners() {
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            FrameLayout flContainer = layouts.get(key);
            // A container is dropped from layouts only when it has a parent to be removed from;
            // its banner entry is removed either way.
            if (flContainer != null) {
                ViewGroup parent = (ViewGroup) flContainer.getParent();
                if (parent != null) {
                    parent.removeView(flContainer);
                    layouts.remove(key);
                }
            }
        }
    }

    /**
     * Releases every banner and container, not only this param's. It then marks the param closed
     * and stores it in pendingClose for onAdShow to act on. A null param only triggers the
     * release.
     */
    public void closeBanner(ADParam adParam) {
        releaseBanners();
        if (adParam != null) {
            adParam.setStatusClosed();
            MMAdBanner banner = banners.get(adParam.getId());
            if (banner != null) {
                banners.remove(adParam.getId());
            }
            pendingClose.put(adParam.getId(), adParam);
        }
    }

    public void openBanner(final ADParam adParam, final ADContainer adContainer) {
        LogUtil.i("mi_ad", "MiBannerAgent Banner open:");
        // openBannerNow runs later through HandlerUtil rather than inside this call, so errors are
        // reported from that callback.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                openBannerNow(adParam, adContainer);
            }
        }, openDelay);
    }

    /**
     * Keeps the smaller display dimension, so both 1080x2340 and 2340x1080 give 1080. The params
     * are ignored and it always returns true.
     */
    public boolean initBannerSize(String... params) {
        Size size = DeviceUtil.getDisplaySize(SDKManager.getInstance().getApplication());
        adWidth = size.getWidth();
        int adHeight = size.getHeight();
        if (adWidth > adHeight) {
            adWidth = adHeight;
        }
        return true;
    }

    public void markLoaded(final ADParam adParam) {
        adParam.setStatusLoadSuccess();
    }

    void openBannerNow(final ADParam adParam, ADContainer adContainer) {
        // Without a container the open fails at once and no banner is requested.
        if (adContainer == null) {
            adParam.openFail("", "open banner fail");
            return;
        }

        LogUtil.i("mi_ad", "MiBannerAgent openBanner");
        opening=true;
        Activity activity = SDKManager.getInstance().getCurrentActivity();

        MMAdConfig mmAdConfig = new MMAdConfig();
        final FrameLayout flContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A full-width, wrap-content frame anchored bottom-centre, added to the host container
        // under the name banner.
        containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        flContainer.setLayoutParams(containerParam);
        adContainer.addADView(flContainer, "banner");


        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 100;
        int viewWidth = DipUtils.px2dip(activity, adWidth);
        // The view size keeps a 360:54 ratio of the converted width, so 360 gives 54. Integer
        // division truncates, so 411 gives 61.
        int viewHeight = viewWidth * 54 / 360;
        mmAdConfig.viewWidth = viewWidth;
        mmAdConfig.viewHeight = viewHeight;

        mmAdConfig.setBannerContainer(flContainer);
        mmAdConfig.setBannerActivity(activity);

        MMAdBanner mmAdBanner = new MMAdBanner(activity, adParam.getCode());
        mmAdBanner.onCreate();

        mmAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                LogUtil.e("mi_ad", "MiBannerAgent Banner error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
                adParam.openFail("" + mmAdError.errorCode, mmAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // A result is accepted only while the param is still Opening. A close in between
                // marks it closed, so a late result becomes openFail.
                if (adParam.getStatus() == ADParam.ADItemStaus_Opening) {
                    if (list != null && list.size() > 0) {
                        LogUtil.i("mi_ad", "MiBannerAgent Banner loaded");
                        adParam.onDataLoaded();
                        bannerAd = list.get(0);
                        // When no open is in progress, the loaded banner is not shown and the ad
                        // position is closed through ADManager.
                        if(!opening){
                            ADManager.getInstance().closeAD(adParam.getPositionName());
                            return;
                        }
                        showBanner(adParam, list.get(0));
                    } else {
                        LogUtil.e("mi_ad", "MiBannerAgent Banner loaded, ad is null");
                        adParam.openFail("-10", "Banner loaded, ad is null");
                    }
                } else {
                    adParam.openFail("-10", "adParam status is not opening");
                }
            }
        });
        // Stored by ADParam id once load has been called; a second open for the same id replaces
        // the earlier banner and container in both maps.
        banners.put(adParam.getId(), mmAdBanner);
        layouts.put(adParam.getId(), flContainer);
    }
}
