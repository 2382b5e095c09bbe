/*
 * Loads and shows rewarded video ads through the Xiaomi mediation SDK for ADParam requests. loadAd
 * reuses one loader while the placement code stays the same, sizes the request to the screen
 * orientation and stores each loaded ad in ads under the param's id. showAd fetches that ad,
 * resets hasRewarded and attaches a listener; a reward or a finished video sets the flag, and the
 * close event goes through closeAd, which reports success or failure from it. The flag is one
 * field for the whole agent, so only one show is tracked at a time.
 */
package com.ad.mi;

import android.app.Activity;
import android.content.res.Configuration;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;

public class MiRewardVideoAgent {
    private MMAdRewardVideo rewardVideoAd;
    /**
     * True once onAdReward or onAdVideoComplete fires during the current show; closeAd turns it
     * into openSuccess or openFail.
     */
    private boolean hasRewarded;
    private String tag = "MiVideoAgent";
    /**
     * Loaded ads by ADParam id, filled in the load callback.
     */
    private HashMap<Integer, MMRewardVideoAd> ads = new HashMap<>();
    private String currentCode;
    public MiRewardVideoAgent() {
    }

    /**
     * Settles the outcome from hasRewarded: a video watched to the end sets the flag, so closing
     * reports openSuccess, while closing early with no reward reports openFail with an empty code.
     * The param is marked closed in both cases.
     */
    public void closeAd(final ADParam param) {
        if (param != null) {
            if(hasRewarded){
                param.openSuccess();
            }else{
                param.openFail("", "onAdClosed fail");
            }
            LogUtil.i("mi_ad", tag +" Video onAdClosed,isVideoReward:" + hasRewarded);
            param.setStatusClosed();
        }

    }


    public void showAd(final ADParam param, ADContainer container) {
        MMRewardVideoAd loadedAd = ads.get(param.getId());
        // The ad is shown on whatever activity SDKManager reports as current at this moment.
        Activity activity = SDKManager.getInstance().getCurrentActivity();
        if (loadedAd != null) {
            // Reset before the listener is attached, so a reward from an earlier show cannot count
            // for this one.
            hasRewarded = false;
            loadedAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
                    LogUtil.e("mi_ad", tag+" Video interaction error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                    param.openFail("", "error:"+error.errorMessage);
                }

                public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
                    LogUtil.i("mi_ad", tag+" Video onAdReward");
                    hasRewarded = true;
                }

                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    LogUtil.i("mi_ad", tag+" Video onAdClicked");
                    param.onClicked();
                }

                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    LogUtil.i("mi_ad", tag+" Video onAdVideoComplete");
                    // A finished video counts as rewarded even if onAdReward never fires.
                    hasRewarded = true;
                }

                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    LogUtil.i("mi_ad", tag+" Video onAdShown");
                    param.onADShow();
                }

                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    LogUtil.i("mi_ad", tag+" Video onAdVideoSkipped");
                }

                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    LogUtil.i("mi_ad", tag+" Video onAdClosed");
                    // Closing goes through closeAd, so success or failure is reported here, once
                    // the ad is gone.
                    closeAd(param);
                }

            });
            loadedAd.showAd(activity);
        }else{
            param.openFail("", "openVideo fail");
        }

    }

    public boolean hasPermissions(String... permissions) {
        return true;
    }

    public void loadAd(final ADParam param) {
        Activity act = SDKManager.getInstance().getCurrentActivity();
        // getCode() is dereferenced for equals, so a load needs a non-null code; a new loader is
        // built only when none exists or the code differs from the last one.
        if (this.rewardVideoAd == null || !param.getCode().equals(currentCode)) {
            this.rewardVideoAd = new MMAdRewardVideo(act.getApplication(), param.getCode());
            currentCode=param.getCode();
        }

        LogUtil.i("mi_ad", tag+" loadVideo");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        // The reward count and name go to the SDK with the request as given.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "\u91d1\u5e01";
        adConfig.userId = "test1234";
        boolean isLandscape = act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape asks for 1920 wide by 1080 high for both image and view, portrait the reverse;
        // both branches overwrite the sizes set above.
        if (isLandscape) {
            adConfig.videoOrientation =MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation =  MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }
        adConfig.setRewardVideoActivity(act);
        this.rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                LogUtil.i("mi_ad", tag+" Video load success");
                param.onDataLoaded();
                param.setStatusLoadSuccess();
                // The ad is stored after the success callbacks, so showAd finds it for this id
                // only once this line has run.
                ads.put(param.getId(),ad);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                LogUtil.e("mi_ad", tag+" Video load error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                // Load failures carry an empty code; only the SDK message is passed on.
                param.setStatusLoadFail("", "error:"+error.errorMessage);
            }
        });
    }
}
