// Stands in for dagger's Factory under its shortened name.
package r7;

import q8.a_2;

public interface b_2<T> extends a_2<T> {
}
