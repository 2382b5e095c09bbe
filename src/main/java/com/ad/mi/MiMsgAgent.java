/*
 * Loads Mi template ads for message requests and shows them inside a layout with a close button.
 * loadMsg moves to the UI thread and loadTemplate asks the SDK to render into a new FrameLayout,
 * passing TemplateLoadListener. On success that listener stores NativeAdData in nativeAds and
 * hooks the register and close listeners. When the host registers the data, showMsg wraps the
 * media view, adds it to the given container and records it in containers. closeMsg removes that
 * view again.
 */
package com.ad.mi;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.mediation_mimonew.R;
import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.core.common.ui.UIConmentUtil;
import com.vimedia.core.common.utils.LogUtil;
import com.vimedia.core.common.utils.ThreadUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class MiMsgAgent {
    /**
     * Package-private so TemplateLoadListener can fill it; keyed by ADParam id, and closeMsg does
     * not remove entries.
     */
    SparseArray<NativeAdData> nativeAds = new SparseArray<NativeAdData>();
    /**
     * Outer template view shown for each ADParam id; this is what closeMsg removes.
     */
    private SparseArray<ViewGroup> containers = new SparseArray<ViewGroup>();

    public void close(final ADParam adParam) {
        closeMsg(adParam);

    }

    /**
     * Expects a nativeAds entry for the param's id. TemplateLoadListener stores one before it
     * attaches the register listener that leads here.
     */
    void showMsg(final ADParam adParam, final ViewGroup adContainer) {
        Activity activity = SDKManager.getInstance().getCurrentActivity();
        NativeAdData nativeAdData = nativeAds.get(adParam.getId());
        MMTemplateAd templateAd = (MMTemplateAd) nativeAdData.getData();
        View view = nativeAdData.getMediaView();
        if (templateAd == null || view == null) {
            adParam.openFail("", "MSG open on Ad render fail");
            LogUtil.i("mi_ad", "MiMsgAgent MSG open on Ad render fail");
            return;
        }

        RelativeLayout template = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.mi_native_m_msg, null);
        FrameLayout frameLayout = template.findViewById(R.id.msg_container);
        // A View can have only one parent, so the media view is detached first; otherwise addView
        // would throw IllegalStateException, for example when the same data is registered again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frameLayout.addView(view);
        ImageView close = template.findViewById(R.id.img_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adParam.setNativeDataClosedStatus();
            }
        });
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.i("mi_ad", "MiMsgAgent MSG open on Ad loaded");
                adParam.setStatusLoadSuccess();
            }

            @Override
            public void onAdShow() {
                LogUtil.i("mi_ad", "MiMsgAgent MSG opened");
                adParam.onADShow();
            }

            @Override
            public void onAdClicked() {
                LogUtil.i("mi_ad", "MiMsgAgent MSG clicked");
                adParam.onClicked();
            }

            @Override
            public void onAdDismissed() {
                LogUtil.i("mi_ad", "MiMsgAgent MSG close");
                // Same as the close button: marks the param closed and the close listener calls
                // closeMsg.
                adParam.setNativeDataClosedStatus();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtil.i("mi_ad", "MiMsgAgent MSG open error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
                adParam.openFail(String.valueOf(mmAdError.errorCode), "errorMsg=" + mmAdError.errorMessage);
            }

            @Override
            public void onAdRenderFailed() {
                LogUtil.i("mi_ad", "MiMsgAgent MSG open on Ad render fail");
                adParam.openFail("", "MSG open on Ad render fail");
            }
        });
        // Recorded before the view is added, and openSuccess is reported right away instead of
        // waiting for the SDK's onAdShow. onError or onAdRenderFailed can still report a failure
        // for the same param afterwards.
        containers.put(adParam.getId(), template);
        adContainer.addView(template, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adParam.openSuccess();
    }


    public void open(ADParam adParam, ADContainer adContainer) {

    }

    public boolean prepare(String... params) {
        return true;
    }

    /**
     * A null param is ignored. Both the close path and a load error reach this method.
     */
    void closeMsg(ADParam adParam) {
        LogUtil.i("mi_ad", "MiMsgAgent closeMsg");
        if (adParam != null) {
            ViewGroup viewGroup = containers.get(adParam.getId());

            UIConmentUtil.removeView(viewGroup);
            containers.remove(adParam.getId());
        }
    }


    /**
     * Switches to the UI thread because loadTemplate creates views and the SDK template object
     * with the current activity.
     */
    public void loadMsg(final ADParam adParam) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadTemplate(adParam);
            }
        });
    }

    void loadTemplate(final ADParam adParam) {
        Activity activity = SDKManager.getInstance().getCurrentActivity();
        MMAdTemplate mmAdTemplate = new MMAdTemplate(activity, adParam.getCode());

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageHeight = -1;
        mmAdConfig.imageWidth = -1;

        // The SDK renders into this frame, which TemplateLoadListener later sets as the media view
        // that showMsg moves into the template.
        final FrameLayout frameLayout = new FrameLayout(activity);
        mmAdConfig.setTemplateContainer(frameLayout);
        mmAdConfig.setBannerActivity(activity);

        mmAdTemplate.load(mmAdConfig, new TemplateLoadListener(this, adParam, frameLayout));
    }
}
