// Stands in for Room's EntityDeletionOrUpdateAdapter under its shortened name: g() binds an
// entity, h() runs the statement for it and returns the number of rows changed.
package q0;

import androidx.room.RoomDatabase;

import u0.f_2;

public abstract class j_2<T> extends q_2 {
    public j_2(RoomDatabase database) {
        super(database);
    }

    public abstract void g(f_2 statement, T entity);

    public final int h(T entity) {
        final f_2 statement = a();
        try {
            g(statement, entity);
            return statement.q();
        } finally {
            f(statement);
        }
    }
}
