package com.ad.mi;

/**
 * Agent for "natVideo"; MiAdManager ignores that type everywhere, so there is nothing to set up.
 */
public class NatVideoAgent {

    /**
     * Always returns true and ignores its arguments.
     */
    public boolean init(String... args) {
        return true;
    }
}
