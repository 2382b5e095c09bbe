/*
 * Stand-in for the host ad framework's native ad data (not part of this project): keeps what the
 * adapter sets and hands registerView on to the adapter's RegisterListener.
 */
package com.vimedia.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.common.ADParam;

import java.util.List;

public class NativeAdData extends NativeData {
    private final ADParam param;
    private Object data;
    private Bitmap adLogo;
    private String tittle;
    private String desc;
    private String iconBitmapUrl;
    private String renderType;
    private List<String> imageList;
    private View mediaView;
    private RegisterListener registerListener;
    /** The host's media listener; the host here sets none. */
    private MediaListener mediaListener;

    public NativeAdData(Context context, ADParam param) {
        this.param = param;
    }

    public void registerView(ViewGroup adContainer, List<View> clickViews, FrameLayout.LayoutParams params) {
        if (registerListener != null) {
            registerListener.registerAd(adContainer, clickViews, params);
        }
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconBitmapUrl(String iconBitmapUrl) {
        this.iconBitmapUrl = iconBitmapUrl;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setRegisterListener(RegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    public MediaListener getMediaListener() {
        return mediaListener;
    }
}
