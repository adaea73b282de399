// Stands in for Room's SupportSQLiteStatement under its shortened name: a compiled statement that
// binds values with their types (E long, T null, n text) and runs them.
package u0;

import android.database.sqlite.SQLiteStatement;

import java.io.Closeable;

public class f_2 implements Closeable {
    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void E(int index, long value) {
        statement.bindLong(index, value);
    }

    public void T(int index) {
        statement.bindNull(index);
    }

    public void n(int index, String value) {
        statement.bindString(index, value);
    }

    public int q() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void close() {
        statement.close();
    }
}
