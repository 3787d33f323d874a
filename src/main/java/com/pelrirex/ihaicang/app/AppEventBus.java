package com.pelrirex.ihaicang.app;

import com.squareup.otto.Bus;

/**
 * The app's one event bus; its events are posted and received on the main thread.
 */
public class AppEventBus {
    /**
     * Otto's default Bus throws IllegalStateException when used off the main thread.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
