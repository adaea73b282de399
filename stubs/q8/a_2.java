// Stands in for javax.inject.Provider under its shortened name.
package q8;

public interface a_2<T> {
    T get();
}
