/*
 * Stand-in for the host ad framework's SDK manager (not part of this project): holds the
 * application and current activity that the host sets.
 */
package com.vimedia.ad.common;

import android.app.Activity;
import android.app.Application;

public class SDKManager {
    private static final SDKManager instance = new SDKManager();
    private Application application;
    private Activity currentActivity;

    public static SDKManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
