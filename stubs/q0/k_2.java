// Stands in for Room's EntityInsertionAdapter under its shortened name: g() binds an entity,
// h() inserts a list, i() one entity.
package q0;

import androidx.room.RoomDatabase;

import u0.f_2;

public abstract class k_2<T> extends q_2 {
    public k_2(RoomDatabase database) {
        super(database);
    }

    public abstract void g(f_2 statement, T entity);

    public final void h(Iterable<? extends T> entities) {
        final f_2 statement = a();
        try {
            for (T entity : entities) {
                g(statement, entity);
                statement.executeInsert();
            }
        } finally {
            f(statement);
        }
    }

    public final void i(T entity) {
        final f_2 statement = a();
        try {
            g(statement, entity);
            statement.executeInsert();
        } finally {
            f(statement);
        }
    }
}
