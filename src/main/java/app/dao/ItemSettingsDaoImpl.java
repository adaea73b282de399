/*
 * Stores and reads per-item settings rows in item_settings_table, keyed by an entity id string
 * plus an integer origin, with the favorite and locked flags kept as 1/0 integers. Writes go
 * through two adapters built once in the constructor, one holding an INSERT OR REPLACE and one an
 * UPDATE OR REPLACE, each binding the entity's fields in the column order of its SQL. The three
 * exists methods share one pattern: bind entityId and origin, run a SELECT EXISTS between db.e()
 * and db.i(), and turn the single 0/1 column into a Boolean. getSettings instead returns a Single
 * built from a Callable that reads one full row and throws when none matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.britetro.spidertv.data.model.ItemSettings;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import q0.i_2;
import q0.j_2;
import q0.k_2;
import q0.o_2;
import q0.p_2;
import s0.b_2;
import s0.c_2;
import u0.f_2;

public final class ItemSettingsDaoImpl implements ItemSettingsDao {
    /**
     * Shared by every query and both adapters; insert, update and the exists methods call d() then
     * e() first and i() in a finally block, while getSettings reads through it without these
     * calls.
     */
    private final RoomDatabase db;

    /**
     * Built in the constructor over the same db; insert() passes its single entity to this
     * adapter's i().
     */
    private final k_2<ItemSettings> insertionAdapter;

    /**
     * Used only by update(), through h().
     */
    private final j_2<ItemSettings> updateAdapter;

    public ItemSettingsDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new k_2<ItemSettings>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) turns an id of 0 into NULL; if id is the table's integer primary
                // key, SQLite then assigns a fresh rowid, so an entity with id 0 gets a new row
                // while a nonzero id replaces the row with that id. OR REPLACE deletes any
                // existing row that clashes on a key or unique column before inserting.
                return "INSERT OR REPLACE INTO `item_settings_table` (`id`,`entityId`,`itemOrder`,`isFavorite`,`isLocked`,`origin`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void g(final f_2 statement, final ItemSettings entity) {
                // Bind indexes 1 to 6 follow the column list in d(); changing the SQL means
                // renumbering these calls.
                statement.E(1, entity.getId());
                if (entity.getEntityId() == null) {
                    statement.T(2);
                } else {
                    statement.n(2, entity.getEntityId());
                }
                statement.E(3, entity.getItemOrder());
                // Java booleans are stored as 1 or 0, which the exists queries' == 1 tests and
                // getSettings' != 0 reads rely on.
                final int _tmp;
                _tmp = entity.isFavorite() ? 1 : 0;
                statement.E(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isLocked() ? 1 : 0;
                statement.E(5, _tmp_1);
                statement.E(6, entity.getOrigin());
            }
        };
        this.updateAdapter = new j_2<ItemSettings>(__db) {
            @Override
            public String d() {
                // Positions 1 to 6 are the SET values and position 7 is the WHERE id, so the row
                // is found by the entity's current id. OR REPLACE means a SET value that clashes
                // with another row's unique constraint removes that other row instead of failing.
                return "UPDATE OR REPLACE `item_settings_table` SET `id` = ?,`entityId` = ?,`itemOrder` = ?,`isFavorite` = ?,`isLocked` = ?,`origin` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final f_2 statement, final ItemSettings entity) {
                statement.E(1, entity.getId());
                if (entity.getEntityId() == null) {
                    statement.T(2);
                } else {
                    statement.n(2, entity.getEntityId());
                }
                statement.E(3, entity.getItemOrder());
                final int _tmp;
                _tmp = entity.isFavorite() ? 1 : 0;
                statement.E(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isLocked() ? 1 : 0;
                statement.E(5, _tmp_1);
                statement.E(6, entity.getOrigin());
                // The same id is bound again for the WHERE clause; since SET also writes id, the
                // key itself never changes through this adapter.
                statement.E(7, entity.getId());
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
    public Boolean exists(String entityId, int origin) {
        // EXISTS makes SQLite return exactly one row holding 0 or 1, so a missing settings row
        // yields false rather than null; the null branches below only apply if that row or value
        // were absent.
        final String _sql = "SELECT EXISTS( SELECT 1 from item_settings_table WHERE entityId = ? AND origin=?)";
        // Two placeholders: entityId at index 1, origin at index 2.
        final o_2 _statement = o_2.f(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.T(_argIndex);
        } else {
            _statement.n(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.E(_argIndex, origin);
        // The order d(), e(), query, y(), return, then i() in the outer finally matters: y() is
        // reached only when the cursor was read without an exception, while i() runs on every
        // path.
        this.db.d();
        this.db.e();
        try {
            final Boolean _result;
            final Cursor _cursor = c_2.b(this.db, _statement, false, null);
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
                        // Any nonzero value is true; with EXISTS the value is 1 for a match and 0
                        // otherwise.
                        _result = _tmp != 0;
                    }
                } else {
                    _result = null;
                }
                this.db.y();
                return _result;
            } finally {
                // The cursor is closed and the statement passed to j() before the outer finally
                // runs i(), so each call releases the statement it created.
                _cursor.close();
                _statement.j();
            }
        } finally {
            this.db.i();
        }
    }

    @Override
    public void update(ItemSettings itemSettings) {
        // Same bracket as insert: y() is skipped if h() throws, and i() runs either way.
        this.db.d();
        this.db.e();
        try {
            // Matches by id; an entity whose id has no row updates nothing.
            updateAdapter.h(itemSettings);
            db.y();
        } finally {
            db.i();
        }
    }

    @Override
    public void insert(ItemSettings itemSettings) {
        this.db.d();
        this.db.e();
        try {
            this.insertionAdapter.i(itemSettings);
            this.db.y();
        } finally {
            this.db.i();
        }
    }

    @Override
    public Boolean existsFavorite(String entityId, int origin) {
        // Same as exists() with an extra isFavorite == 1 filter, so a row that is present but not
        // marked favorite gives false.
        final String _sql = "SELECT EXISTS( SELECT 1 from item_settings_table WHERE entityId = ? AND origin=? AND isFavorite == 1)";
        final o_2 _statement = o_2.f(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.T(_argIndex);
        } else {
            _statement.n(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.E(_argIndex, origin);
        this.db.d();
        this.db.e();
        try {
            final Boolean _result;
            final Cursor _cursor = c_2.b(this.db, _statement, false, null);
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
                this.db.y();
                return _result;
            } finally {
                _cursor.close();
                _statement.j();
            }
        } finally {
            this.db.i();
        }
    }

    @Override
    public Boolean existsLocked(String entityId, int origin) {
        // Like existsFavorite but filtering on isLocked == 1; LiveCategoryDaoImpl.getCategories
        // repeats this test inline with origin fixed at 2.
        final String _sql = "SELECT EXISTS( SELECT 1 from item_settings_table WHERE entityId = ? AND origin=? AND isLocked == 1)";
        final o_2 _statement = o_2.f(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.T(_argIndex);
        } else {
            _statement.n(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.E(_argIndex, origin);
        this.db.d();
        this.db.e();
        try {
            final Boolean _result;
            final Cursor _cursor = c_2.b(this.db, _statement, false, null);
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
                this.db.y();
                return _result;
            } finally {
                _cursor.close();
                _statement.j();
            }
        } finally {
            this.db.i();
        }
    }

    @Override
    public Single<ItemSettings> getSettings(String entityId, int origin) {
        // limit 1 keeps only the first match if several rows share entityId and origin; without
        // ORDER BY, which row comes first is not fixed.
        final String _sql = "SELECT * from item_settings_table WHERE entityId = ? AND origin=? limit 1";
        final o_2 _statement = o_2.f(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.T(_argIndex);
        } else {
            _statement.n(_argIndex, entityId);
        }
        _argIndex = 2;
        // Parameters are bound here, when getSettings is called; the query itself runs only inside
        // call().
        _statement.E(_argIndex, origin);
        return p_2.a(new Callable<ItemSettings>() {
            @Override
            public ItemSettings call() throws Exception {
                // Unlike the exists methods, no d()/e()/y()/i() calls surround this read.
                final Cursor _cursor = c_2.b(db, _statement, false, null);
                try {
                    // Positions come from the column names, so the order in which SELECT * returns
                    // columns doesn't matter.
                    final int _cursorIndexOfId = b_2.e(_cursor, "id");
                    final int _cursorIndexOfEntityId = b_2.e(_cursor, "entityId");
                    final int _cursorIndexOfItemOrder = b_2.e(_cursor, "itemOrder");
                    final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "isFavorite");
                    final int _cursorIndexOfIsLocked = b_2.e(_cursor, "isLocked");
                    final int _cursorIndexOfOrigin = b_2.e(_cursor, "origin");
                    final ItemSettings _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final int _tmpItemOrder;
                        _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        // Any nonzero stored value reads as true, matching the 1/0 written by the
                        // adapters.
                        _tmpIsFavorite = _tmp != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_1 != 0;
                        final int _tmpOrigin;
                        _tmpOrigin = _cursor.getInt(_cursorIndexOfOrigin);
                        _result = new ItemSettings(_tmpId, _tmpEntityId, _tmpItemOrder, _tmpIsFavorite, _tmpIsLocked, _tmpOrigin);
                    } else {
                        _result = null;
                    }
                    // No row is an error here, not a null value: call() throws i_2 with a message
                    // starting "Query returned empty result set: ", whereas exists() returns false
                    // for the same input.
                    if (_result == null) {
                        throw new i_2("Query returned empty result set: " + _statement.c());
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays open for further runs of
                    // call().
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Calling j() on the statement is left to finalize, once the Callable is no longer
                // reachable, because call() reuses the captured statement on each run.
                _statement.j();
            }
        });
    }
}
