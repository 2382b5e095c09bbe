/*
 * Serves native ads of types natPlaque, natBanner and msg from Mi feed ad loads, with load, open
 * and close each switching on the param type. A plaque load turns the first returned ad into a
 * NativeAdData stored in nativeDataMap under the param id, and openPlaque later takes that entry
 * out and renders it. A banner does nothing at load time and fetches its ad only on open. Banner
 * frames live in bannerLayouts and plaque heights in plaqueHeights, both keyed by param id. init
 * must run before a plaque is opened, since it sets the width used for rendering and height.
 */
package com.ad.mi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.mediation_mimonew.R;
import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.NativePlaqueView;
import com.vimedia.core.common.img.PictureLoader;
import com.vimedia.core.common.ui.DipUtils;
import com.vimedia.core.common.utils.DeviceUtil;
import com.vimedia.core.common.utils.LogUtil;
import com.vimedia.core.common.utils.Size;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MiNativeAgent{

    /**
     * Pixel height per param id, stored once a plaque's first image loads and read by openPlaque.
     */
    private SparseArray<Integer> plaqueHeights = new SparseArray<>();
    /**
     * Loaded ad data per param id for plaques and messages; MsgLoadListener writes into it
     * directly.
     */
    SparseArray<NativeAdData> nativeDataMap = new SparseArray<>();
    /**
     * Attached banner frames per param id, written by BannerLoadListener.
     */
    SparseArray<FrameLayout>  bannerLayouts = new SparseArray<FrameLayout>();
    /**
     * Set by init; plaqueWidth stays 0 until init runs.
     */
    private int shortSide, plaqueWidth;

    /**
     * Types other than these three are ignored.
     */
    public void close(ADParam adParam) {
        String adType = adParam.getType();
        switch (adType) {
            case "natPlaque":
                closePlaque(adParam);
                break;
            case "natBanner":
                closeBanner(adParam);
                break;
            case "msg":
                closeMsg(adParam);
                break;
        }
    }



    /**
     * Only natPlaque and natBanner are opened here; a msg param or any other type gets no call and
     * no status change.
     */
    public void open(ADParam adparam, ADContainer container) {
        switch (adparam.getType()) {
            case "natPlaque":
                openPlaque(adparam, container);
                break;
            case "natBanner":
                openBanner(adparam, container);
                break;
        }
    }

    /**
     * The arguments are ignored and the result is always true. Example: a 1920 by 1080 display
     * gives shortSide 1080 after the swap, and plaqueWidth 1080 * 9 / 10 = 972.
     */
    public boolean init(String... args) {
        Size size = DeviceUtil.getDisplaySize(SDKManager.getInstance().getApplication());
        shortSide = size.getWidth();
        int longSide = size.getHeight();
        // The swap makes shortSide the smaller side whatever the orientation.
        if (shortSide > longSide) {
            int temp = shortSide;
            shortSide = longSide;
            longSide = temp;
        }
        // plaque width is 90% of the shorter screen side
        if (shortSide > longSide) {
            plaqueWidth = longSide * 9 / 10;
        } else {
            // Integer division truncates, so a 1079-pixel side gives 9711 / 10 = 971.
            plaqueWidth = shortSide * 9 / 10;
        }
        return true;
    }

    /**
     * Null params are ignored. The closed status is set on adParam even when no banner was
     * attached.
     */
    void closeBanner(final ADParam adParam) {
        if (adParam == null) {
            return;
        }

        // Walks backwards, so removing entry i leaves the entries still to visit in place.
        for (int i = bannerLayouts.size() - 1; i >= 0; i--) {
            // Every stored banner is handled, whatever its key, not only the one for adParam.
            int key = bannerLayouts.keyAt(i);
            FrameLayout layout = bannerLayouts.get(key);
            // A layout with no parent is neither removed from a view nor from the map.
            if (layout != null) {
                ViewGroup parent = (ViewGroup) layout.getParent();
                if (parent != null) {
                    parent.removeView(layout);
                    bannerLayouts.remove(key);
                }
            }
        }
        adParam.setNativeDataClosedStatus();
    }

    /**
     * Fails at once without a container. Otherwise it requests a feed ad for the param's code with
     * a 640 by 100 image size, and the result arrives in BannerLoadListener, which reports success
     * or failure on adParam.
     */
    void openBanner(final ADParam adParam, final ADContainer container) {
        if (container == null) {
            adParam.openFail("", "open banner fail");
            return;
        }
        final Activity activity = SDKManager.getInstance().getCurrentActivity();
        // The SDK is given the application context of the current activity.
        MMAdFeed mmAdFeed = new MMAdFeed(activity.getApplication(), adParam.getCode());
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        mmAdFeed.load(adConfig, new BannerLoadListener(this, adParam, activity, container));
    }

    /**
     * Detaches and forgets only the banner stored for this param id; a stored layout without a
     * parent stays in the map.
     */
    void removeBanner(ADParam adParam) {
        if (adParam != null) {
            FrameLayout layout = bannerLayouts.get(adParam.getId());
            if (layout != null) {
                ViewGroup parent = (ViewGroup) layout.getParent();
                if (parent != null) {
                    parent.removeView(layout);
                    bannerLayouts.remove(adParam.getId());
                }
            }
        }
    }

    /**
     * The loaded data is taken out of nativeDataMap before anything is checked, so each load can
     * be opened at most once, even when the open fails.
     */
    void openPlaque(final ADParam adParam, final ADContainer container) {
        final NativeAdData data = nativeDataMap.get(adParam.getId());
        nativeDataMap.remove(adParam.getId());
        String errorMsg = "";
        if (data != null && container != null && container.getActivity() != null) {
            NativePlaqueView plaqueView = new NativePlaqueView(container.getActivity());
            // Until the first image has loaded there is no height, so the plaque wraps its content.
            int height = plaqueHeights.get(adParam.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width is 90% of the short screen side from init; height is the stored pixel value or
            // WRAP_CONTENT.
            plaqueView.renderView(data, plaqueWidth, height);
            // Pressing close on the plaque only sets the closed status on the param.
            plaqueView.setClickCloseListener(new NativePlaqueView.CloseClickListener() {
                @Override
                public void closeClicked() {
                    adParam.setNativeDataClosedStatus();
                }
            });
            // The whole plaque view is the clickable view, registered with centred wrap-content
            // params.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(plaqueView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.
                    WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            data.registerView(plaqueView, clickableViews, params);
            // Success is reported right after registration, while the SDK's show callback
            // separately reports onADShow.
            adParam.openSuccess();
        } else {
            // A missing data entry is reported first; otherwise the container or its activity was
            // missing.
            if (data == null) {
                errorMsg = "Plaque data is null";
            } else if (container == null || container.getActivity() == null) {
                errorMsg = "container is null or activity is null";
            }
            adParam.openFail("", errorMsg);
        }
    }


    /**
     * Asks ADManager to close by position name, drops any still-unopened data for this id, and
     * marks the param closed.
     */
    void closePlaque(ADParam adParam) {
        if (adParam != null) {
            ADManager.getInstance().closeAD(adParam.getPositionName());
            nativeDataMap.remove(adParam.getId());
            adParam.setStatusClosed();
        }
    }


    /**
     * Destroys the SDK ad behind the stored message data, leaving the map entry and the param
     * status as they are.
     */
    void closeMsg(ADParam adParam) {
        LogUtil.i("mi_ad", "MiNativeAgent closeMsg");
        if (adParam != null) {
            NativeAdData nativeAdData = nativeDataMap.get(adParam.getId());
            if (nativeAdData != null) {
                MMFeedAd mmFeedAd = (MMFeedAd) nativeAdData.getData();
                if (mmFeedAd != null) {
                    mmFeedAd.destroy();
                }
            }
        }
    }


    /**
     * Types other than these three are ignored.
     */
    public void load(ADParam adParam) {
        switch (adParam.getType()) {
            case "natPlaque":
                loadPlaque(adParam);
                break;
            case "natBanner":
                loadBanner(adParam);
                break;
            case "msg":
                loadMsg(adParam);
                break;
        }
    }


    /**
     * A banner has nothing to fetch ahead of time: it is marked loaded at once, and its ad is
     * requested in openBanner.
     */
    void loadBanner(ADParam adParam) {
        adParam.setStatusLoadSuccess();
    }

    /**
     * Requests a feed ad for the param code with a default config. On success the first ad becomes
     * a NativeAdData stored for openPlaque; on failure the param gets load-fail status with an
     * empty code.
     */
    void loadPlaque(final ADParam adParam) {
        final Activity activity = SDKManager.getInstance().getCurrentActivity();
        MMAdFeed mmAdFeed = new MMAdFeed(activity, adParam.getCode());
        mmAdFeed.load(new MMAdConfig(), new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                // A null or empty list, or a null first ad, counts as a load failure.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    adParam.onDataLoaded();
                    final MMFeedAd mmFeedAd = adList.get(0);
                    final NativeAdData data = new NativeAdData(SDKManager.getInstance().getApplication(), adParam);
                    data.setData(mmFeedAd);
                    // Falls back to the bundled mi_adlogo drawable when the SDK gives no logo,
                    // casting it to BitmapDrawable.
                    Bitmap bitmap = mmFeedAd.getAdLogo() != null ? mmFeedAd.getAdLogo() : ((BitmapDrawable)(activity.getResources().getDrawable(R.drawable.mi_adlogo))).getBitmap();
                    data.setAdLogo(bitmap);
                    data.setTittle(mmFeedAd.getTitle());
                    data.setDesc(mmFeedAd.getDescription());
                    // An ad may come without an icon or an image list.
                    data.setIconBitmapUrl(mmFeedAd.getIcon() != null ? mmFeedAd.getIcon().getUrl() : null);
                    data.setRenderType("SignleImg");
                    // Image URLs are copied in SDK order, and a null list gives an empty one.
                    List<String> imageList = new ArrayList<>();
                    List<MMAdImage> images = mmFeedAd.getImageList();
                    if (images != null) {
                        for (MMAdImage mmAdImage : images) {
                            imageList.add(mmAdImage.getUrl());
                        }
                    }
                    data.setImageList(imageList);
                    if (imageList.size() > 0) {
                        // The plaque height comes from the first image and arrives asynchronously.
                        // Until it does, openPlaque lets the plaque wrap its content.
                        PictureLoader.getInstance().getPictureBitmap(activity, imageList.get(0), new PictureLoader.PictureBitmapListener() {
                            @Override
                            public void onLoadSuccess(String url, Bitmap bitmap) {
                                if (bitmap != null) {
                                    // Height is 30dp in pixels plus the image height scaled to
                                    // plaqueWidth, multiplying before dividing to keep integer
                                    // precision. Example: a 640 by 320 image at plaqueWidth 972
                                    // gives 320 * 972 / 640 = 486, plus the 30dp value.
                                    int height = DipUtils.dip2px(activity, 30.0F) + (bitmap.getHeight() * plaqueWidth) / bitmap.getWidth();
                                    plaqueHeights.put(adParam.getId(), height);
                                }
                            }

                            @Override
                            public void onLoadFail(String url, String error) {
                            }
                        });
                    }
                    // The SDK ad is bound to views only when this listener is called with a click
                    // target, which is passed as both view arguments of registerView.
                    data.setRegisterListener(new NativeData.RegisterListener() {
                        @Override
                        public void registerAd(ViewGroup clickTarget, List<View> clickableViews, FrameLayout.LayoutParams params) {
                            mmFeedAd.registerView(activity, clickTarget, clickTarget, clickableViews, clickableViews, params, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd mmFeedAd) {
                                    adParam.onADShow();
                                }

                                @Override
                                public void onAdClicked(MMFeedAd mmFeedAd) {
                                    adParam.onClicked();
                                }

                                @Override
                                public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                                    // An error after registration is reported as a load failure,
                                    // with the SDK code as a string.
                                    adParam.setStatusLoadFail(String.valueOf(mmAdError.errorCode), mmAdError.errorMessage);
                                }
                            }, new MMFeedAd.FeedAdVideoListener() {
                                @Override
                                public void onVideoLoaded(int videoDuration) {
                                    // Each video event is forwarded only when the data has a media
                                    // listener at that moment.
                                    if (data.getMediaListener() != null) {
                                        data.getMediaListener().onVideoLoad();
                                    }
                                }

                                @Override
                                public void onVideoError(MMAdError mmAdError) {
                                    if (data.getMediaListener() != null) {
                                        data.getMediaListener().onVideoError(mmAdError.errorCode, "extraCode:" + mmAdError.errorMessage);
                                    }
                                }

                                @Override
                                public void onVideoStart() {
                                    if (data.getMediaListener() != null) {
                                        data.getMediaListener().onVideoAdStartPlay();
                                    }
                                }

                                @Override
                                public void onVideoPause() {
                                    if (data.getMediaListener() != null) {
                                        data.getMediaListener().onVideoAdPaused();
                                    }
                                }

                                @Override
                                public void onVideoResume() {
                                    if (data.getMediaListener() != null) {
                                        data.getMediaListener().onVideoAdContinuePlay();
                                    }
                                }

                                @Override
                                public void onVideoCompleted() {
                                    if (data.getMediaListener() != null) {
                                        data.getMediaListener().onVideoAdComplete();
                                    }
                                }

                                @Override
                                public void onProgressUpdate(long current, long duration) {

                                }
                            });
                        }
                    });
                    // The video view is fetched at load time using the current activity.
                    View videoView = mmFeedAd.getVideoView(activity);
                    if (videoView != null) {
                        data.setMediaView(videoView);
                    }
                    // Storing before setting success means openPlaque finds the data once the
                    // status says loaded; a later load for the same id replaces it.
                    nativeDataMap.put(adParam.getId(), data);
                    adParam.setStatusLoadSuccess();
                } else {
                    adParam.setStatusLoadFail("", "Plaque adData is null");
                    LogUtil.i("mi_ad", "MiNativeAgent Plaque adData is null");
                }
            }

            @Override
            public void onFeedAdLoadError(final MMAdError error) {
                LogUtil.i("mi_ad", "MiNativeAgent Plaque load failed,errorCode=" + error.errorCode + ",externalErrorCode="
                        + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                // Only the SDK's message is passed on; its error code is left empty.
                adParam.setStatusLoadFail("", "Plaque load failed:" + error.errorMessage);
            }
        });
    }

    /**
     * Message ads are loaded here but never opened through open; MsgLoadListener stores their data
     * and hands it to the param.
     */
    void loadMsg(final ADParam adParam) {
        final Activity activity = SDKManager.getInstance().getCurrentActivity();
        MMAdFeed mmAdFeed = new MMAdFeed(activity, adParam.getCode());
        mmAdFeed.load(new MMAdConfig(), new MsgLoadListener(this, adParam, activity));
    }

}
