/*
 * Tests the splash. It shows inside an overlay added to the content view and reports clicks. On
 * dismissal after the timeout, it reports openSuccess and then closed and removes the overlay. A
 * load with an empty code fails the open with 40001 and closes at once, and a splash shown by init
 * reports to splashTrack.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;

import java.time.Duration;

public class SplashTest extends AdapterTestBase {

    /** The splash is dismissed after the 6 s timeout that MiSplashManager sets. */
    static void waitForDismissal() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void splashShowsInAnOverlayAndItsDismissalIsOpenSuccess() {
        initSdk();
        ADParam param = load(1, "splash", "splash-1");
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        open(param);
        ViewGroup overlay = (ViewGroup) content.getChildAt(0);
        // The click goes to the overlay's first child.
        overlay.getChildAt(0).performClick();
        assertEvents("id=1 splash: show", "id=1 splash: clicked");

        waitForDismissal();
        assertEvents("id=1 splash: openSuccess", "id=1 splash: closed");
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void loadErrorFailsTheOpenAndTakesTheOverlayOff() {
        initSdk();
        ADParam param = load(1, "splash", "");

        open(param);

        assertEvents("id=1 splash: openFail 40001 error:no ad code", "id=1 splash: closed");
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void splashShownByCodeReportsToSplashTrack() {
        initSdk();
        manager.init("splash-pos", "app-1", "platform", "key");
        idle();
        waitForDismissal();

        // For this splash shown by init after initSdk, SHOW must be logged twice before CLOSE.
        assertEvents("splash mi splash-pos: SHOW", "splash mi splash-pos: SHOW", "splash mi splash-pos: CLOSE");
        assertEquals(0, content.getChildCount());
    }
}
