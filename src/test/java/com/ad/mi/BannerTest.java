/*
 * Tests the standard banner. After load, open puts a FrameLayout at the bottom centre of the
 * content view holding a TextView, and closeAd removes it. The tests also pin the failure events:
 * an open whose param is not opening, an open with no container, and a close asked for before the
 * banner shows, which takes effect once it does.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;

public class BannerTest extends AdapterTestBase {

    @Test
    public void bannerShowsAtTheBottomAndCloses() {
        initSdk();
        ADParam param = load(1, "banner", "banner-1");
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        open(param);
        FrameLayout layout = (FrameLayout) content.getChildAt(0);
        // Both the bottom bit and the horizontal-centre bit must be set in the layout's gravity.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);
        assertTrue(layout.getChildAt(0) instanceof TextView);
        assertEvents("id=1 banner: dataLoaded", "id=1 banner: show", "id=1 banner: openSuccess");

        manager.closeAd(param);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void closeAdTakesEveryShownBannerOff() {
        initSdk();
        ADParam first = load(1, "banner", "banner-1");
        ADParam second = load(2, "banner", "banner-2");
        open(first);
        open(second);
        assertEquals(2, content.getChildCount());

        // Closing one param removes both banners, not only its own.
        manager.closeAd(second);

        assertEquals(0, content.getChildCount());
    }

    @Test
    public void loadFinishingWhenTheParamIsNotOpeningFails() {
        initSdk();
        ADParam param = load(1, "banner", "banner-1");

        // setStatusOpening is skipped, so when the load completes the check fails with code -10
        // and nothing is shown.
        manager.openAd(param, container());
        idle();

        assertEvents("id=1 banner: openFail -10 adParam status is not opening");
        assertNoEvent("id=1 banner: show");
    }

    @Test
    public void closeAskedForBeforeTheBannerShowsClosesItWhenItShows() {
        initSdk();
        ADParam param = load(1, "banner", "banner-1");
        // The banner is closed while only loaded; the open that follows still shows it and then
        // closes it at once, leaving the content empty.
        manager.closeAd(param);

        open(param);

        assertEvents("id=1 banner: show", "id=1 banner: closed");
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void openWithoutAContainerFails() {
        initSdk();
        ADParam param = load(1, "banner", "banner-1");
        param.setStatusOpening();

        manager.openAd(param, null);
        idle();

        // The error code is empty, which is why the expected text has two spaces.
        assertEvents("id=1 banner: openFail  open banner fail");
    }
}
