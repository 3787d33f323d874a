/*
 * Chooses the message table StateConfigFactory builds and how applyState displays a state.
 */
package com.pelrirex.ihaicang.ui.loading;

public enum LoadingState {
    DEFAULT,
    WEB_GREY_BACKGROUND,
    IHAICANG,
    SEARCH
}
