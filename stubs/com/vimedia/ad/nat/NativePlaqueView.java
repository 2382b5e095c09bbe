/*
 * Stand-in for the host ad framework's native plaque view (not part of this project): shown at the
 * given size over the activity's content, and taken off again by its close button.
 */
package com.vimedia.ad.nat;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vimedia.core.common.ui.UIConmentUtil;

public class NativePlaqueView extends NativeAdView {
    public NativePlaqueView(Activity activity) {
        super(activity);
    }

    public void renderView(NativeAdData data, int width, int height) {
        render(data);
        ((Activity) getContext()).addContentView(this, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    @Override
    void closeClicked() {
        UIConmentUtil.removeView(this);
        super.closeClicked();
    }
}
