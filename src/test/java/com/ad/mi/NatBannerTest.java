/*
 * Tests the native banner. It is shown at the bottom centre inside a FrameLayout as a
 * NativeBannerView whose last child is a close button. That button, like closeAd, closes the param
 * and detaches the banner. Open fails with an empty code when there is no container, and with -10
 * when the param is closed before the load ends.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeBannerView;

import org.junit.Test;

public class NatBannerTest extends AdapterTestBase {

    @Test
    public void bannerLandsAtTheBottomAndItsCloseButtonDetachesIt() {
        initSdk();
        ADParam param = load(1, "natBanner", "banner-1");
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        open(param);
        FrameLayout layout = (FrameLayout) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);
        NativeBannerView banner = (NativeBannerView) layout.getChildAt(0);
        // Unlike the standard banner, openSuccess is logged before show.
        assertEvents("id=1 natBanner: dataLoaded", "id=1 natBanner: openSuccess", "id=1 natBanner: show");

        // The last child is the close button; BannerCloseListener removes this banner and marks
        // its param closed.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1).performClick());
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void closeAdDetachesEveryAttachedBanner() {
        initSdk();
        ADParam first = load(1, "natBanner", "banner-1");
        ADParam second = load(2, "natBanner", "banner-2");
        open(first);
        open(second);
        assertEquals(2, content.getChildCount());

        // Closing the first banner detaches the second as well.
        manager.closeAd(first);

        assertEquals(ADParam.ADItemStaus_Closed, first.getStatus());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void openFailsWithoutAContainerOrWhenClosedBeforeTheLoadEnds() {
        initSdk();
        ADParam param = load(1, "natBanner", "banner-1");
        // This failure needs neither setStatusOpening nor an idle looper; it is logged at once.
        manager.openAd(param, null);
        assertEvents("id=1 natBanner: openFail  open banner fail");

        param.setStatusOpening();
        manager.openAd(param, container());
        // closeAd runs before idle, so the pending load completion finds the param no longer
        // opening.
        manager.closeAd(param);
        idle();
        assertEvents("id=1 natBanner: openFail -10 adParam status is not opening");
        assertEquals(0, content.getChildCount());
    }
}
