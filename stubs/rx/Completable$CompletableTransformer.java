// Stand-in for RxJava 1.1's Completable.CompletableTransformer, which rxlifecycle 0.6.1 names and
// RxJava 1.3 calls Completable.Transformer: the same function type under the old name.
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
