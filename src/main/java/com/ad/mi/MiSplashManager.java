/*
 * Fetches and displays splash ads through the Xiaomi mediation SDK inside a full-screen
 * FrameLayout added on top of the current activity. show and showByCode record where events should
 * go and then call loadSplash, which loads and shows in one step. The SDK callbacks report to the
 * stored ADParam or, when only a code was given, to ADParam.splashTrack tagged with that code.
 * Dismiss, skip and error all end in closeSplash, which reports the close and removes the
 * container from the screen. param, code and container are shared fields, so a new request
 * replaces those of any splash still running.
 */
package com.ad.mi;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class MiSplashManager {


    private String tag = "MiSplash";
    /**
     * Created lazily without locking; after the first call getInstance returns this same object.
     */
    private static MiSplashManager instance;
    private String code;
    /**
     * Null when the splash was requested by code alone, which sends every event to
     * ADParam.splashTrack instead.
     */
    private ADParam param;
    public static MiSplashManager getInstance(){
        if (instance==null){
            instance = new MiSplashManager();
        }
        return instance;
    }

    private FrameLayout container;
    private void closeSplash(){
        if (param!=null){
            ADManager.getInstance().closeAD(param.getPositionName());
            param.setStatusClosed();
        }else{
            ADParam.splashTrack("mi", ADParam.EVENTStatus.CLOSE, code);
        }
        // The container is detached only while it still has a parent, so a second close does
        // nothing here.
        if (container!=null&&container.getParent()!=null) {
            ((ViewGroup)container.getParent()).removeView(container);
        }

    }

    private void loadSplash(String code){
        this.code = code;
        Activity act = SDKManager.getInstance().getCurrentActivity();
        LogUtil.e("mi_ad", tag +" CODE:"+this.code);
        MMAdSplash splashAd = new MMAdSplash(act, this.code);

        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.supportDeeplink = true;
        config.splashAdTimeOut = 6000;
        config.setSplashActivity(act);

        // Each load makes a new container; the field keeps only the latest, and that is the one
        // closeSplash removes.
        container = new FrameLayout(act);
        // If adding the view throws, the error is printed and the load still goes ahead with no
        // container or slogan color set in the config.
        try {
            act.addContentView(container,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            config.setSplashContainer(container);
            config.sloganColor = Color.WHITE;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        LogUtil.i("mi_ad", tag+" Splash load");
        splashAd.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtil.i("mi_ad", tag+" Splash clicked");
                if (param!=null) {
                    param.onClicked();
                }else{
                    ADParam.splashTrack("mi", ADParam.EVENTStatus.CLICKED, MiSplashManager.this.code);
                }
            }

            @Override
            public void onAdDismissed() {
                LogUtil.i("mi_ad", tag+" Splash clicked");
                if(param!=null){
                    // Dismiss and skip both count as a completed splash: openSuccess with a param,
                    // a SHOW track event without one.
                    param.openSuccess();
                }else{
                    ADParam.splashTrack("mi", ADParam.EVENTStatus.SHOW, MiSplashManager.this.code);
                }
                closeSplash();
            }

            @Override
            public void onAdShow() {
                LogUtil.i("mi_ad", tag+" Splash showed");
                if (param!=null){
                    param.onADShow();
                }else{
                    ADParam.splashTrack("mi", ADParam.EVENTStatus.SHOW, MiSplashManager.this.code);
                }

            }

            @Override
            public void onAdSkip() {
                LogUtil.i("mi_ad", tag+" Splash skip");
                if (param!=null){
                    param.openSuccess();
                }else{
                    ADParam.splashTrack("mi", ADParam.EVENTStatus.SHOW, MiSplashManager.this.code);
                }
                closeSplash();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtil.i("mi_ad", tag+" Splash error,errorCode="+mmAdError.errorCode+",externalErrorCode"+mmAdError.externalErrorCode+",errorMsg="+mmAdError.errorMessage);
                if (param!=null){
                    param.openFail(String.valueOf(mmAdError.errorCode), "error:"+mmAdError.errorMessage);
                }else{
                    // With no param, an error is tracked as LOADFAIL, since loading and showing
                    // happen in the same call.
                    ADParam.splashTrack("mi", ADParam.EVENTStatus.LOADFAIL, MiSplashManager.this.code);
                }
                closeSplash();
            }
        });
    }


    public void show(ADParam param) {
        // The param is stored before loading so the callbacks report to it.
        this.param=param;
        loadSplash(param.getCode());
    }

    public void showByCode(String code) {
        // Clearing param keeps one left from an earlier show from receiving events of this
        // code-only splash.
        param=null;
        loadSplash(code);
    }
}
