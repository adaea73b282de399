/*
 * Stores and reads Movie rows in movie_table of a Room database, keeping each favorite as an
 * integer flag of 1 or 0 in the favorite column. The constructor builds four holders that share
 * the database: one binds all thirteen Movie fields for INSERT OR IGNORE, one binds them plus the
 * id for UPDATE OR REPLACE, and two carry fixed SQL for deleting non-favorites and for setting one
 * flag. getFavorites, getByCategory and exceedsCategoryCount bind their arguments at once, but the
 * query itself runs inside a Callable handed to p_2.a, which returns a Single. insertAll,
 * updateFavorite and isFavorite run on the calling thread, between the same calls d, e, y and i on
 * the database, with i in a finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.britetro.spidertv.data.model.Movie;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import q0.o_2;
import q0.p_2;
import q0.q_2;

public final class MovieDaoImpl implements MovieDao {
  /**
   * Passed to each of the four holders when the constructor builds them, and used directly by
   * every query and write method below.
   */
  private final RoomDatabase database;

  /**
   * Its SQL has 13 placeholders in the same column order that the read methods pass to the
   * 13-argument Movie constructor.
   */
  private final q0.k_2<Movie> movieInsertionAdapter;

  /**
   * Its SQL sets all 13 columns and has a 14th placeholder for the WHERE clause, so the id is
   * bound twice.
   */
  private final q0.j_2<Movie> movieUpdateAdapter;

  /**
   * Its SQL removes every row whose favorite column is 0 and keeps every row with any other value.
   */
  private final q_2 deleteNonFavoritesStatement;

  /**
   * One reused statement for updateFavorite: each call takes it with a() and hands it back with
   * f().
   */
  private final q_2 updateFavoriteStatement;

  public MovieDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.movieInsertionAdapter = new q0.k_2<Movie>(database) {
      @Override
      public String d() {
        // With OR IGNORE, SQLite skips a row that would break a uniqueness constraint, such as a
        // repeated key, and keeps the stored row unchanged, including its favorite value.
        return "INSERT OR IGNORE INTO `movie_table` (`id`,`streamDisplayName`,`categoryId`,`streamIcon`,`backdrop`,`viewOrder`,`plot`,`rating`,`genre`,`cast`,`year`,`streamUrl`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final u0.f_2 statement, final Movie entity) {
        if (entity.id == null) {
          statement.T(1);
        } else {
          statement.n(1, entity.id);
        }
        if (entity.streamDisplayName == null) {
          statement.T(2);
        } else {
          statement.n(2, entity.streamDisplayName);
        }
        if (entity.categoryId == null) {
          statement.T(3);
        } else {
          statement.n(3, entity.categoryId);
        }
        if (entity.streamIcon == null) {
          statement.T(4);
        } else {
          statement.n(4, entity.streamIcon);
        }
        if (entity.backdrop == null) {
          statement.T(5);
        } else {
          statement.n(5, entity.backdrop);
        }
        if (entity.viewOrder == null) {
          statement.T(6);
        } else {
          statement.n(6, entity.viewOrder);
        }
        if (entity.plot == null) {
          statement.T(7);
        } else {
          statement.n(7, entity.plot);
        }
        if (entity.rating == null) {
          statement.T(8);
        } else {
          statement.n(8, entity.rating);
        }
        if (entity.genre == null) {
          statement.T(9);
        } else {
          statement.n(9, entity.genre);
        }
        if (entity.cast == null) {
          statement.T(10);
        } else {
          statement.n(10, entity.cast);
        }
        if (entity.year == null) {
          statement.T(11);
        } else {
          statement.n(11, entity.year);
        }
        if (entity.streamUrl == null) {
          statement.T(12);
        } else {
          statement.n(12, entity.streamUrl);
        }
        // The boolean is written as an integer, so a movie whose isFavorite() is true is stored
        // with favorite 1, the value that getFavorites and isFavorite match.
        statement.E(13, entity.isFavorite() ? 1 : 0);
      }
    };
    this.movieUpdateAdapter = new q0.j_2<Movie>(database) {
      @Override
      public String d() {
        // With OR REPLACE, when the new values would break a uniqueness constraint, SQLite deletes
        // the conflicting rows instead of failing the update.
        return "UPDATE OR REPLACE `movie_table` SET `id` = ?,`streamDisplayName` = ?,`categoryId` = ?,`streamIcon` = ?,`backdrop` = ?,`viewOrder` = ?,`plot` = ?,`rating` = ?,`genre` = ?,`cast` = ?,`year` = ?,`streamUrl` = ?,`favorite` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final u0.f_2 statement, final Movie entity) {
        if (entity.id == null) {
          statement.T(1);
        } else {
          statement.n(1, entity.id);
        }
        if (entity.streamDisplayName == null) {
          statement.T(2);
        } else {
          statement.n(2, entity.streamDisplayName);
        }
        if (entity.categoryId == null) {
          statement.T(3);
        } else {
          statement.n(3, entity.categoryId);
        }
        if (entity.streamIcon == null) {
          statement.T(4);
        } else {
          statement.n(4, entity.streamIcon);
        }
        if (entity.backdrop == null) {
          statement.T(5);
        } else {
          statement.n(5, entity.backdrop);
        }
        if (entity.viewOrder == null) {
          statement.T(6);
        } else {
          statement.n(6, entity.viewOrder);
        }
        if (entity.plot == null) {
          statement.T(7);
        } else {
          statement.n(7, entity.plot);
        }
        if (entity.rating == null) {
          statement.T(8);
        } else {
          statement.n(8, entity.rating);
        }
        if (entity.genre == null) {
          statement.T(9);
        } else {
          statement.n(9, entity.genre);
        }
        if (entity.cast == null) {
          statement.T(10);
        } else {
          statement.n(10, entity.cast);
        }
        if (entity.year == null) {
          statement.T(11);
        } else {
          statement.n(11, entity.year);
        }
        if (entity.streamUrl == null) {
          statement.T(12);
        } else {
          statement.n(12, entity.streamUrl);
        }
        statement.E(13, entity.isFavorite() ? 1 : 0);
        // Position 14 fills WHERE `id` = ?, so the row is found by the entity's own id; position 1
        // writes that same id, so the key keeps its value.
        if (entity.id == null) {
          statement.T(14);
        } else {
          statement.n(14, entity.id);
        }
      }
    };
    this.deleteNonFavoritesStatement = new q_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE from movie_table where favorite==0";
        return _query;
      }
    };
    this.updateFavoriteStatement = new q_2(database) {
      @Override
      public String d() {
        // Placeholder 1 takes the new favorite value and placeholder 2 the id, the order in which
        // updateFavorite binds them.
        final String _query = "Update movie_table SET favorite=? where id=?";
        return _query;
      }
    };
  }

  /**
   * Collections.emptyList() is immutable, so a caller that tries to add to the result gets an
   * UnsupportedOperationException.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<Movie>> getFavorites() {
    // Only a flag of exactly 1 matches, the same test that isFavorite uses.
    final String _sql = "SELECT * from movie_table Where favorite ==1";
    // The second argument equals the number of ? in the SQL: 0 here, 1 in getByCategory and
    // isFavorite, 2 in exceedsCategoryCount.
    final o_2 _statement = o_2.f(_sql, 0);
    // No query runs here; call() opens the cursor, so each run reads the table as it is at that
    // moment.
    return p_2.a(new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        final Cursor _cursor = s0.c_2.b(database, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop, so the mapping does not
          // depend on the order in which SELECT * returns columns.
          final int _cursorId = s0.b_2.e(_cursor, "id");
          final int _cursorStreamDisplayName = s0.b_2.e(_cursor, "streamDisplayName");
          final int _cursorCategoryId = s0.b_2.e(_cursor, "categoryId");
          final int _cursorStreamIcon = s0.b_2.e(_cursor, "streamIcon");
          final int _cursorBackdrop = s0.b_2.e(_cursor, "backdrop");
          final int _cursorViewOrder = s0.b_2.e(_cursor, "viewOrder");
          final int _cursorPlot = s0.b_2.e(_cursor, "plot");
          final int _cursorRating = s0.b_2.e(_cursor, "rating");
          final int _cursorGenre = s0.b_2.e(_cursor, "genre");
          final int _cursorCast = s0.b_2.e(_cursor, "cast");
          final int _cursorYear = s0.b_2.e(_cursor, "year");
          final int _cursorStreamUrl = s0.b_2.e(_cursor, "streamUrl");
          final int _cursorFavorite = s0.b_2.e(_cursor, "favorite");
          // getCount() sets the initial capacity; when no row matches, the result is an empty
          // list, not null.
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            // Every text column is read the same way: an SQL NULL becomes a Java null and any
            // other value is read with getString.
            if (_cursor.isNull(_cursorId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorId);
            }
            final String _tmpStreamDisplayName;
            if (_cursor.isNull(_cursorStreamDisplayName)) {
              _tmpStreamDisplayName = null;
            } else {
              _tmpStreamDisplayName = _cursor.getString(_cursorStreamDisplayName);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorCategoryId);
            }
            final String _tmpStreamIcon;
            if (_cursor.isNull(_cursorStreamIcon)) {
              _tmpStreamIcon = null;
            } else {
              _tmpStreamIcon = _cursor.getString(_cursorStreamIcon);
            }
            final String _tmpBackdrop;
            if (_cursor.isNull(_cursorBackdrop)) {
              _tmpBackdrop = null;
            } else {
              _tmpBackdrop = _cursor.getString(_cursorBackdrop);
            }
            final String _tmpViewOrder;
            if (_cursor.isNull(_cursorViewOrder)) {
              _tmpViewOrder = null;
            } else {
              _tmpViewOrder = _cursor.getString(_cursorViewOrder);
            }
            final String _tmpPlot;
            if (_cursor.isNull(_cursorPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getString(_cursorPlot);
            }
            final String _tmpRating;
            if (_cursor.isNull(_cursorRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getString(_cursorRating);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorGenre);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorCast);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorYear);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorStreamUrl);
            }
            final boolean _tmpFavorite;
            // Any non-zero integer becomes true, so the 1 and 0 written by the binders map back to
            // true and false.
            _tmpFavorite = _cursor.getInt(_cursorFavorite) != 0;
            _item = new Movie(_tmpId,_tmpStreamDisplayName,_tmpCategoryId,_tmpStreamIcon,_tmpBackdrop,_tmpViewOrder,_tmpPlot,_tmpRating,_tmpGenre,_tmpCast,_tmpYear,_tmpStreamUrl,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released whether mapping finishes or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // j() is called when this Callable is finalized rather than at the end of call();
        // isFavorite, which runs its query once, calls it right after closing its cursor.
        _statement.j();
      }
    });
  }

  @Override
  public void insertAll(final List<Movie> movies) {
    // Every write in this class uses this order: d and e first, the work and then y inside try,
    // and i in finally, so i runs even when the work throws, while y is reached only when it
    // returns normally.
    database.d();
    database.e();
    try {
      // The whole list goes through the one INSERT OR IGNORE holder between e and y.
      movieInsertionAdapter.h(movies);
      database.y();
    } finally {
      database.i();
    }
  }

  @Override
  public Single<List<Movie>> getByCategory(final String categoryId) {
    // Casting viewOrder sorts it numerically: "2", "10",
    // "9" come out as 2, 9, 10 rather than the text order 10, 2, 9. In SQLite, text with no
    // leading digits casts to 0 and sorts first.
    final String _sql = "SELECT * from movie_table where categoryId=? ORDER BY CAST(viewOrder As integer) asc";
    // The argument is bound here, when getByCategory is called, while the query runs only later in
    // call().
    final o_2 _statement = o_2.f(_sql, 1);
    if (categoryId == null) {
      _statement.T(1);
    } else {
      _statement.n(1, categoryId);
    }
    // The row mapping is the same as in getFavorites; only the WHERE filter and the ORDER BY
    // differ, so a change to Movie's columns must be made in both methods and in both binders.
    return p_2.a(new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        final Cursor _cursor = s0.c_2.b(database, _statement, false, null);
        try {
          final int _cursorId = s0.b_2.e(_cursor, "id");
          final int _cursorStreamDisplayName = s0.b_2.e(_cursor, "streamDisplayName");
          final int _cursorCategoryId = s0.b_2.e(_cursor, "categoryId");
          final int _cursorStreamIcon = s0.b_2.e(_cursor, "streamIcon");
          final int _cursorBackdrop = s0.b_2.e(_cursor, "backdrop");
          final int _cursorViewOrder = s0.b_2.e(_cursor, "viewOrder");
          final int _cursorPlot = s0.b_2.e(_cursor, "plot");
          final int _cursorRating = s0.b_2.e(_cursor, "rating");
          final int _cursorGenre = s0.b_2.e(_cursor, "genre");
          final int _cursorCast = s0.b_2.e(_cursor, "cast");
          final int _cursorYear = s0.b_2.e(_cursor, "year");
          final int _cursorStreamUrl = s0.b_2.e(_cursor, "streamUrl");
          final int _cursorFavorite = s0.b_2.e(_cursor, "favorite");
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorId);
            }
            final String _tmpStreamDisplayName;
            if (_cursor.isNull(_cursorStreamDisplayName)) {
              _tmpStreamDisplayName = null;
            } else {
              _tmpStreamDisplayName = _cursor.getString(_cursorStreamDisplayName);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorCategoryId);
            }
            final String _tmpStreamIcon;
            if (_cursor.isNull(_cursorStreamIcon)) {
              _tmpStreamIcon = null;
            } else {
              _tmpStreamIcon = _cursor.getString(_cursorStreamIcon);
            }
            final String _tmpBackdrop;
            if (_cursor.isNull(_cursorBackdrop)) {
              _tmpBackdrop = null;
            } else {
              _tmpBackdrop = _cursor.getString(_cursorBackdrop);
            }
            final String _tmpViewOrder;
            if (_cursor.isNull(_cursorViewOrder)) {
              _tmpViewOrder = null;
            } else {
              _tmpViewOrder = _cursor.getString(_cursorViewOrder);
            }
            final String _tmpPlot;
            if (_cursor.isNull(_cursorPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getString(_cursorPlot);
            }
            final String _tmpRating;
            if (_cursor.isNull(_cursorRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getString(_cursorRating);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorGenre);
            }
            final String _tmpCast;
            if (_cursor.isNull(_cursorCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorCast);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorYear);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorStreamUrl);
            }
            final boolean _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorFavorite) != 0;
            _item = new Movie(_tmpId,_tmpStreamDisplayName,_tmpCategoryId,_tmpStreamIcon,_tmpBackdrop,_tmpViewOrder,_tmpPlot,_tmpRating,_tmpGenre,_tmpCast,_tmpYear,_tmpStreamUrl,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getFavorites, j() is tied to the finalization of this Callable.
        _statement.j();
      }
    });
  }

  // Sets the favorite flag of the movie with the given id.
  @Override
  public void updateFavorite(final int isFavorite, final String id) {
    database.d();
    // Taking the statement with a() here is paired with f(_stmt) in the finally block below.
    final u0.f_2 _stmt = updateFavoriteStatement.a();
    int _argIndex = 1;
    // The value is written as given. Only 0 and 1 are matched elsewhere: a 2 would be kept by the
    // delete yet left out of getFavorites and isFavorite.
    _stmt.E(_argIndex, isFavorite);
    _argIndex = 2;
    if (id == null) {
      _stmt.T(_argIndex);
    } else {
      _stmt.n(_argIndex, id);
    }
    // Both values are bound before e(); an id that matches no row updates nothing and raises no
    // error.
    database.e();
    try {
      _stmt.q();
      database.y();
    } finally {
      database.i();
      // f hands the statement back only after i(), and because it sits in finally it runs even
      // when q() throws.
      updateFavoriteStatement.f(_stmt);
    }
  }

  @Override
  public Boolean isFavorite(final String id) {
    // EXISTS yields a single row holding 0 or 1; for example, if the row with id "7" has favorite
    // 0, or no row has id "7", the value is 0 and the method returns false.
    final String _sql = "SELECT EXISTS( SELECT 1 from movie_table WHERE id = ? AND favorite == 1)";
    final o_2 _statement = o_2.f(_sql, 1);
    if (id == null) {
      _statement.T(1);
    } else {
      _statement.n(1, id);
    }
    // Unlike the Single queries, this runs at once on the calling thread.
    database.d();
    database.e();
    try {
      final Boolean _result;
      final Cursor _cursor = s0.c_2.b(database, _statement, false, null);
      try {
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          if (_tmp == null) {
            _result = null;
          } else {
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        // y() is reached only after the value has been read; the inner finally then closes the
        // cursor and calls j() before the outer finally calls i().
        database.y();
        return _result;
      } finally {
        _cursor.close();
        _statement.j();
      }
    } finally {
      database.i();
    }
  }

  // Emits true when maxCount is greater than the number of movies in the category.
  @Override
  public Single<Boolean> exceedsCategoryCount(final String categoryId, final int maxCount) {
    // For example, with 5 movies in the category, a maxCount of 5 gives 5 > 5, so 0 and false,
    // while a maxCount of 6 gives 1 and true.
    final String _sql = "SELECT CASE WHEN ? >      (SELECT COUNT(*) FROM movie_table WHERE categoryId = ?) THEN 1 ELSE 0 END";
    final o_2 _statement = o_2.f(_sql, 2);
    int _argIndex = 1;
    // maxCount fills the first placeholder, the left side of >, and categoryId fills the second,
    // inside the COUNT subquery.
    _statement.E(_argIndex, maxCount);
    _argIndex = 2;
    if (categoryId == null) {
      _statement.T(_argIndex);
    } else {
      _statement.n(_argIndex, categoryId);
    }
    return p_2.a(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = s0.c_2.b(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          // If no row comes back or the value is NULL, call() throws q0.i_2 with a message instead
          // of returning null.
          if (_result == null) {
            throw new q0.i_2("Query returned empty result set: " + _statement.c());
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released on both the return path and the throw
          // path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other Single queries, j() waits for this Callable to be finalized.
        _statement.j();
      }
    });
  }
}
