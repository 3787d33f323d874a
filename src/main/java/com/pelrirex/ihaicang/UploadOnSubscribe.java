/*
 * Defers the upload until something subscribes, then hands that subscriber to
 * ApiService.executeUpload.
 */
package com.pelrirex.ihaicang;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Adapts ApiService.executeUpload to an Observable, so the upload starts once per subscription.
 */
final class UploadOnSubscribe implements Observable.OnSubscribe {
    /**
     * The same file and map are reused by every subscription, so subscribing twice uploads twice.
     */
    private final File file;
    private final Map map;

    private UploadOnSubscribe(File file, Map map) {
        this.file = file;
        this.map = map;
    }

    public static Observable.OnSubscribe create(File file, Map map) {
        return new UploadOnSubscribe(file, map);
    }

    @Override
    public void call(Object subscriber) {
        // Observable.subscribe always supplies a Subscriber here, so the cast holds.
        ApiService.executeUpload(file, map, (Subscriber) subscriber);
    }
}
