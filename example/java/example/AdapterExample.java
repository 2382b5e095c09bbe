/*
 * Drives the adapter end to end under Robolectric and prints what each step leaves behind instead
 * of asserting it. run first sets up an activity and hands it and its application to SDKManager.
 * It then inits MiAdManager with a splash position and passes one ADParam per ad type through
 * show, which loads, opens and closes it. Each step is followed by runLooper, so posted
 * main-thread work and delayed callbacks finish before print reads the param's status and the
 * content view tree. A final param with an empty code takes the failure path, and a WhereBuilder
 * with two equality conditions prints the SQL and values it builds.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dao.query.WhereBuilder;
import com.ad.mi.MiAdManager;
import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.SDKManager;
import com.xiaomi.greendao.query.WhereCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start: does the host ad framework's part under Robolectric and prints what each ad job
 * gives. Run it with {@code mvn -B test -Dtest=AdapterExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    /**
     * Indexed by ADParam.getStatus(); the order matches the ADItemStaus constants 0 to 6, so a
     * status outside that range would throw ArrayIndexOutOfBoundsException in print.
     */
    private static final String[] STATUS = {"init", "load success", "load fail", "opening", "opened", "open fail", "closed"};
    private Activity activity;
    private ViewGroup content;
    private MiAdManager manager;

    @Test
    public void run() {
        // Sends the android.util.Log output that Robolectric captures, including the ADParam event
        // lines, to standard out so it interleaves with the printed results.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Both are registered before any manager call, in the same order as the host's setup in
        // AdapterTestBase.
        SDKManager.getInstance().setApplication(activity.getApplication());
        SDKManager.getInstance().setCurrentActivity(activity);
        manager = MiAdManager.getInstance();

        System.out.println("== init with a splash position");
        // With a non-empty second argument, init succeeds and shows the splash for the position in
        // the first argument; InitTest expects nothing at all when that argument is empty.
        manager.init("splash-by-code", "app-1", "platform-1", "key-1");
        runLooper();
        // ids run 1 to 9 in this order, so the extra param below gets id 10.
        String[] types = {"splash", "banner", "plaque", "plaqueVideo", "video", "yuans", "natPlaque", "natBanner", "msg"};
        for (int i = 0; i < types.length; i++) {
            show(new ADParam(i + 1, types[i], types[i] + "-code", types[i] + "-position"));
        }
        // An empty code makes the load fail, so this printout shows the failure status;
        // NatPlaqueTest expects loadFail with "Plaque load failed:no ad code".
        show(new ADParam(types.length + 1, "natPlaque", "", "empty-code-position"));

        System.out.println("== WhereBuilder");
        // Built the same way as in WhereBuilderTest, with null and the table prefix "T".
        WhereBuilder<Object> where = new WhereBuilder<>(null, "T");
        where.conditions.add(new Equals("NAME", "mi"));
        where.conditions.add(new Equals("AGE", 3));
        // The buffer starts empty because appendWhere writes no WHERE keyword, so the expected
        // line is "WHERE T.NAME=? AND T.AGE=? with [mi, 3]".
        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();
        where.appendWhere(sql, "T", values);
        System.out.println("WHERE " + sql + " with " + values);
    }

    /**
     * Takes one param through load, open and close, running the looper after each step so
     * callbacks land before print reads the status.
     */
    private void show(ADParam param) {
        System.out.println("== " + param.getType() + " (code '" + param.getCode() + "')");
        manager.loadAd(param);
        runLooper();
        print(param, "load");
        // The opening status must be set before openAd; BannerTest expects openFail -10 when the
        // load finishes and the param is not opening.
        param.setStatusOpening();
        manager.openAd(param, new ADContainer(activity, content));
        // The view is made for every type but only attached when the load produced native data,
        // since registerView is what shows msg and yuans data.
        FrameLayout hostView = new FrameLayout(activity);
        if (param.getNativeData() != null) {
            content.addView(hostView);
            param.getNativeData().registerView(hostView, Collections.<View>singletonList(hostView), null);
        }
        runLooper();
        print(param, "open");
        manager.closeAd(param);
        runLooper();
        print(param, "close");
        // When the view was never added, this call has no effect.
        content.removeView(hostView);
    }

    /** Lets the main looper run, with the clock moved on for ads that wait, as the splash does. */
    private static void runLooper() {
        // Seven seconds is longer than the six-second dismissal timeout that SplashTest waits for,
        // so a splash closes within the same step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    private void print(ADParam param, String step) {
        StringBuilder views = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            views.append(' ').append(describe(content.getChildAt(i)));
        }
        System.out.println(param.getType() + " after " + step + ": " + STATUS[param.getStatus()] + "; views:" + views);
    }

    /**
     * Recurses into groups that have children; for example, a FrameLayout holding one TextView
     * prints "FrameLayout[TextView]", and an empty group prints only its class name.
     */
    private static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            text.append('[');
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(i > 0 ? " " : "").append(describe(((ViewGroup) view).getChildAt(i)));
            }
            text.append(']');
        }
        return text.toString();
    }

    /** A column equal to a value, as the host's dao would hand WhereBuilder. */
    private static class Equals implements WhereCondition {
        private final String column;
        private final Object value;

        Equals(String column, Object value) {
            this.column = column;
            this.value = value;
        }

        @Override
        public void appendTo(StringBuilder builder, String tablePrefix) {
            // Writes, for example, "T.NAME=?"; the value goes to appendValuesTo, so placeholders
            // and bound values stay in step.
            builder.append(tablePrefix).append('.').append(column).append("=?");
        }

        @Override
        public void appendValuesTo(List<Object> values) {
            values.add(value);
        }
    }
}
