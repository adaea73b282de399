// Stands in for RxJava 2's Single under its shortened name: wraps a real Single and hands each
// shortened member on to the real one.
package io.reactivex;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class u_2<T> extends Single<T> {
    private final SingleSource<T> source;

    public u_2(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T1, T2, R> u_2<R> n(SingleSource<? extends T1> first, SingleSource<? extends T2> second,
                                       BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return new u_2<R>(Single.zip(first, second, zipper));
    }

    public final u_2<T> l(Scheduler scheduler) {
        return new u_2<T>(subscribeOn(scheduler));
    }

    public final u_2<T> i(Scheduler scheduler) {
        return new u_2<T>(observeOn(scheduler));
    }

    public final Disposable j(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    public final l_2<T> m() {
        return new l_2<T>(toObservable());
    }

    public final <R> l_2<R> g(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new l_2<R>(flatMapObservable(mapper));
    }
}
