/*
 * Stand-in for the host ad framework's ad manager (not part of this project): logs closed
 * positions.
 */
package com.vimedia.ad.common;

import com.vimedia.core.common.utils.LogUtil;

public class ADManager {
    private static final ADManager instance = new ADManager();

    public static ADManager getInstance() {
        return instance;
    }

    public void closeAD(String positionName) {
        LogUtil.i("ADManager", "closeAD " + positionName);
    }
}
