/*
 * Part of the stand-in for the mediation ad SDK (not part of this project): what its ad types
 * share. Answers come on the main looper; a load succeeds for a non-empty ad code and fails for an
 * empty one.
 */
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public class StubAds {
    public static final int ERROR_NO_AD_CODE = 40001;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void load(String code, Runnable loaded, Consumer<MMAdError> failed) {
        post(() -> {
            if (TextUtils.isEmpty(code)) {
                failed.accept(new MMAdError(ERROR_NO_AD_CODE, "no ad code"));
            } else {
                loaded.run();
            }
        });
    }

    /** Puts a plain view for the ad into the container; clicking it runs clicked. */
    public static void show(ViewGroup container, String code, Runnable clicked) {
        TextView view = new TextView(container.getContext());
        view.setText("Ad " + code);
        view.setBackgroundColor(0xFFFFF3E0);
        view.setTextColor(0xFF212121);
        view.setOnClickListener(v -> clicked.run());
        container.addView(view);
    }
}
