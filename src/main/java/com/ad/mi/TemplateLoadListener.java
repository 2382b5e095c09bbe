/*
 * Receives the SDK's template-ad load result for one ADParam and turns a success into NativeAdData
 * the host can render. The agent, param and render frame are kept in fields that the close and
 * register listeners read back. On error the param is marked as a failed load and any view shown
 * for its id is removed. On success only the first ad is used; it is stored in the agent's
 * nativeAds, both listeners are attached, and only then is success reported.
 */
package com.ad.mi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;

import com.example.mediation_mimonew.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

class TemplateLoadListener implements MMAdTemplate.TemplateAdListener {

    final FrameLayout frameLayout;
    final ADParam adParam;
    final MiMsgAgent agent;

    TemplateLoadListener(MiMsgAgent agent, ADParam adParam, FrameLayout frameLayout) {
        this.agent = agent;
        this.adParam = adParam;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {
        LogUtil.i("mi_ad", "MiMsgAgent MSG load error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
        adParam.setStatusLoadFail(String.valueOf(mmAdError.errorCode), "errorMsg=" + mmAdError.errorMessage);
        // Removes any container left from an earlier show with the same id.
        agent.closeMsg(adParam);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        // Only the first ad in the list is used. A null or empty list, or a null first entry, is
        // reported as a failed load.
        if (list != null && list.size() > 0) {
            MMTemplateAd templateAd = list.get(0);
            if (templateAd == null) {
                adParam.setStatusLoadFail("", "MSG data load fail");
                return;
            }
            adParam.onDataLoaded();
            LogUtil.i("mi_ad", "MiMsgAgent MSG data loaded");
            NativeAdData nativeAdData = new NativeAdData(SDKManager.getInstance().getApplication(), adParam);
            Bitmap logo = BitmapFactory.decodeResource(SDKManager.getInstance().getApplication().getResources(), R.drawable.mi_adlogo);
            nativeAdData.setAdLogo(logo);
            nativeAdData.setData(templateAd);
            nativeAdData.setRenderType("model");
            nativeAdData.setMediaView(frameLayout);
            // Stored before success is reported, so showMsg, reached through the register
            // listener, finds the entry.
            agent.nativeAds.put(adParam.getId(), nativeAdData);
            LogUtil.i("mi_ad", "MiMsgAgent MSG data load end");

            // Both listeners are attached before setNativeDataLoadSuccess, so the host cannot get
            // the data before closing and registering are wired up.
            adParam.setmNativeDataColseListener(new NativeCloseListener(this));
            nativeAdData.setRegisterListener(new NativeRegisterListener(this));
            adParam.setNativeDataLoadSuccess(nativeAdData);
        } else {
            adParam.setStatusLoadFail("", "MSG data load fail");
        }
    }
}
