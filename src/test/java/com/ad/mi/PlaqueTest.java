/*
 * Tests the interstitial types. plaqueVideo loads, shows, succeeds and closes within one open.
 * plaque opens only when it is loaded and not already used by a close.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;

public class PlaqueTest extends AdapterTestBase {

    @Test
    public void plaqueVideoLoadsShowsAndCloses() {
        initSdk();
        ADParam param = load(1, "plaqueVideo", "plaque-1");
        assertEvents("id=1 plaqueVideo: dataLoaded", "id=1 plaqueVideo: loadSuccess");

        open(param);

        assertEvents("id=1 plaqueVideo: show", "id=1 plaqueVideo: openSuccess", "id=1 plaqueVideo: closed");
    }

    @Test
    public void openNeedsALoadedAdThatNoCloseHasUsedUp() {
        initSdk();
        // This param was never loaded, so the first open fails.
        ADParam param = new ADParam(1, "plaque", "plaque-1", "pos");
        open(param);
        assertEquals(ADParam.ADItemStaus_OpenFail, param.getStatus());

        manager.loadAd(param);
        idle();
        open(param);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());

        // The previous close used up the loaded ad, so a new load is needed before the next open.
        open(param);
        assertEvents("id=1 plaque: opening", "id=1 plaque: openFail -10 FullIntersitial open failed");
        assertEquals(ADParam.ADItemStaus_OpenFail, param.getStatus());

        manager.loadAd(param);
        idle();
        // A close between load and open also uses the ad up.
        manager.closeAd(param);
        open(param);
        assertEquals(ADParam.ADItemStaus_OpenFail, param.getStatus());
    }

    @Test
    public void loadErrorFailsTheLoad() {
        initSdk();
        ADParam param = load(1, "plaque", "");

        assertEquals(ADParam.ADItemStaus_LoadFail, param.getStatus());
    }
}
