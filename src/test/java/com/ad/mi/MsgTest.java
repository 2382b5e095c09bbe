/*
 * Tests the msg feed ad. Load hands the host a NativeAdData, and registerView on it makes the ad
 * report show, plus clicked when a registered view is clicked. When the re_layout and dialog_btn
 * ids are present, only the dialog button takes clicks. Closing the data destroys the SDK ad, and
 * a load with an empty code fails with 40001.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.example.mediation_mimonew.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeAdData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class MsgTest extends AdapterTestBase {

    @Test
    public void msgDataReachesTheHostAndItsViewReportsShowAndClicks() {
        initSdk();
        ADParam param = load(1, "msg", "msg-1");
        NativeAdData data = param.getNativeData();
        assertEquals("Description of ad msg-1", data.getDesc());
        assertEvents("id=1 msg: dataLoaded", "id=1 msg: nativeDataLoadSuccess");

        FrameLayout hostView = new FrameLayout(activity);
        data.registerView(hostView, Collections.singletonList(hostView), null);
        // show is logged only after the looper runs.
        idle();
        hostView.performClick();

        assertEvents("id=1 msg: show", "id=1 msg: clicked");
    }

    @Test
    public void withReLayoutOnlyTheDialogButtonTakesClicks() {
        initSdk();
        ADParam param = load(1, "msg", "msg-1");
        FrameLayout hostView = new FrameLayout(activity);
        FrameLayout reLayout = new FrameLayout(activity);
        reLayout.setId(R.id.re_layout);
        Button dialogButton = new Button(activity);
        dialogButton.setId(R.id.dialog_btn);
        View image = new View(activity);
        reLayout.addView(dialogButton);
        reLayout.addView(image);
        hostView.addView(reLayout);

        // hostView and image are registered, but because re_layout is present their clicks must
        // log nothing; the dialog button, which is not in the list, is the one that logs clicked.
        param.getNativeData().registerView(hostView, Arrays.asList(hostView, image), null);
        hostView.performClick();
        image.performClick();
        assertNoEvent("clicked");

        dialogButton.performClick();
        assertEvents("id=1 msg: clicked");
    }

    @Test
    public void closingTheDataDestroysTheAd() {
        initSdk();
        ADParam param = load(1, "msg", "msg-1");

        // The param's MsgCloseListener passes this on to the agent's closeMsg; the MMFeedAd tag
        // must then hold exactly one line, the destroy with the ad's code.
        param.setNativeDataClosedStatus();

        assertEquals("destroy msg-1", logs("MMFeedAd"));
    }

    @Test
    public void loadErrorFailsTheLoad() {
        initSdk();
        load(1, "msg", "");

        assertEvents("id=1 msg: loadFail 40001 no ad code");
    }
}
