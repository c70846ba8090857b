package si.solretro.mymetrakey.data.local.room;

import android.content.Context;
import android.database.Cursor;

import dao.SystemDao;
import dao.SystemDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s1.g_2;

/**
 * Builds the open helper, checks the systems table against the expected schema on open, and hands
 * out one SystemDaoImpl per database.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile SystemDaoImpl _systemDao;

    @Override
    public final w1.b_2 e(androidx.room.b_2 configuration) {
        final androidx.room.d _openCallback = new androidx.room.d(configuration, new androidx.room.d.a_2() {
            // Compares the expected `systems` schema with the one found in the database
            @Override
            public final androidx.room.d.b_2 a(w1.a_2 _db) {
                // Expected schema: four non-null columns; base_url is the sole primary key at
                // position 1, and the others have position 0.
                final HashMap<String, u1.d.a_2> _columnsSystems = new HashMap<String, u1.d.a_2>(4);
                _columnsSystems.put("name", new u1.d.a_2("name", "TEXT", true, 0, null, 1));
                _columnsSystems.put("base_url", new u1.d.a_2("base_url", "TEXT", true, 1, null, 1));
                _columnsSystems.put("email", new u1.d.a_2("email", "TEXT", true, 0, null, 1));
                _columnsSystems.put("is_selected", new u1.d.a_2("is_selected", "INTEGER", true, 0, null, 1));
                final HashSet<u1.d.b_2> _foreignKeysSystems = new HashSet<u1.d.b_2>(0);
                final HashSet<u1.d.d_2> _indicesSystems = new HashSet<u1.d.d_2>(0);
                final u1.d _infoSystems = new u1.d(_columnsSystems, _foreignKeysSystems, _indicesSystems);
                final x1.a_2 _frameworkDb = (x1.a_2) _db;

                final Cursor _columnsCursor = _frameworkDb.y0("PRAGMA table_info(`systems`)");
                final HashMap<String, u1.d.a_2> _columnsExisting = new HashMap<String, u1.d.a_2>();
                try {
                    // With an empty result, _columnsExisting stays empty and is still compared
                    // below.
                    if (_columnsCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnsCursor.getColumnIndex("name");
                        final int _typeIndex = _columnsCursor.getColumnIndex("type");
                        final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
                        final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
                        final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
                        while (_columnsCursor.moveToNext()) {
                            final String _columnName = _columnsCursor.getString(_nameIndex);
                            final String _columnType = _columnsCursor.getString(_typeIndex);
                            final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
                            final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
                            final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
                            _columnsExisting.put(_columnName, new u1.d.a_2(_columnName, _columnType, _notNull,
                                    _primaryKeyPosition, _defaultValue, 2));
                        }
                    }
                } finally {
                    // The finally block closes the cursor even when reading a row throws.
                    _columnsCursor.close();
                }

                final HashSet<u1.d.b_2> _foreignKeysExisting = new HashSet<u1.d.b_2>();
                final Cursor _foreignKeysCursor = _frameworkDb.y0("PRAGMA foreign_key_list(`systems`)");
                try {
                    final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
                    final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
                    final List<u1.d.c_2> _mappings = u1.d.a(_foreignKeysCursor);
                    final int _count = _foreignKeysCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeysCursor.moveToPosition(_position);
                        // foreign_key_list returns one row per column of a key. Only the row with
                        // seq 0 creates an entry, so each key id is added once with all of its
                        // columns collected from _mappings.
                        if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
                            final int _id = _foreignKeysCursor.getInt(_idIndex);
                            final ArrayList<String> _fromColumns = new ArrayList<String>();
                            final ArrayList<String> _toColumns = new ArrayList<String>();
                            for (final u1.d.c_2 _mapping : _mappings) {
                                if (_mapping.h == _id) {
                                    _fromColumns.add(_mapping.j);
                                    _toColumns.add(_mapping.k);
                                }
                            }
                            _foreignKeysExisting.add(new u1.d.b_2(_foreignKeysCursor.getString(_tableIndex),
                                    _foreignKeysCursor.getString(_onDeleteIndex),
                                    _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                        }
                    }
                } finally {
                    _foreignKeysCursor.close();
                }

                final Cursor _indicesCursor = _frameworkDb.y0("PRAGMA index_list(`systems`)");
                HashSet<u1.d.d_2> _indicesExisting;
                try {
                    final int _nameIndex = _indicesCursor.getColumnIndex("name");
                    final int _originIndex = _indicesCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        _indicesExisting = new HashSet<u1.d.d_2>();
                        while (_indicesCursor.moveToNext()) {
                            // only indices created with CREATE INDEX
                            if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                                continue;
                            }
                            final u1.d.d_2 _index = u1.d.b(_frameworkDb, _indicesCursor.getString(_nameIndex),
                                    _indicesCursor.getInt(_uniqueIndex) == 1);
                            // One index that cannot be read turns the whole set to null and stops
                            // the loop.
                            if (_index == null) {
                                _indicesExisting = null;
                                break;
                            }
                            _indicesExisting.add(_index);
                        }
                    } else {
                        _indicesExisting = null;
                    }
                } finally {
                    _indicesCursor.close();
                }

                final u1.d _existingSystems = new u1.d(_columnsExisting, _foreignKeysExisting, _indicesExisting);
                if (!_infoSystems.equals(_existingSystems)) {
                    // The message names the table and its entity class and prints both schemas, so
                    // a mismatch can be traced.
                    return new androidx.room.d.b_2(false, "systems(si.solretro.mymetrakey.data.models.LockerSystem).\n Expected:\n" + _infoSystems + "\n Found:\n" + _existingSystems);
                }
                return new androidx.room.d.b_2(true, null);
            }
        });
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A missing context is rejected before the helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new x1.b_2(_context, _name, _openCallback, false);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> f() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // SystemDao is registered with an empty list of type converters.
        _typeConvertersMap.put(SystemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final g_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are passed; systems is the only table name given.
        return new g_2(this, _shadowTablesMap, _viewTables, "systems");
    }

    @Override
    public final SystemDao systemDao() {
        // _systemDao is volatile, so a DAO set inside the lock is seen fully built on this
        // lock-free path. The second check inside the lock keeps two threads from each creating
        // one.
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
