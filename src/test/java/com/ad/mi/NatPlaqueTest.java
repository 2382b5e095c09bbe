/*
 * Tests the native plaque. It opens as a NativePlaqueView placed directly in the content view,
 * reports clicks on itself, closes through its last child, and takes its size from the screen.
 * Loaded data is used once, so a second open fails, and an empty code fails the load.
 */
package com.ad.mi;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativePlaqueView;

import org.junit.Test;

public class NatPlaqueTest extends AdapterTestBase {

    @Test
    public void plaqueOpensInANativePlaqueViewAndItsCloseButtonClosesIt() {
        initSdk();
        ADParam param = load(1, "natPlaque", "plaque-1");
        assertEvents("id=1 natPlaque: dataLoaded", "id=1 natPlaque: loadSuccess");

        open(param);
        NativePlaqueView plaque = (NativePlaqueView) content.getChildAt(0);
        plaque.performClick();
        assertEvents("id=1 natPlaque: openSuccess", "id=1 natPlaque: show", "id=1 natPlaque: clicked");

        plaque.getChildAt(plaque.getChildCount() - 1).performClick();
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void plaqueIs30dpPlusItsImageScaledToNineTenthsOfTheShortSide() {
        initSdk();
        ADParam param = load(1, "natPlaque", "plaque-1");

        open(param);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The width is nine tenths of the shorter screen side in integer pixels; for example, 480
        // x 800 gives 480 * 9 / 10 = 432.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 10;
        // The stand-in's feed image is 200 x 100.
        int height = Math.round(30 * metrics.density) + 100 * width / 200;
        // The height is 30 dp plus the image scaled to that width with its 2:1 ratio kept; at
        // density 1.0 and width 432 this is 30 + 216 = 246.
        ViewGroup.LayoutParams size = content.getChildAt(0).getLayoutParams();
        assertEquals(width, size.width);
        assertEquals(height, size.height);
    }

    @Test
    public void aLoadedPlaqueOpensOnce() {
        initSdk();
        ADParam param = load(1, "natPlaque", "plaque-1");
        open(param);

        // The first open used up the data, so the second reports "Plaque data is null" with an
        // empty error code.
        open(param);

        assertEvents("id=1 natPlaque: openFail  Plaque data is null");
    }

    @Test
    public void emptyAdCodeFailsTheLoad() {
        initSdk();
        load(1, "natPlaque", "");

        assertEvents("id=1 natPlaque: loadFail  Plaque load failed:no ad code");
    }
}
