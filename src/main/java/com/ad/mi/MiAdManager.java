/*
 * Routes ad calls to one agent per ad format, chosen by the ADParam type string, and holds back
 * work until the Mi SDK reports that it has initialized. init and prepare both go through initSdk.
 * Loads requested before initialization are kept in pendingParams and the splash position in
 * pendingPosition. The success callback then shows that splash and replays each queued load
 * through loadAd. Open and close calls do not check initialization and go straight to the agents.
 */
package com.ad.mi;

import android.app.Activity;
import android.text.TextUtils;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.HashMap;
import java.util.Map;

public class MiAdManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MiAdManager instance;

    private MiBannerAgent bannerAgent;
    private MiMsgAgent yuansAgent;
    private NatVideoAgent natVideoAgent;
    private MiSplashAgent splashAgent;
    private MiRewardVideoAgent videoAgent;
    private MiFullScreenAgent plaqueAgent;
    private MiNativeAgent nativeAgent;

    /**
     * Keyed by ad code, so a second early load for the same code replaces the first; emptied once
     * initialization succeeds.
     */
    private Map<String, ADParam> pendingParams = new HashMap<>();

    /**
     * Splash position that init saved while the SDK was not ready; shown and reset to null on init
     * success.
     */
    private String pendingPosition;

    /**
     * Builds every agent and runs its setup call. The banner agent reads the display size through
     * SDKManager's application here, so that application must be available before the first
     * getInstance call.
     */
    public MiAdManager() {
        bannerAgent = new MiBannerAgent();
        bannerAgent.initBannerSize();

        natVideoAgent = new NatVideoAgent();
        natVideoAgent.init();

        yuansAgent = new MiMsgAgent();
        yuansAgent.prepare();

        nativeAgent = new MiNativeAgent();
        nativeAgent.init();

        splashAgent = new MiSplashAgent();
        splashAgent.hasPermissions();

        videoAgent = new MiRewardVideoAgent();
        videoAgent.hasPermissions();

        plaqueAgent = new MiFullScreenAgent();
        plaqueAgent.hasPermissions();
    }

    public static MiAdManager getInstance() {
        if (instance == null) {
            instance = new MiAdManager();
        }
        return instance;
    }

    public void attachActivity(Activity activity) {
    }

    /**
     * plaque and plaqueVideo share the full-screen agent, and the four native types share
     * nativeAgent; natVideo and unknown types do nothing. A null type makes the string switch
     * throw NullPointerException.
     */
    public void closeAd(ADParam adParam) {
        String type = adParam.getType();
        LogUtil.i("mi_ad", "MiAgentManager close type " + type);
        switch (type) {
            case "plaqueVideo":
            case "plaque":
                plaqueAgent.closeAd(adParam);
                break;
            case "splash":
                splashAgent.closeAd(adParam);
                break;
            case "video":
                videoAgent.closeAd(adParam);
                break;
            case "yuans":
                yuansAgent.close(adParam);
                break;
            case "natVideo":
                break;
            case "msg":
            case "natBanner":
            case "natPlaque":
            case "natSplash":
                nativeAgent.close(adParam);
                break;
            case "banner":
                bannerAgent.closeBanner(adParam);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same type-to-agent mapping as closeAd and loadAd.
     */
    public void openAd(final ADParam adParam, final ADContainer adContainer) {
        String type = adParam.getType();
        LogUtil.i("mi_ad", "MiAgentManager open type " + type);
        switch (type) {
            case "plaque":
            case "plaqueVideo":
                plaqueAgent.showAd(adParam, adContainer);
                break;
            case "splash":
                splashAgent.showAd(adParam, adContainer);
                break;
            case "video":
                videoAgent.showAd(adParam, adContainer);
                break;
            case "yuans":
                yuansAgent.open(adParam, adContainer);
                break;
            case "natVideo":
                break;
            case "msg":
            case "natBanner":
            case "natPlaque":
            case "natSplash":
                nativeAgent.open(adParam, adContainer);
                break;
            case "banner":
                bannerAgent.openBanner(adParam, adContainer);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing once the SDK is initialized. On failure it only logs, so queued loads stay in
     * pendingParams until a later call succeeds.
     */
    void initSdk(String config_id) {
        if (!MiInitializer.getInstance().isInitialized()) {
            MiInitializer.getInstance().initSdk(config_id, new IMediationConfigInitListener() {
                @Override
                public void onFailed(int error) {
                    LogUtil.i("mi_ad", "MiAgentManager xiaomi init sdk failed -- code:" + error);
                }

                @Override
                public void onSuccess() {
                    LogUtil.i("mi_ad", "MiAgentManager xiaomi init sdk onSuccess -- mADParamMap\uff1a" + pendingParams.size());
                    // The splash is shown before the queued loads are replayed.
                    if (!TextUtils.isEmpty(pendingPosition)) {
                        splashAgent.showByCode(pendingPosition);
                        pendingPosition = null;
                    }
                    // MiInitializer sets its flag before posting onSuccess, so each replayed
                    // loadAd dispatches instead of re-queuing. Nothing is written to the map
                    // during the loop, and clear runs only after it.
                    if (pendingParams != null && pendingParams.size() > 0) {
                        for (ADParam adParam : pendingParams.values()) {
                            loadAd(adParam);
                        }
                        pendingParams.clear();
                    }
                }
            });
        }

    }

    /**
     * When the SDK is not ready, the position waits in pendingPosition and initialization starts;
     * otherwise the splash is shown at once. adPlatformId and app_key are not read.
     */
    public void init(String adposition, String config_id, String adPlatformId, String app_key) {
        if (!MiInitializer.getInstance().isInitialized()) {
            pendingPosition = adposition;
            initSdk(config_id);
        } else {
            splashAgent.showByCode(adposition);
        }
    }

    /**
     * Only args[0] is used, as the config id, and an empty array throws
     * ArrayIndexOutOfBoundsException. It returns true at once, before the asynchronous init
     * finishes.
     */
    public boolean prepare(String... args) {
        String config_id = args[0];
        initSdk(config_id);
        return true;
    }

    public void loadAd(ADParam adParam) {
        String type = adParam.getType();
        LogUtil.i("mi_ad", "MiAgentManager loadAD type " + type + " -- adParam:" + adParam.getId() + "  ,mADParamMap.size : " + pendingParams.size());
        // Before initialization the param is only queued, and the success callback calls this
        // method again for it.
        if (!MiInitializer.getInstance().isInitialized()) {
            pendingParams.put(adParam.getCode(), adParam);
            return;
        }

        LogUtil.i("mi_ad", "MiAgentManager -------- loadAD type " + type + " -- adParam:" + adParam.getId());
        switch (type) {
            case "plaque":
            case "plaqueVideo":
                plaqueAgent.loadAd(adParam);
                break;
            case "splash":
                splashAgent.loadAd(adParam);
                break;
            case "video":
                videoAgent.loadAd(adParam);
                break;
            case "yuans":
                yuansAgent.loadMsg(adParam);
                break;
            case "natVideo":
                break;
            case "msg":
            case "natBanner":
            case "natPlaque":
            case "natSplash":
                nativeAgent.load(adParam);
                break;
            case "banner":
                // For banners a load only marks the param loaded; the real banner request happens
                // in openBanner.
                bannerAgent.markLoaded(adParam);
                break;
            default:
                break;
        }
    }

}
