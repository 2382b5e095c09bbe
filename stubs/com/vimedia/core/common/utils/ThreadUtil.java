/*
 * Stand-in for the host ad framework's thread helper (not part of this project).
 */
package com.vimedia.core.common.utils;

import android.os.Looper;

public class ThreadUtil {
    /** Runs at once on the main thread, else posts to the main looper. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HandlerUtil.postDelayed(runnable, 0);
        }
    }
}
