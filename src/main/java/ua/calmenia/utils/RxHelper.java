/*
 * Zips two, three or four observables with a function that returns an observable for each tuple,
 * then merges those inner observables into one output stream. Every overload performs the same
 * zip-then-merge and differs only in arity. Because merge subscribes to the inner observables
 * concurrently, results from different tuples can interleave instead of arriving in tuple order.
 */
package ua.calmenia.utils;

import rx.Observable;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;

public class RxHelper {

    /**
     * Example: o1 emits a,b and o2 emits 1,2,3; zip pairs (a,1) and (b,2) and never uses 3, and
     * each pair's returned observable is merged into the result.
     */
    public static <T1, T2, R> Observable<R> flatZip(Observable<? extends T1> o1, Observable<? extends T2> o2, Func2<? super T1, ? super T2, Observable<? extends R>> zipFunction) {
        return Observable.merge(Observable.zip(o1, o2, zipFunction));
    }

    public static <T1, T2, T3, R> Observable<R> flatZip(Observable<? extends T1> o1, Observable<? extends T2> o2, Observable<? extends T3> o3, Func3<? super T1, ? super T2, ? super T3, Observable<? extends R>> zipFunction) {
        return Observable.merge(Observable.zip(o1, o2, o3, zipFunction));
    }

    public static <T1, T2, T3, T4, R> Observable<R> flatZip(Observable<? extends T1> o1, Observable<? extends T2> o2, Observable<? extends T3> o3, Observable<? extends T4> o4, Func4<? super T1, ? super T2, ? super T3, ? super T4, Observable<? extends R>> zipFunction) {
        return Observable.merge(Observable.zip(o1, o2, o3, o4, zipFunction));
    }

}
