package com.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;

public class InitTest extends AdapterTestBase {

    @Test
    public void loadBeforeInitIsQueuedThenReachesItsAgent() {
        ADParam param = new ADParam(1, "plaque", "plaque-1", "pos");
        manager.loadAd(param);
        assertEquals(ADParam.ADItemStaus_Init, param.getStatus());

        initSdk();

        assertTrue(MiInitializer.getInstance().isInitialized());
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
    }
}
