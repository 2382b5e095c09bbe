/*
 * Stand-in for the host ad framework's native data (not part of this project): the listeners
 * that native ad data hands events to.
 */
package com.vimedia.ad.nat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class NativeData {
    public interface RegisterListener {
        void registerAd(ViewGroup adContainer, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface MediaListener {
        void onVideoLoad();

        void onVideoError(int code, String message);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();
    }
}
