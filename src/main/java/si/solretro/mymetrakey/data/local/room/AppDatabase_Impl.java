/*
 * Room implementation of the database. It creates and validates the one `systems` table, keyed by
 * base_url, tracks changes to it and lazily hands out one SystemDaoImpl per database instance.
 * Room calls createOpenHelper when building the database, and the helper's callbacks create the
 * table in a fresh file and check an existing file against the expected schema.
 */
package si.solretro.mymetrakey.data.local.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SystemDao;
import dao.SystemDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written to the room master table on creation and passed as both identity hashes, so a file
     * whose stored hash differs is treated as a different schema.
     */
    public static final String IDENTITY_HASH = "5f1c8a4e9b2d7c3a6e0f4b1d8c2a9e7f";

    /**
     * Volatile so the unlocked fast path in systemDao sees an instance fully built under the lock.
     */
    public volatile SystemDaoImpl _systemDao;

    @Override
    public final void clearAllTables() {
        // Room refuses this on the main thread. The delete runs in a transaction, so `systems` is
        // either emptied completely or left unchanged, and endTransaction runs even on failure.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `systems`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The schema version is 1, and the delegate's callbacks are what the open helper invokes
        // to create, drop and validate the table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `systems` (`name` TEXT NOT NULL, `base_url` TEXT NOT NULL, `email` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`base_url`))");
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The master table row records IDENTITY_HASH so later opens can tell whether the
                // file matches this schema.
                _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `systems`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // Keeping the handle and starting the invalidation tracker here lets change
                // notifications for `systems` work from the first open.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            // Compares the expected `systems` schema with the one found in the database
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null flag, primary-key position, default and
                // origin. The position is 1 only for base_url and 0 for the others, and only an
                // exact match with the table read from the file passes.
                final HashMap<String, TableInfo.Column> _columnsSystems = new HashMap<String, TableInfo.Column>(4);
                _columnsSystems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSystems.put("base_url", new TableInfo.Column("base_url", "TEXT", true, 1, null, 1));
                _columnsSystems.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsSystems.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSystems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSystems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSystems = new TableInfo("systems", _columnsSystems, _foreignKeysSystems, _indicesSystems);
                final TableInfo _existingSystems = TableInfo.read(_db, "systems");
                if (!_infoSystems.equals(_existingSystems)) {
                    // The message prints both table descriptions so a mismatch shows which column
                    // differs.
                    return new RoomOpenHelper.ValidationResult(false, "systems(si.solretro.mymetrakey.data.models.LockerSystem).\n Expected:\n" + _infoSystems + "\n Found:\n" + _existingSystems);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Without a context no open helper can be built, so this fails before calling the factory.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // SystemDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(SystemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only `systems` is tracked, with no views or shadow tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "systems");
    }

    @Override
    public final SystemDao systemDao() {
        // Double-checked locking: the first read skips the lock once the DAO exists, and the
        // second read inside the lock stops two threads from each creating one.
        if (_systemDao != null) {
            return _systemDao;
        } else {
            synchronized(this) {
                if(_systemDao == null) {
                    _systemDao = new SystemDaoImpl(this);
                }
                return _systemDao;
            }
        }
    }
}
