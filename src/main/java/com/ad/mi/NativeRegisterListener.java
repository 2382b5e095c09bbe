/*
 * When the host registers the loaded native data with a container, shows the message ad in that
 * container through the agent's showMsg. The click views and layout params passed in are not used.
 */
package com.ad.mi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.nat.NativeData;
import com.vimedia.core.common.utils.LogUtil;

import java.util.List;

class NativeRegisterListener implements NativeData.RegisterListener {

    final TemplateLoadListener loader;

    NativeRegisterListener(TemplateLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void registerAd(ViewGroup adContainer, List<View> clickViews, FrameLayout.LayoutParams layout) {
        LogUtil.e("mi_ad", "MiMsgAgent ==registerAd==");
        loader.agent.showMsg(loader.adParam, adContainer);
    }
}
