/*
 * Keeps live categories in liveCat_table: insert writes a whole batch, replacing rows that clash
 * on a key, deleteAll clears the table, and getCategories returns the rows as a list. The read
 * doesn't use the stored isLocked column. Instead it derives isLocked for each category from
 * item_settings_table rows with origin 2, drops categories with no rows in live_table except the
 * one with id -1, and sorts by viewOrder read as a number. Every field is bound and read with its
 * own null check.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.britetro.spidertv.data.model.LiveCategory;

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

public final class LiveCategoryDaoImpl implements LiveCategoryDao {
    /**
     * Shared by the writes and the read; deleteAll and insert bracket their work with d(), e(),
     * then i() in finally.
     */
    private final RoomDatabase db;

    /**
     * Binds all eight columns including id, so rows keep the ids given by the caller; OR REPLACE
     * overwrites a row that clashes on a unique key, such as a repeated id if id is the key.
     */
    private final k_2<LiveCategory> insertionAdapter;

    private final j_2<LiveCategory> updateAdapter;

    private final q_2 deleteStatement;

    public LiveCategoryDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new k_2<LiveCategory>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `liveCat_table` (`id`,`categoryName`,`categoryType`,`categoryIcon`,`viewOrder`,`chCount`,`isLocked`,`parent`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final f_2 statement, final LiveCategory entity) {
                if (entity.id == null) {
                    statement.T(1);
                } else {
                    statement.n(1, entity.id);
                }
                if (entity.categoryName == null) {
                    statement.T(2);
                } else {
                    statement.n(2, entity.categoryName);
                }
                if (entity.categoryType == null) {
                    statement.T(3);
                } else {
                    statement.E(3, entity.categoryType);
                }
                if (entity.categoryIcon == null) {
                    statement.T(4);
                } else {
                    statement.n(4, entity.categoryIcon);
                }
                // viewOrder is kept as text; getCategories casts it to integer only for sorting.
                if (entity.viewOrder == null) {
                    statement.T(5);
                } else {
                    statement.n(5, entity.viewOrder);
                }
                if (entity.chCount == null) {
                    statement.T(6);
                } else {
                    statement.E(6, entity.chCount);
                }
                final Integer _tmp;
                // A null isLocked takes the T() branch below rather than being stored as 0; true
                // and false become 1 and 0.
                _tmp = entity.isLocked == null ? null : (entity.isLocked ? 1 : 0);
                if (_tmp == null) {
                    statement.T(7);
                } else {
                    statement.E(7, _tmp);
                }
                if (entity.parent == null) {
                    statement.T(8);
                } else {
                    statement.E(8, entity.parent);
                }
            }
        };
        this.updateAdapter = new j_2<LiveCategory>(__db) {
            @Override
            public String d() {
                // Positions 1 to 8 set every column and position 9 is the WHERE id, bound from the
                // same entity id.
                return "UPDATE OR REPLACE `liveCat_table` SET `id` = ?,`categoryName` = ?,`categoryType` = ?,`categoryIcon` = ?,`viewOrder` = ?,`chCount` = ?,`isLocked` = ?,`parent` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final f_2 statement, final LiveCategory entity) {
                if (entity.id == null) {
                    statement.T(1);
                } else {
                    statement.n(1, entity.id);
                }
                if (entity.categoryName == null) {
                    statement.T(2);
                } else {
                    statement.n(2, entity.categoryName);
                }
                if (entity.categoryType == null) {
                    statement.T(3);
                } else {
                    statement.E(3, entity.categoryType);
                }
                if (entity.categoryIcon == null) {
                    statement.T(4);
                } else {
                    statement.n(4, entity.categoryIcon);
                }
                if (entity.viewOrder == null) {
                    statement.T(5);
                } else {
                    statement.n(5, entity.viewOrder);
                }
                if (entity.chCount == null) {
                    statement.T(6);
                } else {
                    statement.E(6, entity.chCount);
                }
                final Integer _tmp;
                _tmp = entity.isLocked == null ? null : (entity.isLocked ? 1 : 0);
                if (_tmp == null) {
                    statement.T(7);
                } else {
                    statement.E(7, _tmp);
                }
                if (entity.parent == null) {
                    statement.T(8);
                } else {
                    statement.E(8, entity.parent);
                }
                // Repeats the id for the WHERE clause, with the same null branch as position 1.
                if (entity.id == null) {
                    statement.T(9);
                } else {
                    statement.n(9, entity.id);
                }
            }
        };
        this.deleteStatement = new q_2(__db) {
            @Override
            public String d() {
                // No WHERE clause: every category row is removed, including the one with id -1.
                final String _query = "DELETE from liveCat_table";
                return _query;
            }
        };
    }

    /**
     * Returns an immutable empty list: no converter classes are listed for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void deleteAll() {
        // a() obtains the statement before e(), and f() gives it back inside finally after i(), so
        // it is handed back even when q() throws.
        this.db.d();
        final f_2 _stmt = this.deleteStatement.a();
        this.db.e();
        try {
            _stmt.q();
            // y() is reached only if q() returns normally.
            db.y();
        } finally {
            this.db.i();
            this.deleteStatement.f(_stmt);
        }
    }

    @Override
    public void insert(List<LiveCategory> liveCategories) {
        this.db.d();
        this.db.e();
        try {
            // The whole list goes through one h() call between e() and i(); y() is skipped if
            // writing any element throws.
            this.insertionAdapter.h(liveCategories);
            this.db.y();
        } finally {
            this.db.i();
        }
    }

    @Override
    public Single<List<LiveCategory>> getCategories() {
        // Three parts. The isLocked column is a subquery that is 1 when item_settings_table has a
        // row with entityId equal to this category's id, origin 2 and isLocked 1, and 0 otherwise
        // (EXISTS ignores the selected 2). The WHERE keeps a category only if live_table has at
        // least one row with that categoryId, or if its id is -1. ORDER BY casts viewOrder so "2"
        // sorts before "10", where text order would put "10" first; text that isn't a number casts
        // to 0.
        final String _sql = "SELECT id, categoryName, categoryType, categoryIcon, viewOrder, chCount, (SELECT EXISTS( SELECT 2 from item_settings_table WHERE entityId = LC_table.id AND origin=2 AND isLocked == 1)) as isLocked, parent from liveCat_table as LC_table Where (Select count(id) from live_table where live_table.categoryId= LC_table.id)>0 or id = -1 ORDER BY CAST(viewOrder As integer) asc";
        // No parameters, so nothing is bound and every run of call() can use the statement as it
        // is.
        final o_2 _statement = o_2.f(_sql, 0);
        return p_2.a(new Callable<List<LiveCategory>>() {
            @Override
            public List<LiveCategory> call() throws Exception {
                // The query runs inside call(); getCategories itself only builds the statement.
                final Cursor _cursor = c_2.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.e(_cursor, "id");
                    final int _cursorIndexOfCategoryName = b_2.e(_cursor, "categoryName");
                    final int _cursorIndexOfCategoryType = b_2.e(_cursor, "categoryType");
                    final int _cursorIndexOfCategoryIcon = b_2.e(_cursor, "categoryIcon");
                    final int _cursorIndexOfViewOrder = b_2.e(_cursor, "viewOrder");
                    final int _cursorIndexOfChCount = b_2.e(_cursor, "chCount");
                    final int _cursorIndexOfIsLocked = b_2.e(_cursor, "isLocked");
                    final int _cursorIndexOfParent = b_2.e(_cursor, "parent");
                    // Sized from the row count; no rows gives an empty list rather than an
                    // exception, unlike getSettings.
                    final List<LiveCategory> _result = new ArrayList<LiveCategory>(_cursor.getCount());
                    // moveToNext from the start position visits each row once, beginning with the
                    // first.
                    while (_cursor.moveToNext()) {
                        final LiveCategory _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final Integer _tmpCategoryType;
                        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                            _tmpCategoryType = null;
                        } else {
                            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
                        }
                        final String _tmpCategoryIcon;
                        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
                            _tmpCategoryIcon = null;
                        } else {
                            _tmpCategoryIcon = _cursor.getString(_cursorIndexOfCategoryIcon);
                        }
                        final String _tmpViewOrder;
                        if (_cursor.isNull(_cursorIndexOfViewOrder)) {
                            _tmpViewOrder = null;
                        } else {
                            _tmpViewOrder = _cursor.getString(_cursorIndexOfViewOrder);
                        }
                        final Integer _tmpChCount;
                        if (_cursor.isNull(_cursorIndexOfChCount)) {
                            _tmpChCount = null;
                        } else {
                            _tmpChCount = _cursor.getInt(_cursorIndexOfChCount);
                        }
                        final Boolean _tmpIsLocked;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsLocked)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
                        }
                        // The subquery always yields 0 or 1, so isLocked comes back as true or
                        // false, never null, even when the stored column is null.
                        _tmpIsLocked = _tmp == null ? null : _tmp != 0;
                        final Integer _tmpParent;
                        if (_cursor.isNull(_cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = _cursor.getInt(_cursorIndexOfParent);
                        }
                        _item = new LiveCategory(_tmpId, _tmpCategoryName, _tmpCategoryType, _tmpCategoryIcon, _tmpViewOrder, _tmpChCount, _tmpIsLocked, _tmpParent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement is left for finalize.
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
