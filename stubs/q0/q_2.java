// Stands in for Room's SharedSQLiteStatement under its shortened name: d() gives the SQL, a()
// compiles it, f() lets the statement go.
package q0;

import androidx.room.RoomDatabase;

import u0.f_2;

public abstract class q_2 {
    private final RoomDatabase database;

    public q_2(RoomDatabase database) {
        this.database = database;
    }

    public abstract String d();

    public f_2 a() {
        return new f_2(database.getDatabase().compileStatement(d()));
    }

    public void f(f_2 statement) {
        statement.close();
    }
}
