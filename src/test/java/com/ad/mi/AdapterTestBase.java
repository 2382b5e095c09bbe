package com.ad.mi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

/**
 * Sets the host's part up as the host does: an activity handed to SDKManager, and fresh adapter
 * singletons for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {
    Activity activity;
    ViewGroup content;
    MiAdManager manager;

    @Before
    public void setUpHost() throws Exception {
        // Each class must have a static field named instance, or getDeclaredField throws; clearing
        // it gives every test a fresh singleton.
        for (Class<?> type : new Class<?>[]{MiAdManager.class, MiInitializer.class, MiSplashManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Clears earlier tests' lines, so assertEvents sees only this test's log.
        ShadowLog.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        SDKManager.getInstance().setApplication(activity.getApplication());
        SDKManager.getInstance().setCurrentActivity(activity);
        manager = MiAdManager.getInstance();
    }

    /** Inits the SDK with an app id and lets the main looper run. */
    void initSdk() {
        manager.prepare("app-1");
        idle();
    }

    /** Makes a param as the host does, asks for its load and lets the main looper run. */
    ADParam load(int id, String type, String code) {
        ADParam param = new ADParam(id, type, code, type + "-position");
        manager.loadAd(param);
        idle();
        return param;
    }

    static void idle() {
        // Runs what is due now without moving the clock, so timed tasks such as the splash timeout
        // do not fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ADContainer container() {
        return new ADContainer(activity, content);
    }

    /** Marks the param opening, as the host does, opens it and lets the main looper run. */
    void open(ADParam param) {
        param.setStatusOpening();
        manager.openAd(param, container());
        idle();
    }

    /** The lines logged under tag, one a line. */
    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** Asserts that ADParam logged these events, in this order, and nothing between them. */
    static void assertEvents(String... events) {
        String expected = String.join("\n", events);
        // Events must be consecutive ADParam lines; being a substring check, the first may match
        // the end of a line and the last the start of one.
        assertTrue(logs("ADParam") + "\n does not hold\n" + expected, logs("ADParam").contains(expected));
    }

    static void assertNoEvent(String event) {
        // A plain substring check: assertNoEvent("clicked") fails on any line holding that word.
        assertFalse(logs("ADParam"), logs("ADParam").contains(event));
    }
}
