/*
 * Tests the queue of loads asked for before the SDK is initialized. Queued loads stay in Init
 * status until prepare succeeds and then reach their agents. A later load with the same code
 * replaces an earlier one, and a failed init leaves the queue for the next init. It also checks
 * that init shows the splash position only when its app id is non-empty.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;

public class InitTest extends AdapterTestBase {

    @Test
    public void loadBeforeInitIsQueuedThenReachesItsAgent() {
        ADParam param = load(1, "plaque", "plaque-1");
        assertEquals(ADParam.ADItemStaus_Init, param.getStatus());

        initSdk();

        assertTrue(MiInitializer.getInstance().isInitialized());
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
    }

    @Test
    public void aSecondQueuedLoadWithTheSameCodeReplacesTheFirst() {
        ADParam first = load(1, "video", "video-1");
        ADParam second = load(2, "video", "video-1");
        ADParam other = load(3, "video", "video-2");

        initSdk();

        // first shares video-1 with second, so only second is loaded, while other keeps its place
        // under its own code.
        assertEquals(ADParam.ADItemStaus_Init, first.getStatus());
        assertEquals(ADParam.ADItemStaus_LoadSuccess, second.getStatus());
        assertEquals(ADParam.ADItemStaus_LoadSuccess, other.getStatus());
    }

    @Test
    public void failedInitCallsNoAgentAndALaterInitDrainsTheQueue() {
        ADParam param = load(1, "natBanner", "banner-1");
        // An empty app id makes init fail.
        manager.prepare("");
        idle();
        assertFalse(MiInitializer.getInstance().isInitialized());
        assertEquals(ADParam.ADItemStaus_Init, param.getStatus());

        initSdk();

        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
    }

    @Test
    public void initShowsTheSplashPositionOnlyOnceInitSucceeds() {
        manager.init("splash-pos", "", "platform", "key");
        idle();
        // The failed init logs nothing at all under ADParam.
        assertEquals("", logs("ADParam"));
        assertEquals(0, content.getChildCount());

        manager.init("splash-pos", "app-1", "platform", "key");
        idle();

        assertEvents("splash mi splash-pos: SHOW");
        assertEquals(1, content.getChildCount());
    }
}
