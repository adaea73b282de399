/*
 * Stores and reads rows of live_table as LiveStream objects. The constructor builds three reusable
 * statement holders from the shared RoomDatabase: an INSERT OR REPLACE, an UPDATE OR REPLACE keyed
 * by streamId, and a DELETE of every row. Writes bind LiveStream fields to the placeholders in
 * column order and run straight away on the calling thread. Each query binds its argument first,
 * then returns a Single built from a Callable. That Callable opens a cursor, turns every row into
 * a LiveStream through the same column mapping, and closes the cursor in a finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.britetro.spidertv.data.model.LiveStream;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import q0.j_2;
import q0.k_2;
import q0.o_2;
import q0.p_2;
import q0.q_2;

import s0.b_2;
import s0.c_2;

import u0.f_2;

public final class LiveStreamDaoImpl implements LiveStreamDao {
  /**
   * Database shared by the three statement holders and by every query Callable, so all reads and
   * writes in this class go through one instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert for each list it writes.
   */
  private final k_2<LiveStream> __insertionAdapterOfLiveStream;

  /**
   * Holds the update statement; the bind order below puts streamId at both the first and the last
   * placeholder.
   */
  private final j_2<LiveStream> __updateAdapterOfLiveStream;

  /**
   * Holds the statement deleteAll runs; nothing is bound to it, so the same statement serves every
   * call.
   */
  private final q_2 __preparedStmtOfClear;

  public LiveStreamDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveStream = new k_2<LiveStream>(__db) {
      @Override
      public String d() {
        // nullif turns a streamId of 0 into NULL and passes any other value through, so 0 is
        // written as NULL and 42 as 42. OR REPLACE makes a row that clashes on a unique or primary
        // key replace the stored row instead of failing the statement.
        return "INSERT OR REPLACE INTO `live_table` (`streamId`,`id`,`streamDisplayName`,`categoryId`,`streamIcon`,`viewOrder`,`tvArchive`,`hasEPG`,`streamUrl`,`isFavorite`,`isLocked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, LiveStream value) {
        // Placeholder numbers 1 to 11 follow the column list in the SQL, so adding, removing or
        // reordering a column means changing both the SQL and these indexes.
        stmt.E(1, value.getStreamId());
        // Boxed and String fields are checked for null and take the T call in that case; the other
        // fields are passed to E for numbers or n for text.
        if (value.id == null) {
          stmt.T(2);
        } else {
          stmt.E(2, value.id);
        }
        if (value.streamDisplayName == null) {
          stmt.T(3);
        } else {
          stmt.n(3, value.streamDisplayName);
        }
        if (value.categoryId == null) {
          stmt.T(4);
        } else {
          stmt.E(4, value.categoryId);
        }
        if (value.streamIcon == null) {
          stmt.T(5);
        } else {
          stmt.n(5, value.streamIcon);
        }
        if (value.viewOrder == null) {
          stmt.T(6);
        } else {
          stmt.E(6, value.viewOrder);
        }
        // tvArchive, hasEPG, isFavorite and isLocked have no null branch here, unlike the boxed
        // fields above.
        stmt.E(7, value.tvArchive);
        stmt.E(8, value.hasEPG);
        if (value.streamUrl == null) {
          stmt.T(9);
        } else {
          stmt.n(9, value.streamUrl);
        }
        stmt.E(10, value.isFavorite);
        stmt.E(11, value.isLocked);
      }
    };
    this.__updateAdapterOfLiveStream = new j_2<LiveStream>(__db) {
      @Override
      public String d() {
        // The row to change is found by the streamId in the WHERE clause. With OR REPLACE, a clash
        // on another unique key replaces the clashing row rather than aborting the update.
        return "UPDATE OR REPLACE `live_table` SET `streamId` = ?,`id` = ?,`streamDisplayName` = ?,`categoryId` = ?,`streamIcon` = ?,`viewOrder` = ?,`tvArchive` = ?,`hasEPG` = ?,`streamUrl` = ?,`isFavorite` = ?,`isLocked` = ? WHERE `streamId` = ?";
      }

      @Override
      public void g(f_2 stmt, LiveStream value) {
        stmt.E(1, value.getStreamId());
        if (value.id == null) {
          stmt.T(2);
        } else {
          stmt.E(2, value.id);
        }
        if (value.streamDisplayName == null) {
          stmt.T(3);
        } else {
          stmt.n(3, value.streamDisplayName);
        }
        if (value.categoryId == null) {
          stmt.T(4);
        } else {
          stmt.E(4, value.categoryId);
        }
        if (value.streamIcon == null) {
          stmt.T(5);
        } else {
          stmt.n(5, value.streamIcon);
        }
        if (value.viewOrder == null) {
          stmt.T(6);
        } else {
          stmt.E(6, value.viewOrder);
        }
        stmt.E(7, value.tvArchive);
        stmt.E(8, value.hasEPG);
        if (value.streamUrl == null) {
          stmt.T(9);
        } else {
          stmt.n(9, value.streamUrl);
        }
        stmt.E(10, value.isFavorite);
        stmt.E(11, value.isLocked);
        // Placeholder 12 is the WHERE value, so the row is matched by the same streamId that is
        // written back into placeholder 1.
        stmt.E(12, value.getStreamId());
      }
    };
    this.__preparedStmtOfClear = new q_2(__db) {
      @Override
      public String d() {
        // No WHERE clause, so every row of live_table goes, whatever its category or flags.
        final String _query = "DELETE from live_table";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Streams that are marked as favourite in item_settings_table.
  @Override
  public Single<List<LiveStream>> getFavorites() {
    // A stream is kept when item_settings_table has at least one row with origin 1, entityId equal
    // to the stream's id, and isFavorite 1. A stream with a NULL id never matches the comparison.
    // The isFavorite value returned is the stream's own column, not the one from the settings
    // table.
    final String _sql = "SELECT * from live_table Where (Select count(id) from item_settings_table where item_settings_table.origin=1 and item_settings_table.entityId= live_table.id AND item_settings_table.isFavorite==1)>0  ORDER BY id";
    final o_2 _statement = o_2.f(_sql, 0);
    return p_2.a(new Callable<List<LiveStream>>() {
      @Override
      public List<LiveStream> call() throws Exception {
        // The cursor is opened when call() runs, not when this method returns the Single.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, so the mapping does not
          // depend on the order of the SELECT * columns.
          final int _cursorIndexOfStreamId = b_2.e(_cursor, "streamId");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfStreamDisplayName = b_2.e(_cursor, "streamDisplayName");
          final int _cursorIndexOfCategoryId = b_2.e(_cursor, "categoryId");
          final int _cursorIndexOfStreamIcon = b_2.e(_cursor, "streamIcon");
          final int _cursorIndexOfViewOrder = b_2.e(_cursor, "viewOrder");
          final int _cursorIndexOfTvArchive = b_2.e(_cursor, "tvArchive");
          final int _cursorIndexOfHasEPG = b_2.e(_cursor, "hasEPG");
          final int _cursorIndexOfStreamUrl = b_2.e(_cursor, "streamUrl");
          final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "isFavorite");
          final int _cursorIndexOfIsLocked = b_2.e(_cursor, "isLocked");
          // getCount only sizes the list up front; rows are still added one by one as the cursor
          // moves.
          final List<LiveStream> _result = new ArrayList<LiveStream>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveStream _item;
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            final Integer _tmpId;
            // Nullable columns are checked with isNull, so a NULL becomes null in the object
            // rather than the number getInt would give back.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpStreamDisplayName;
            if (_cursor.isNull(_cursorIndexOfStreamDisplayName)) {
              _tmpStreamDisplayName = null;
            } else {
              _tmpStreamDisplayName = _cursor.getString(_cursorIndexOfStreamDisplayName);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final String _tmpStreamIcon;
            if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
              _tmpStreamIcon = null;
            } else {
              _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
            }
            final Integer _tmpViewOrder;
            if (_cursor.isNull(_cursorIndexOfViewOrder)) {
              _tmpViewOrder = null;
            } else {
              _tmpViewOrder = _cursor.getInt(_cursorIndexOfViewOrder);
            }
            final int _tmpTvArchive;
            // Columns read with plain getInt have no null check, so the object always gets a
            // number for them.
            _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
            final int _tmpHasEPG;
            _tmpHasEPG = _cursor.getInt(_cursorIndexOfHasEPG);
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpIsLocked;
            _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked);
            // Arguments follow the same eleven-column order used when binding the insert and
            // update statements.
            _item = new LiveStream(_tmpStreamId,_tmpId,_tmpStreamDisplayName,_tmpCategoryId,_tmpStreamIcon,_tmpViewOrder,_tmpTvArchive,_tmpHasEPG,_tmpStreamUrl,_tmpIsFavorite,_tmpIsLocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a read or the LiveStream constructor
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // finalize runs only when the garbage collector reclaims this Callable, so the bound
        // statement stays available for every call() until then.
        _statement.j();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.d();
    // The statement is fetched before the database calls, and it is handed back in the finally
    // block.
    final f_2 _stmt = __preparedStmtOfClear.a();
    __db.e();
    try {
      // q runs the delete between e and y; if it throws, y is skipped and control goes straight to
      // the finally block.
      _stmt.q();
      __db.y();
    } finally {
      // Both i and the hand-back of the statement sit in finally, so they run whether the delete
      // succeeds or throws.
      __db.i();
      __preparedStmtOfClear.f(_stmt);
    }
  }

  @Override
  public Single<List<LiveStream>> getAllStreams() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * from live_table";
    final o_2 _statement = o_2.f(_sql, 0);
    return p_2.a(new Callable<List<LiveStream>>() {
      @Override
      public List<LiveStream> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = b_2.e(_cursor, "streamId");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfStreamDisplayName = b_2.e(_cursor, "streamDisplayName");
          final int _cursorIndexOfCategoryId = b_2.e(_cursor, "categoryId");
          final int _cursorIndexOfStreamIcon = b_2.e(_cursor, "streamIcon");
          final int _cursorIndexOfViewOrder = b_2.e(_cursor, "viewOrder");
          final int _cursorIndexOfTvArchive = b_2.e(_cursor, "tvArchive");
          final int _cursorIndexOfHasEPG = b_2.e(_cursor, "hasEPG");
          final int _cursorIndexOfStreamUrl = b_2.e(_cursor, "streamUrl");
          final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "isFavorite");
          final int _cursorIndexOfIsLocked = b_2.e(_cursor, "isLocked");
          final List<LiveStream> _result = new ArrayList<LiveStream>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveStream _item;
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpStreamDisplayName;
            if (_cursor.isNull(_cursorIndexOfStreamDisplayName)) {
              _tmpStreamDisplayName = null;
            } else {
              _tmpStreamDisplayName = _cursor.getString(_cursorIndexOfStreamDisplayName);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final String _tmpStreamIcon;
            if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
              _tmpStreamIcon = null;
            } else {
              _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
            }
            final Integer _tmpViewOrder;
            if (_cursor.isNull(_cursorIndexOfViewOrder)) {
              _tmpViewOrder = null;
            } else {
              _tmpViewOrder = _cursor.getInt(_cursorIndexOfViewOrder);
            }
            final int _tmpTvArchive;
            _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
            final int _tmpHasEPG;
            _tmpHasEPG = _cursor.getInt(_cursorIndexOfHasEPG);
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpIsLocked;
            _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked);
            _item = new LiveStream(_tmpStreamId,_tmpId,_tmpStreamDisplayName,_tmpCategoryId,_tmpStreamIcon,_tmpViewOrder,_tmpTvArchive,_tmpHasEPG,_tmpStreamUrl,_tmpIsFavorite,_tmpIsLocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.j();
      }
    });
  }

  @Override
  public void insert(List<LiveStream> list) {
    __db.d();
    __db.e();
    try {
      // The whole list is written between e and y, so one failing row throws before y is reached.
      // The finally block then runs i, as in deleteAll. Because the insert uses OR REPLACE, a
      // stream whose key already exists overwrites the stored row.
      __insertionAdapterOfLiveStream.h(list);
      __db.y();
    } finally {
      __db.i();
    }
  }

  // Streams whose display name contains the given text.
  @Override
  public Single<List<LiveStream>> searchByName(String name) {
    // The argument is wrapped in % on both sides, so "news" matches "World News 24". SQLite's
    // default LIKE ignores ASCII case, and any % or _ inside the argument also acts as a wildcard.
    // An empty string matches every non-NULL name.
    final String _sql = "SELECT * from live_table where streamDisplayName LIKE '%'|| ? || '%'";
    final o_2 _statement = o_2.f(_sql, 1);
    int _argIndex = 1;
    // A null name makes the concatenated pattern NULL, and LIKE against NULL matches no row, so
    // the list comes back empty.
    if (name == null) {
      _statement.T(_argIndex);
    } else {
      _statement.n(_argIndex, name);
    }
    return p_2.a(new Callable<List<LiveStream>>() {
      @Override
      public List<LiveStream> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = b_2.e(_cursor, "streamId");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfStreamDisplayName = b_2.e(_cursor, "streamDisplayName");
          final int _cursorIndexOfCategoryId = b_2.e(_cursor, "categoryId");
          final int _cursorIndexOfStreamIcon = b_2.e(_cursor, "streamIcon");
          final int _cursorIndexOfViewOrder = b_2.e(_cursor, "viewOrder");
          final int _cursorIndexOfTvArchive = b_2.e(_cursor, "tvArchive");
          final int _cursorIndexOfHasEPG = b_2.e(_cursor, "hasEPG");
          final int _cursorIndexOfStreamUrl = b_2.e(_cursor, "streamUrl");
          final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "isFavorite");
          final int _cursorIndexOfIsLocked = b_2.e(_cursor, "isLocked");
          final List<LiveStream> _result = new ArrayList<LiveStream>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveStream _item;
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpStreamDisplayName;
            if (_cursor.isNull(_cursorIndexOfStreamDisplayName)) {
              _tmpStreamDisplayName = null;
            } else {
              _tmpStreamDisplayName = _cursor.getString(_cursorIndexOfStreamDisplayName);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final String _tmpStreamIcon;
            if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
              _tmpStreamIcon = null;
            } else {
              _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
            }
            final Integer _tmpViewOrder;
            if (_cursor.isNull(_cursorIndexOfViewOrder)) {
              _tmpViewOrder = null;
            } else {
              _tmpViewOrder = _cursor.getInt(_cursorIndexOfViewOrder);
            }
            final int _tmpTvArchive;
            _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
            final int _tmpHasEPG;
            _tmpHasEPG = _cursor.getInt(_cursorIndexOfHasEPG);
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpIsLocked;
            _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked);
            _item = new LiveStream(_tmpStreamId,_tmpId,_tmpStreamDisplayName,_tmpCategoryId,_tmpStreamIcon,_tmpViewOrder,_tmpTvArchive,_tmpHasEPG,_tmpStreamUrl,_tmpIsFavorite,_tmpIsLocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.j();
      }
    });
  }

  // Streams of one category, with favourite and locked flags taken from item_settings_table.
  @Override
  public Single<List<LiveStream>> getByCategoryId(String categoryId) {
    // isFavorite and isLocked are not read from live_table. Each is an EXISTS over
    // item_settings_table (origin 1, entityId equal to the row's id), which yields 1 or 0. CAST
    // sorts viewOrder as a number, so "9" comes before "10" even if it is stored as text.
    final String _sql = "SELECT streamId, id, streamDisplayName, categoryId, streamIcon, viewOrder,tvArchive,hasEPG, streamUrl, (SELECT EXISTS( SELECT 1 from item_settings_table WHERE entityId = ctable.id AND origin=1 AND isFavorite == 1)) as isFavorite, (SELECT EXISTS( SELECT 1 from item_settings_table WHERE entityId = ctable.id AND origin=1 AND isLocked == 1)) as isLocked from live_table as ctable where categoryId =? ORDER BY CAST(viewOrder As integer) asc";
    final o_2 _statement = o_2.f(_sql, 1);
    int _argIndex = 1;
    // A null categoryId compares as NULL with "categoryId =", which matches no row, so the result
    // is an empty list.
    if (categoryId == null) {
      _statement.T(_argIndex);
    } else {
      _statement.n(_argIndex, categoryId);
    }
    return p_2.a(new Callable<List<LiveStream>>() {
      @Override
      public List<LiveStream> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = b_2.e(_cursor, "streamId");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfStreamDisplayName = b_2.e(_cursor, "streamDisplayName");
          final int _cursorIndexOfCategoryId = b_2.e(_cursor, "categoryId");
          final int _cursorIndexOfStreamIcon = b_2.e(_cursor, "streamIcon");
          final int _cursorIndexOfViewOrder = b_2.e(_cursor, "viewOrder");
          final int _cursorIndexOfTvArchive = b_2.e(_cursor, "tvArchive");
          final int _cursorIndexOfHasEPG = b_2.e(_cursor, "hasEPG");
          final int _cursorIndexOfStreamUrl = b_2.e(_cursor, "streamUrl");
          final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "isFavorite");
          final int _cursorIndexOfIsLocked = b_2.e(_cursor, "isLocked");
          final List<LiveStream> _result = new ArrayList<LiveStream>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveStream _item;
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpStreamDisplayName;
            if (_cursor.isNull(_cursorIndexOfStreamDisplayName)) {
              _tmpStreamDisplayName = null;
            } else {
              _tmpStreamDisplayName = _cursor.getString(_cursorIndexOfStreamDisplayName);
            }
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final String _tmpStreamIcon;
            if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
              _tmpStreamIcon = null;
            } else {
              _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
            }
            final Integer _tmpViewOrder;
            if (_cursor.isNull(_cursorIndexOfViewOrder)) {
              _tmpViewOrder = null;
            } else {
              _tmpViewOrder = _cursor.getInt(_cursorIndexOfViewOrder);
            }
            final int _tmpTvArchive;
            _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
            final int _tmpHasEPG;
            _tmpHasEPG = _cursor.getInt(_cursorIndexOfHasEPG);
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final int _tmpIsFavorite;
            // Here the isFavorite and isLocked values are the 0 or 1 results of the EXISTS
            // subqueries, not the stored table columns.
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpIsLocked;
            _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked);
            _item = new LiveStream(_tmpStreamId,_tmpId,_tmpStreamDisplayName,_tmpCategoryId,_tmpStreamIcon,_tmpViewOrder,_tmpTvArchive,_tmpHasEPG,_tmpStreamUrl,_tmpIsFavorite,_tmpIsLocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.j();
      }
    });
  }
}
