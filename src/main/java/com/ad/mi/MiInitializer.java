/*
 * Single shared object that starts the Mi mediation SDK and records whether that succeeded.
 * initSdk answers at once when a previous call succeeded. Otherwise it builds a config, enabling
 * debug and staging only for the demo package name, and passes the SDK result to the caller on
 * mainHandler. The flag is set inside the SDK callback before the caller is notified, so
 * isInitialized is already true when the caller's onSuccess runs.
 */
package com.ad.mi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.vimedia.ad.common.SDKManager;
import com.vimedia.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MiInitializer {
    private static MiInitializer instance;

    public static MiInitializer getInstance() {
        if (instance == null) {
            instance = new MiInitializer();
        }
        return instance;
    }

    private String tag = "MiInit";
    private boolean initialized = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so the
     * first getInstance call must come from a thread that has a Looper.
     */
    private Handler mainHandler = new Handler();
    /**
     * Reads the app label for the application's own package, falling back to an empty string if
     * PackageManager cannot find it.
     */
    String getAppLabel() {
        try {
            Context context = SDKManager.getInstance().getApplication();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        return "";
    }


    public void initSdk(String appId, final IMediationConfigInitListener listener) {
        // After a success the listener is called synchronously, not posted. A call made while an
        // earlier init is still pending is not caught here and starts another init.
        if (initialized) {
            if (listener != null) {
                listener.onSuccess();
            }
            LogUtil.i("mi_ad",tag + " xiaomi sdk has inited");
            return;
        }
        boolean isDebug = TextUtils.equals(SDKManager.getInstance().getApplication().getPackageName(), "com.xiaomi.ad.mimo_mediation.demo");

        String displayName = getAppLabel();

        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(isDebug)   //是否开启Debug模式
                .setStaging(isDebug)
                .build();

        MiMoNewSdk.init(SDKManager.getInstance().getApplication(), appId, displayName, config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                LogUtil.i("mi_ad",tag + " xiaomi sdk onSuccess");
                // Set before the post so that anything the listener calls sees the SDK as ready.
                initialized = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                LogUtil.i("mi_ad",tag + " xiaomi sdk onFailed code:"+code);
                // Left false on failure, so a later initSdk call tries again.
                initialized = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailed(code);
                        }
                    }
                });

            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }
}
