// Stands in for Room's RoomDatabase (its shortened members d e y i): a small replacement over
// android.database.sqlite, where the DAO implementations run their SQL.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class RoomDatabase {
    private final SQLiteOpenHelper openHelper;

    // A subclass hands over its database here: an open helper whose onCreate makes the tables.
    protected RoomDatabase(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    // assertNotMainThread: the app runs its Boolean checks on the main thread (Room's
    // allowMainThreadQueries), so there is nothing to assert.
    public void d() {
    }

    public void e() {
        getDatabase().beginTransaction();
    }

    public void y() {
        getDatabase().setTransactionSuccessful();
    }

    public void i() {
        getDatabase().endTransaction();
    }
}
