// Stands in for RxJava 2's Observable under its shortened name: wraps a real Observable.
package io.reactivex;

public class l_2<T> extends Observable<T> implements q_2<T> {
    private final ObservableSource<T> source;

    public l_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> l_2<T> just(T item) {
        return new l_2<T>(Observable.just(item));
    }
}
