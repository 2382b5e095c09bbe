/*
 * Fits the splash placement to the framework's agent calls: loading reports success at once, and
 * showing hands the param or a bare code to the MiSplashManager singleton, which does the real
 * load and display.
 */
package com.ad.mi;

import com.vimedia.ad.common.ADContainer;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;

public class MiSplashAgent {
    public MiSplashAgent() {
    }

    public void closeAd(ADParam param) {
        if (param != null) {
            param.setStatusClosed();
            ADManager.getInstance().closeAD(param.getPositionName());
        }
    }

    public void showAd(ADParam param,ADContainer container) {
        MiSplashManager.getInstance().show(param);
    }

    public void showByCode(String code) {
        MiSplashManager.getInstance().showByCode(code);
    }

    public boolean hasPermissions(String... permissions) {
        return true;
    }

    /**
     * Marked loaded without contacting the SDK; the actual ad request happens on show.
     */
    public void loadAd(final ADParam param) {
        param.setStatusLoadSuccess();
    }
}
