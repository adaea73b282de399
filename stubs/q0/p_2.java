// Stands in for Room's RxRoom under its shortened name: a(callable) is a Single that runs the
// query on subscribe; a null result is an error (i_2), as in Room.
package q0;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class p_2 {
    public static <T> Single<T> a(final Callable<T> callable) {
        return Single.fromCallable(() -> {
            T result = callable.call();
            if (result == null) {
                throw new i_2("Query returned empty result set");
            }
            return result;
        });
    }
}
