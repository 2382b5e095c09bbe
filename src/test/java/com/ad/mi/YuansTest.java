/*
 * Tests the yuans template. Load hands the host native data. Once the host opens the param and
 * registers a view group of its own, the template is placed in an R.id.msg_container layout inside
 * that group. The first child of the media group shows "Ad" plus the code. closeAd and the
 * img_close button both take the template off, and the button also closes the param.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mediation_mimonew.R;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;

import java.util.Collections;

public class YuansTest extends AdapterTestBase {

    /** Loads a template and hands the loaded data a view group of the host's, as the host does. */
    FrameLayout showTemplate(ADParam param) {
        // Follows the host's order: attach the group, open the param, register the group, then run
        // the looper.
        FrameLayout hostView = new FrameLayout(activity);
        content.addView(hostView);
        open(param);
        param.getNativeData().registerView(hostView, Collections.singletonList(hostView), null);
        idle();
        return hostView;
    }

    @Test
    public void templateShowsInsideTheMsgLayoutAndCloseAdTakesItOff() {
        initSdk();
        ADParam param = load(1, "yuans", "yuans-1");
        assertEvents("id=1 yuans: dataLoaded", "id=1 yuans: nativeDataLoadSuccess");

        FrameLayout hostView = showTemplate(param);
        ViewGroup msgContainer = hostView.findViewById(R.id.msg_container);
        ViewGroup media = (ViewGroup) msgContainer.getChildAt(0);
        assertEquals("Ad yuans-1", ((TextView) media.getChildAt(0)).getText().toString());
        assertEvents("id=1 yuans: openSuccess", "id=1 yuans: show");

        manager.closeAd(param);
        // Every child is removed from the host's group, leaving it empty.
        assertEquals(0, hostView.getChildCount());
    }

    @Test
    public void closeButtonClosesTheParamAndTakesTheTemplateOff() {
        initSdk();
        ADParam param = load(1, "yuans", "yuans-1");
        FrameLayout hostView = showTemplate(param);

        assertTrue(hostView.findViewById(R.id.img_close).performClick());

        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertEquals(0, hostView.getChildCount());
    }

    @Test
    public void loadErrorFailsTheLoad() {
        initSdk();
        load(1, "yuans", "");

        assertEvents("id=1 yuans: loadFail 40001 errorMsg=no ad code");
    }
}
