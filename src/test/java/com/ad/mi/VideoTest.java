/*
 * Tests the rewarded video. A loaded ad opens with show, openSuccess and closed. A close without a
 * reward fails the open before closing, and both an open with nothing loaded and a load with an
 * empty code fail.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;

public class VideoTest extends AdapterTestBase {

    @Test
    public void rewardedVideoOpensWithSuccess() {
        initSdk();
        ADParam param = load(1, "video", "video-1");
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        open(param);

        assertEvents("id=1 video: show", "id=1 video: openSuccess", "id=1 video: closed");
    }

    @Test
    public void closeWithoutARewardAndOpenWithoutAnAdFail() {
        initSdk();
        ADParam param = load(1, "video", "video-1");
        manager.closeAd(param);
        assertEvents("id=1 video: openFail  onAdClosed fail", "id=1 video: closed");

        // This param has the same code as the loaded one but was never loaded itself, so it has no
        // ad to open.
        ADParam notLoaded = new ADParam(2, "video", "video-1", "pos");
        open(notLoaded);
        assertEvents("id=2 video: openFail  openVideo fail");
    }

    @Test
    public void loadErrorFailsTheLoad() {
        initSdk();
        load(1, "video", "");

        assertEvents("id=1 video: loadFail  error:no ad code");
    }
}
