/*
 * Stores and reads series rows in series_table. Each write calls database.d() and database.e(),
 * then runs its statement, then calls database.y() only if that succeeds and database.i() in
 * finally. The list queries and exceedsCategoryCount bind their arguments at once but run their
 * SQL only inside a p_2.a callable. isFavorite runs its query immediately between the same
 * database calls.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.britetro.spidertv.data.model.Series;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import q0.o_2;
import q0.p_2;
import q0.q_2;

/**
 * Room-style data access for series_table, written as MovieDaoImpl: text columns plus an integer
 * favorite flag written as 0 or 1.
 */
public final class SeriesDaoImpl implements SeriesDao {
  private final RoomDatabase database;

  private final q0.k_2<Series> seriesInsertionAdapter;

  private final q_2 deleteNonFavoritesStatement;

  private final q_2 updateFavoriteStatement;

  public SeriesDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.seriesInsertionAdapter = new q0.k_2<Series>(database) {
      @Override
      public String d() {
        // OR IGNORE skips an inserted row that collides on a unique key, so the stored row keeps
        // its values, favorite included. Placeholders 1 to 7 follow the column list, which the
        // binds in g must match.
        return "INSERT OR IGNORE INTO `series_table` (`id`,`title`,`categoryId`,`icon`,`rating`,`viewOrder`,`favorite`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final u0.f_2 statement, final Series entity) {
        bindText(statement, 1, entity.getId());
        bindText(statement, 2, entity.getTitle());
        bindText(statement, 3, entity.getCategoryId());
        bindText(statement, 4, entity.getIcon());
        bindText(statement, 5, entity.getRating());
        bindText(statement, 6, entity.getViewOrder());
        // Written as 1 or 0, the values that getFavorites, isFavorite and deleteNonFavorites
        // compare against.
        statement.E(7, entity.isFavorite() ? 1 : 0);
      }
    };
    this.deleteNonFavoritesStatement = new q_2(database) {
      @Override
      public String d() {
        return "DELETE from series_table where favorite==0";
      }
    };
    this.updateFavoriteStatement = new q_2(database) {
      @Override
      public String d() {
        // favorite is placeholder 1 and id is placeholder 2, the order in which updateFavorite
        // binds them.
        return "Update series_table SET favorite=? where id=?";
      }
    };
  }

  /**
   * A null value binds SQL NULL through T. Any other string binds as text through n.
   */
  private static void bindText(final u0.f_2 statement, final int index, final String value) {
    if (value == null) {
      statement.T(index);
    } else {
      statement.n(index, value);
    }
  }

  @Override
  public void insertAll(final List<Series> seriesList) {
    database.d();
    database.e();
    try {
      seriesInsertionAdapter.h(seriesList);
      database.y();
    } finally {
      database.i();
    }
  }

  @Override
  public Single<List<Series>> getSeriesByCategory(final String categoryId) {
    // CAST orders viewOrder numerically, so "2" comes before "10". A null categoryId binds NULL,
    // and categoryId=NULL is never true, so the list is empty.
    final o_2 _statement = o_2.f("SELECT * from series_table where categoryId=? ORDER BY CAST(viewOrder As integer) asc", 1);
    if (categoryId == null) {
      _statement.T(1);
    } else {
      _statement.n(1, categoryId);
    }
    return queryList(_statement);
  }

  @Override
  public Single<List<Series>> getFavorites() {
    return queryList(o_2.f("SELECT * from series_table Where favorite ==1", 0));
  }

  /**
   * The SQL runs each time call() runs, not when this method returns. _statement is released only
   * in finalize, so it stays usable for every run.
   */
  private Single<List<Series>> queryList(final o_2 _statement) {
    return p_2.a(new Callable<List<Series>>() {
      @Override
      public List<Series> call() throws Exception {
        final Cursor _cursor = s0.c_2.b(database, _statement, false, null);
        try {
          final int _cursorId = s0.b_2.e(_cursor, "id");
          final int _cursorTitle = s0.b_2.e(_cursor, "title");
          final int _cursorCategoryId = s0.b_2.e(_cursor, "categoryId");
          final int _cursorIcon = s0.b_2.e(_cursor, "icon");
          final int _cursorRating = s0.b_2.e(_cursor, "rating");
          final int _cursorViewOrder = s0.b_2.e(_cursor, "viewOrder");
          final int _cursorFavorite = s0.b_2.e(_cursor, "favorite");
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Text columns are read with getString and get no isNull check. Any nonzero favorite
            // becomes true. Argument order must match the Series constructor.
            _result.add(new Series(_cursor.getString(_cursorId), _cursor.getString(_cursorTitle),
                _cursor.getString(_cursorCategoryId), _cursor.getString(_cursorIcon),
                _cursor.getString(_cursorRating), _cursor.getString(_cursorViewOrder),
                _cursor.getInt(_cursorFavorite) != 0));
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
  public void updateFavorite(final int fav, final String id) {
    database.d();
    // The statement is taken and bound before database.e(). It is handed back through f in finally
    // even if q() throws.
    final u0.f_2 _stmt = updateFavoriteStatement.a();
    _stmt.E(1, fav);
    if (id == null) {
      _stmt.T(2);
    } else {
      _stmt.n(2, id);
    }
    database.e();
    try {
      _stmt.q();
      database.y();
    } finally {
      database.i();
      updateFavoriteStatement.f(_stmt);
    }
  }

  @Override
  public void deleteNonFavorites() {
    database.d();
    final u0.f_2 _stmt = deleteNonFavoritesStatement.a();
    database.e();
    try {
      _stmt.q();
      database.y();
    } finally {
      database.i();
      deleteNonFavoritesStatement.f(_stmt);
    }
  }

  @Override
  public Boolean isFavorite(final String id) {
    final o_2 _statement = o_2.f("SELECT EXISTS( SELECT 1 from series_table WHERE id = ? AND favorite == 1)", 1);
    if (id == null) {
      _statement.T(1);
    } else {
      _statement.n(1, id);
    }
    database.d();
    database.e();
    try {
      final Cursor _cursor = s0.c_2.b(database, _statement, false, null);
      try {
        // Yields null, not false, when there is no first row or its value is NULL.
        final Boolean _result = _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) != 0 : null;
        database.y();
        return _result;
      } finally {
        _cursor.close();
        // Released right after its single use, since no callable keeps it.
        _statement.j();
      }
    } finally {
      database.i();
    }
  }

  // Emits true when maxCount is greater than the number of series in the category.
  @Override
  public Single<Boolean> exceedsCategoryCount(final String categoryId, final int maxCount) {
    // maxCount binds at 1 and categoryId at 2. With 3 series in the category, maxCount 5 gives 1
    // (true) and maxCount 3 gives 0 (false). A null categoryId counts no rows, so any positive
    // maxCount gives true.
    final o_2 _statement = o_2.f("SELECT CASE WHEN ? > (SELECT COUNT(*) FROM series_table WHERE categoryId = ?) THEN 1 ELSE 0 END", 2);
    _statement.E(1, maxCount);
    if (categoryId == null) {
      _statement.T(2);
    } else {
      _statement.n(2, categoryId);
    }
    return p_2.a(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = s0.c_2.b(database, _statement, false, null);
        try {
          // A missing or NULL value throws q0.i_2 with the query text rather than returning false.
          if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
            throw new q0.i_2("Query returned empty result set: " + _statement.c());
          }
          return _cursor.getInt(0) != 0;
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
