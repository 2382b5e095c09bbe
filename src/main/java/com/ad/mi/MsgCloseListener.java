package com.ad.mi;

import com.vimedia.ad.common.ADParam;

/**
 * Routes a native close of msg data to the agent's closeMsg for the same param.
 */
class MsgCloseListener implements ADParam.NativeDataColseListener {
    final MsgLoadListener loadListener;

    MsgCloseListener(MsgLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Runs once the param's native data is set closed; closeMsg gets that same param.
     */
    @Override
    public void nativeClose() {
        loadListener.agent.closeMsg(loadListener.param);
    }
}
