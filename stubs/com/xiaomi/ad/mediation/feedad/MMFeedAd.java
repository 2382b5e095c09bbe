/*
 * Stand-in for the mediation ad SDK's feed ad (not part of this project): its texts come from the
 * ad code, its icon and image point at a placeholder image, and it has no ad logo and no video.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StubAds;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int videoDuration);

        void onVideoError(MMAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onProgressUpdate(long current, long duration);
    }

    private final String code;
    private final MMAdImage image = new MMAdImage(MMFeedAd.class.getResource("feed_image.png").toString());

    MMFeedAd(String code) {
        this.code = code;
    }

    public String getTitle() {
        return "Ad " + code;
    }

    public String getDescription() {
        return "Description of ad " + code;
    }

    public MMAdImage getIcon() {
        return image;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getVideoView(Context context) {
        return null;
    }

    /** Reports the ad shown; each of clickViews then reports its clicks. */
    public void registerView(Context context, ViewGroup adContainer, View customView, List<View> creativeViews,
                             List<View> clickViews, FrameLayout.LayoutParams params,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClicked(this));
            }
        }
        StubAds.post(() -> listener.onAdShown(this));
    }

    public void destroy() {
        Log.i("MMFeedAd", "destroy " + code);
    }
}
