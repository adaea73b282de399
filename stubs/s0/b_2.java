// Stands in for Room's CursorUtil under its shortened name: e() is getColumnIndexOrThrow.
package s0;

import android.database.Cursor;

public class b_2 {
    public static int e(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
