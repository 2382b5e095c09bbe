/*
 * Loads and shows full-screen interstitial ads through the Xiaomi mediation SDK for ADParam
 * requests. loadAd builds or reuses one loader per placement code, sizes the request to the
 * current orientation and, on success, stores the returned ad in ads under the param's id. showAd
 * looks that ad up by the same id, attaches a listener that passes shown, clicked, closed and
 * render-fail events back to the param, and then displays it. An ad leaves ads and is destroyed
 * when it closes, fails to render or closeAd is called, so the id must be loaded again before its
 * next show.
 */
package com.ad.mi;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiFullScreenAgent {

    /**
     * Reset at the start of each showAd and set only by onAdShown, so a close reports success only
     * if the ad appeared during that show; it is one field for all ids, so it follows the most
     * recent show.
     */
    private boolean hasShown;
    /**
     * Loader for the code held in interstitialCode; loadAd replaces it when a request arrives with
     * a different code.
     */
    private MMAdFullScreenInterstitial interstitialAd;
    private String interstitialCode;
    /**
     * Loaded ads keyed by ADParam id; filled by the load callback and emptied on close, render
     * failure or closeAd.
     */
    private SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();
    public MiFullScreenAgent() {
    }

    /**
     * Destroys the loaded ad for this id and drops its entry, so a later showAd for the same id
     * fails until a new load.
     */
    public void closeAd(final ADParam param) {
        if (param != null) {
            param.setStatusClosed();
            MMFullScreenInterstitialAd loadedAd = ads.get(param.getId());
            if (loadedAd != null) {
                ads.remove(param.getId());
                loadedAd.onDestroy();
            }

            ADManager.getInstance().closeAD(param.getPositionName());
        }

    }

    public void showAd(final ADParam param, ADContainer container) {
        LogUtil.i("mi_ad", "MiPlaqueVideoAgent openFullIntersitial,id=" + param.getId());
        final MMFullScreenInterstitialAd loadedAd = ads.get(param.getId());
        // Both a stored ad for this id and an activity from the container are required; otherwise
        // the request fails at once with code -10 and nothing is shown.
        if (loadedAd != null && container.getActivity() != null) {
            hasShown = false;
            loadedAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial opened,id=" + param.getId());
                    hasShown = true;
                    param.onADShow();
                }

                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial closed");
                    // A close that arrives without a prior onAdShown, with hasShown still false,
                    // marks the param closed but reports no success.
                    if (hasShown) {
                        param.openSuccess();
                    }

                    param.setStatusClosed();
                    // The entry is removed before the ad is destroyed, so a later showAd for this
                    // id cannot find a destroyed ad.
                    ads.remove(param.getId());
                    ad.onDestroy();
                }

                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial clicked");
                    param.onClicked();
                }

                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial play complete");
                }

                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial skipped");
                }

                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String s) {
                    LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial render fail,errorCode=" + i + ",errorMsg=" + s);
                    // The SDK's numeric code becomes the string code for openFail, for example 3
                    // becomes "3".
                    param.openFail("" + i, "FullIntersitial render fail,errorCode=" + i + ",errorMsg=" + s);
                    ads.remove(param.getId());
                    ad.onDestroy();
                }
            });
            loadedAd.showAd(container.getActivity());
        } else {
            LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial is null or activity is null,id=" + param.getId());
            param.openFail("-10", "FullIntersitial open failed");
        }

    }

    /**
     * Reports every permission as granted without checking.
     */
    public boolean hasPermissions(String... permissions) {
        return true;
    }

    public void loadAd(final ADParam param) {
        // The loader is built from the param's code and reused while later loads ask for the same
        // code.
        if (this.interstitialAd == null || !TextUtils.equals(param.getCode(), interstitialCode)) {
            this.interstitialCode = param.getCode();
            this.interstitialAd = new MMAdFullScreenInterstitial(SDKManager.getInstance().getApplication(), param.getCode());
            this.interstitialAd.onCreate();
        }
        LogUtil.i("mi_ad", "MiPlaqueVideoAgent loadFullIntersitial,id=" + param.getId());
        // This activity's resources are read below to pick the orientation, so a load needs a
        // current activity to be present.
        Activity act = SDKManager.getInstance().getCurrentActivity();
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.setInsertActivity(act);
        // The image and view sizes swap so that the long 1920 side follows the screen orientation.
        boolean isLandscape = act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            config.imageHeight = 1080;
            config.imageWidth = 1920;
            config.viewWidth = 1920;
            config.viewHeight = 1080;
        } else {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
        }

        this.interstitialAd.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                LogUtil.i("mi_ad", "MiPlaqueVideoAgent FullIntersitial load success,id=" + param.getId());
                // put replaces any ad already stored under this id, so showAd always uses the
                // latest one loaded.
                ads.put(param.getId(), ad);
                param.onDataLoaded();
                param.setStatusLoadSuccess();
            }

            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                LogUtil.e("mi_ad", "MiPlaqueVideoAgent FullIntersitial error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
                // errorCode is appended to an empty string to form the failure code;
                // externalErrorCode appears only in the message.
                param.setStatusLoadFail(mmAdError.errorCode + "", "FullIntersitial error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
            }
        });
    }
}
