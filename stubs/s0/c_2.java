// Stands in for Room's DBUtil under its shortened name: b() runs a query with its typed arguments
// bound and returns the cursor.
package s0;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import q0.o_2;

public class c_2 {
    public static Cursor b(RoomDatabase db, final o_2 query, boolean maybeCopy, CancellationSignal signal) {
        return db.getDatabase().rawQueryWithFactory((database, driver, editTable, sqliteQuery) -> {
            query.bindTo(sqliteQuery);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.c(), null, null, signal);
    }
}
