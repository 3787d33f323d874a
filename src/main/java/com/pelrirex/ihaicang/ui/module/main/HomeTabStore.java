/*
 * Process-wide holder that passes a requested HomeTab from a writer to a later reader, plus a
 * separate close-request flag. setTab stores the tab and marks it pending, and consumeTab returns
 * it once, then null until the next setTab.
 */
package com.pelrirex.ihaicang.ui.module.main;

public class HomeTabStore {
    private static volatile HomeTabStore instance;

    private HomeTab tab;
    /**
     * It starts true, so a consumeTab before any setTab returns the null tab and clears the flag.
     */
    private boolean tabPending = true;//tab可用性控制
    //标记HomeActivity是否需要关闭
    private boolean closeRequested=false;

    public static HomeTabStore getInstance() {
        // Double-checked locking: volatile lets the unlocked check see a fully built instance, and
        // the inner check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (HomeTabStore.class) {
                if (instance == null) {
                    instance = new HomeTabStore();
                    instance.tabPending = true;
                }
            }
        }
        return instance;
    }

    //每次setTab后tab只返回一次，之后返回null
    public HomeTab consumeTab() {
        if (tabPending) {
            tabPending = false;
            return tab;
        }
        return null;
    }

    public boolean isCloseRequested() {
        return closeRequested;
    }

    public void setCloseRequested(boolean closeRequested) {
        this.closeRequested = closeRequested;
    }

    public void setTab(HomeTab tab) {
        this.tab = tab;
        tabPending = true;
    }
}
