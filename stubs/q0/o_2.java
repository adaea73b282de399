// Stands in for Room's RoomSQLiteQuery under its shortened name: SQL plus its arguments, kept
// with their types (E long, T null, n text) until bindTo() binds them to a compiled query.
package q0;

import android.database.sqlite.SQLiteProgram;

public class o_2 {
    private final String sql;
    private final Object[] args;

    private o_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static o_2 f(String sql, int argCount) {
        return new o_2(sql, argCount);
    }

    public void E(int index, long value) {
        args[index - 1] = value;
    }

    public void T(int index) {
        args[index - 1] = null;
    }

    public void n(int index, String value) {
        args[index - 1] = value;
    }

    public String c() {
        return sql;
    }

    // release: nothing is pooled here.
    public void j() {
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else if (args[i] instanceof Long) {
                program.bindLong(i + 1, (Long) args[i]);
            } else {
                program.bindString(i + 1, (String) args[i]);
            }
        }
    }
}
