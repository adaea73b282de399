// Stands in for androidx.lifecycle's MutableLiveData under its shortened name (k = setValue).
package androidx.lifecycle;

public class s_2<T> extends MutableLiveData<T> {
    public void k(T value) {
        setValue(value);
    }
}
