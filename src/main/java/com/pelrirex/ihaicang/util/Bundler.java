/*
 * Fluent builder around one Bundle: of() creates it with a first entry, put() adds entries and
 * returns the same builder for chaining, and build() hands back that same Bundle.
 */
package com.pelrirex.ihaicang.util;

import android.os.Bundle;

import java.io.Serializable;

/**
 * desc: 利用builder标志,存储和传递参数
 */
public class Bundler {

    private Bundle args;


    private Bundler() {
        args = new Bundle();

    }

    public static Bundler of(String key, Serializable value) {
        return new Bundler().put(key, value);
    }

    public static Bundler of(String key, boolean value) {
        return new Bundler().put(key, value);

    }

    /**
     * Putting a key that is already present replaces its earlier value.
     */
    public Bundler put(String key, Serializable value) {

        args.putSerializable(key, value);
        return this;
    }

    public Bundler put(String key, boolean value) {
        args.putBoolean(key, value);
        return this;
    }

    public Bundle build() {
        return args;
    }
}
