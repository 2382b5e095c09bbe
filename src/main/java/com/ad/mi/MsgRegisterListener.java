/*
 * Binds a loaded message ad to the views the host renders, choosing which views count as ad clicks
 * from the layout it finds.
 */
package com.ad.mi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.mediation_mimonew.R;
import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

class MsgRegisterListener implements NativeData.RegisterListener {
    final MsgLoadListener loadListener;
    final MMFeedAd ad;
    final NativeAdData data;

    MsgRegisterListener(MsgLoadListener loadListener, MMFeedAd ad, NativeAdData data) {
        this.loadListener = loadListener;
        this.ad = ad;
        this.data = data;
    }

    @Override
    public void registerAd(ViewGroup clickTarget, List<View> clickableViews, FrameLayout.LayoutParams params) {
        LogUtil.e("mi_ad", "MiNativeAgent ==registerAd==");
        // By default, the whole click target is used for both view arguments of registerView.
        ViewGroup adclick = clickTarget;
        View dynamicclick = clickTarget;
        List<View> dynamicViews = new ArrayList<>();
        List<View> adClickViews = new ArrayList<>();
        // When the layout has re_layout, the inner re_layout and media_layout replace the click
        // target. dialog_btn, made not clickable itself, becomes the only ad-click view, and if it
        // is missing that list stays empty. Otherwise every given clickable view goes into both
        // lists.
        if (adclick.findViewById(R.id.re_layout) != null) {
            View dialogBt = adclick.findViewById(R.id.dialog_btn);
            if (dialogBt != null) {
                dialogBt.setClickable(false);
                adClickViews.add(dialogBt);
            }
            adclick = clickTarget.findViewById(R.id.re_layout);
            dynamicclick = clickTarget.findViewById(R.id.media_layout);
            dynamicViews.addAll(clickableViews);
        } else {
            dynamicViews.addAll(clickableViews);
            adClickViews.addAll(clickableViews);
        }
        ad.registerView(loadListener.activity, adclick, dynamicclick, dynamicViews, adClickViews, params,
                new MsgInteractionListener(this), new MsgVideoListener(this));
    }
}
