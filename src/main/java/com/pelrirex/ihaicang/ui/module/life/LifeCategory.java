/*
 * Three life categories, each carrying a fixed integer code returned by getCode.
 */
package com.pelrirex.ihaicang.ui.module.life;

public enum LifeCategory {
    HOSPITAL(1), PHARMACY(2), EXERCISE(3);

    private int code;

    LifeCategory(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
