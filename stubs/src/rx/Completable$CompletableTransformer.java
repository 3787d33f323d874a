/*
 * Stand-in for RxJava 1.1's Completable.CompletableTransformer, which RxLifecycle 0.6.1's
 * transformers implement: RxJava 1.3 (which Retrofit's RxJava adapter needs) names it
 * Completable.Transformer, so without it every bindToLifecycle() fails with NoClassDefFoundError.
 */
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
