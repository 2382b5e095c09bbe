/*
 * Stand-in for the host ad framework's native banner view (not part of this project).
 */
package com.vimedia.ad.nat;

import android.content.Context;

public class NativeBannerView extends NativeAdView {
    public NativeBannerView(Context context) {
        super(context);
    }

    public void renderView(NativeAdData data, boolean showVideo, boolean showImage) {
        render(data);
    }
}
