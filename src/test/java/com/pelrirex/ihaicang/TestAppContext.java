package com.pelrirex.ihaicang;

import com.pelrirex.backend.Backend;
import com.pelrirex.backend.WeChatServer;
import com.pelrirex.ihaicang.app.AppContext;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * The tests' Application (robolectric.properties): the app pointed at the backend stand-in and
 * WeChat's API stand-in, which start once per JVM.
 */
public class TestAppContext extends AppContext {

    @Override
    public void onCreate() {
        // The base URL is set before super.onCreate() so it is already in place while the app
        // starts up.
        System.setProperty("ihaicang.base_url", Backend.start());
        // WeChatServer.start() returns properties, and they are merged into the system properties.
        System.getProperties().putAll(WeChatServer.start());
        super.onCreate();
    }

    /**
     * Subscribes and idles the main looper until the observable ends (10 s at most), as the app's
     * results are observed on the main thread.
     */
    public static <T> TestSubscriber<T> await(Observable<T> observable) throws InterruptedException {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Ends on completion or on an error. An observable that never ends waits out the whole
        // limit.
        Screens.idleUntil(() -> subscriber.getCompletions() > 0 || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }

    /** The first value of the observable, which must end without error. */
    public static <T> T value(Observable<T> observable) throws InterruptedException {
        TestSubscriber<T> subscriber = await(observable);
        subscriber.assertNoErrors();
        // Throws IndexOutOfBoundsException if the observable completed without emitting a value.
        return subscriber.getOnNextEvents().get(0);
    }
}
