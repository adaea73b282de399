/*
 * Holds one SQLite database at schema version 1 and one DAO object for each table. The five tables
 * in SCHEMA are created when the open helper first opens a new file; existing files keep their
 * tables, and onUpgrade is empty, so editing SCHEMA only shapes newly created databases. Each
 * accessor returns the same DAO instance on every call.
 */
package com.britetro.spidertv.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomDatabase;

import app.dao.ItemSettingsDao;
import app.dao.ItemSettingsDaoImpl;
import app.dao.LiveCategoryDao;
import app.dao.LiveCategoryDaoImpl;
import app.dao.LiveStreamDao;
import app.dao.LiveStreamDaoImpl;
import app.dao.MovieDao;
import app.dao.MovieDaoImpl;
import app.dao.SeriesDao;
import app.dao.SeriesDaoImpl;

/**
 * The app's database: the tables the DAOs' SQL names, and one instance of each DAO. Build it once
 * (name null gives an in-memory database).
 */
public class AppDatabase extends RoomDatabase {

    /**
     * SQLite has no boolean type, so flags are INTEGER NOT NULL columns holding 0 or 1; IF NOT
     * EXISTS lets a statement run against a file that already has the table.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `liveCat_table` (`id` TEXT PRIMARY KEY, `categoryName` TEXT, `categoryType` INTEGER, `categoryIcon` TEXT, `viewOrder` TEXT, `chCount` INTEGER, `isLocked` INTEGER, `parent` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `live_table` (`streamId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `streamDisplayName` TEXT, `categoryId` INTEGER, `streamIcon` TEXT, `viewOrder` INTEGER, `tvArchive` INTEGER NOT NULL, `hasEPG` INTEGER NOT NULL, `streamUrl` TEXT, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `movie_table` (`id` TEXT PRIMARY KEY, `streamDisplayName` TEXT, `categoryId` TEXT, `streamIcon` TEXT, `backdrop` TEXT, `viewOrder` TEXT, `plot` TEXT, `rating` TEXT, `genre` TEXT, `cast` TEXT, `year` TEXT, `streamUrl` TEXT, `favorite` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `series_table` (`id` TEXT PRIMARY KEY, `title` TEXT, `categoryId` TEXT, `icon` TEXT, `rating` TEXT, `viewOrder` TEXT, `favorite` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `item_settings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `entityId` TEXT, `itemOrder` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `origin` INTEGER NOT NULL)"
    };

    /**
     * Field initializers run after the super constructor returns, so each DAO gets a database
     * whose open helper is already set.
     */
    private final LiveCategoryDao liveCategoryDao = new LiveCategoryDaoImpl(this);
    private final LiveStreamDao liveStreamDao = new LiveStreamDaoImpl(this);
    private final MovieDao movieDao = new MovieDaoImpl(this);
    private final SeriesDao seriesDao = new SeriesDaoImpl(this);
    private final ItemSettingsDao settingsDao = new ItemSettingsDaoImpl(this);

    public AppDatabase(Context context, String name) {
        // Version 1 with no cursor factory; a null name makes SQLiteOpenHelper use an in-memory
        // database that disappears when closed, and onCreate runs only at the first
        // getReadableDatabase or getWritableDatabase, not here.
        super(new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The tables have no foreign keys between them, so the statements do not depend on
                // their order.
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    public LiveCategoryDao liveCategoryDao() {
        return liveCategoryDao;
    }

    public LiveStreamDao liveStreamDao() {
        return liveStreamDao;
    }

    public MovieDao movieDao() {
        return movieDao;
    }

    public SeriesDao seriesDao() {
        return seriesDao;
    }

    public ItemSettingsDao settingsDao() {
        return settingsDao;
    }
}
