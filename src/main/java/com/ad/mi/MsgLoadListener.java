/*
 * Turns a message feed load into a NativeAdData that the param receives directly. On success it
 * copies the first ad's logo, title, description, icon and every image URL. It then installs a
 * close listener on the param and a MsgRegisterListener that binds the ad to views later. The data
 * is stored in the agent's nativeDataMap under the param id and passed to the param as loaded.
 * Empty results and SDK errors both report load failure.
 */
package com.ad.mi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.example.mediation_mimonew.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

class MsgLoadListener implements MMAdFeed.FeedAdListener {
    final ADParam param;
    final Activity activity;
    final MiNativeAgent agent;

    MsgLoadListener(MiNativeAgent agent, ADParam adParam, Activity activity) {
        this.agent = agent;
        this.param = adParam;
        this.activity = activity;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> adList) {
        // A null or empty list, or a null first ad, is a load failure with an empty code.
        if (adList == null || adList.size() == 0 || adList.get(0) == null) {
            LogUtil.i("mi_ad", "MiNativeAgent Msg load failed, adData is empty");
            param.setStatusLoadFail("", "Msg load failed, adData is empty");
            return;
        }
        param.onDataLoaded();
        MMFeedAd mmFeedAd = adList.get(0);
        final NativeAdData data = new NativeAdData(SDKManager.getInstance().getApplication(), param);
        data.setData(mmFeedAd);
        Bitmap bitmap = mmFeedAd.getAdLogo() != null ? mmFeedAd.getAdLogo() : ((BitmapDrawable)(activity.getResources().getDrawable(R.drawable.mi_adlogo))).getBitmap();
        data.setAdLogo(bitmap);
        data.setTittle(mmFeedAd.getTitle());
        data.setDesc(mmFeedAd.getDescription());
        // An empty description falls back to the title, so both text fields have content whenever
        // the title does.
        if (TextUtils.isEmpty(data.getDesc())) {
            data.setDesc(mmFeedAd.getTitle());
        }
        // An ad may come without an icon or an image list.
        data.setIconBitmapUrl(mmFeedAd.getIcon() != null ? mmFeedAd.getIcon().getUrl() : null);
        data.setRenderType("SignleImg");
        List<String> imageList = new ArrayList<>();
        List<MMAdImage> images = mmFeedAd.getImageList();
        if (images != null) {
            for (MMAdImage mmAdImage : images) {
                imageList.add(mmAdImage.getUrl());
            }
        }
        data.setImageList(imageList);

        // The close listener is installed before the data is handed over.
        param.setmNativeDataColseListener(new MsgCloseListener(this));



        data.setRegisterListener(new MsgRegisterListener(this, mmFeedAd, data));
        View videoView = mmFeedAd.getVideoView(activity);
        if (videoView != null) {
            data.setMediaView(videoView);
        }
        // Storing under the param id lets closeMsg find the SDK ad and destroy it.
        agent.nativeDataMap.put(param.getId(), data);
        param.setNativeDataLoadSuccess(data);
    }

    @Override
    public void onFeedAdLoadError(final MMAdError error) {
        LogUtil.i("mi_ad", "MiNativeAgent Msg load failed,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode
                + ",errorMsg=" + error.errorMessage);
        // The SDK error code is passed on as a string, along with its message.
        param.setStatusLoadFail(String.valueOf(error.errorCode), error.errorMessage);
    }
}
