/*
 * Each of the four constants carries a fixed int, 0 through 3 in declaration order, read back
 * through getValue.
 */
package com.pelrirex.ihaicang.ui.module.main;

/**
 * 表示Home想要进入的频道（tab）
 */
public enum HomeTab {
    LIFE(0),
    TRAFFIC(1),
    INTERACT(2),
    FOUND(3);

    private int value;

    private HomeTab(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
