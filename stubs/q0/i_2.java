// Stands in for Room's EmptyResultSetException under its shortened name.
package q0;

public class i_2 extends RuntimeException {
    public i_2(String message) {
        super(message);
    }
}
