/*
 * When the host reports the native ad closed, removes the shown view by calling the agent's
 * closeMsg for the param held by the loader.
 */
package com.ad.mi;

import com.vimedia.ad.common.ADParam;

class NativeCloseListener implements ADParam.NativeDataColseListener {
    final TemplateLoadListener loader;

    NativeCloseListener(TemplateLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void nativeClose() {
        loader.agent.closeMsg(loader.adParam);
    }
}
