/*
 * Runs SystemDao's queries through Room's runtime classes. Writes go through adapters and shared
 * statements built once in the constructor. Each write opens a transaction, binds values by
 * position, runs, marks success and ends the transaction, so a throw rolls it back. One-shot reads
 * acquire a pooled query, read the cursor and release both in finally. The two Flow reads keep
 * their query for the life of the Flow and rerun it whenever Room reports that the systems table
 * changed.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import si.solretro.mymetrakey.data.models.LockerSystem;

/**
 * SystemDao over Room's runtime, in the form Room's compiler gives it.
 */
public final class SystemDaoImpl implements SystemDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LockerSystem> __insertionAdapterOfLockerSystem;

    private final EntityDeletionOrUpdateAdapter<LockerSystem> __updateAdapterOfLockerSystem;

    private final SharedSQLiteStatement __preparedStmtOfUpdateBaseUrl;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByBaseUrl;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SystemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLockerSystem = new EntityInsertionAdapter<LockerSystem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes the row whose key clashes before inserting, matching the
                // REPLACE strategy declared in SystemDao.
                return "INSERT OR REPLACE INTO `systems` (`name`,`base_url`,`email`,`is_selected`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LockerSystem value) {
                bindLockerSystem(stmt, value);
            }
        };
        this.__updateAdapterOfLockerSystem = new EntityDeletionOrUpdateAdapter<LockerSystem>(__db) {
            @Override
            public String createQuery() {
                // The row is found by the value's own baseUrl, so this updates the name, email and
                // is_selected of the stored row with that URL. A value whose URL matches no row
                // changes nothing.
                return "UPDATE OR ABORT `systems` SET `name` = ?,`base_url` = ?,`email` = ?,`is_selected` = ? WHERE `base_url` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LockerSystem value) {
                bindLockerSystem(stmt, value);
                // Slot 5 is the WHERE placeholder, after the four SET slots filled above.
                stmt.bindString(5, value.baseUrl);
            }
        };
        this.__preparedStmtOfUpdateBaseUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE systems SET is_selected = (base_url = ?)";
            }
        };
        this.__preparedStmtOfDeleteByBaseUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM systems WHERE base_url = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM systems";
            }
        };
    }

    /**
     * Slot order 1 to 4 is shared by the insert and update queries; a boolean is stored as 1 or 0.
     */
    private static void bindLockerSystem(SupportSQLiteStatement stmt, LockerSystem value) {
        stmt.bindString(1, value.name);
        stmt.bindString(2, value.baseUrl);
        stmt.bindString(3, value.email);
        stmt.bindLong(4, value.isSelected ? 1 : 0);
    }

    /**
     * Columns are found by name, so SELECT * works whatever the column order, and a missing column
     * throws IllegalArgumentException. Any non-zero is_selected reads as true.
     */
    private static LockerSystem readLockerSystem(Cursor cursor) {
        return new LockerSystem(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("base_url")),
                cursor.getString(cursor.getColumnIndexOrThrow("email")),
                cursor.getInt(cursor.getColumnIndexOrThrow("is_selected")) != 0);
    }

    @Override
    public Flow<List<LockerSystem>> observeLockerSystems() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM systems", 0);
        // false means no transaction around the read. Room reruns the Callable and emits again
        // after every write to the listed tables, here only systems.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"systems"}, new Callable<List<LockerSystem>>() {
            @Override
            public List<LockerSystem> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the row count; an empty table yields an empty list, not null.
                    final List<LockerSystem> _result = new ArrayList<LockerSystem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLockerSystem(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every rerun of the Flow reuses this query, so it goes back to Room's pool only
                // when the Callable itself is collected.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<Integer> observeLockerSystemCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM systems", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"systems"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT(*) always yields one row; the 0 branch covers a cursor with none.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public String getFirstBaseUrl() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT base_url FROM systems ORDER BY is_selected DESC LIMIT 1", 0);
        // Room's check that this blocking read is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Gives null both for an empty table and for a row whose base_url is NULL.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LockerSystem findByBaseUrl(String baseUrl) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM systems WHERE base_url = ?", 1);
        _statement.bindString(1, baseUrl);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first matching row is read; no match gives null.
            return _cursor.moveToFirst() ? readLockerSystem(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(LockerSystem lockerSystem) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLockerSystem.insert(lockerSystem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(LockerSystem lockerSystem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows that handle returns is dropped, so updating a missing row
            // is not an error.
            __updateAdapterOfLockerSystem.handle(lockerSystem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateBaseUrl(String baseUrl) {
        // Bound after acquire; executeUpdate gives the statement back with release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBaseUrl.acquire();
        _stmt.bindString(1, baseUrl);
        executeUpdate(__preparedStmtOfUpdateBaseUrl, _stmt);
    }

    @Override
    public int deleteByBaseUrl(String baseUrl) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBaseUrl.acquire();
        _stmt.bindString(1, baseUrl);
        // Returns 0 when no row has that URL.
        return executeUpdate(__preparedStmtOfDeleteByBaseUrl, _stmt);
    }

    @Override
    public void deleteAll() {
        executeUpdate(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
    }

    /**
     * Shared write path for the three statements. The release sits in finally after
     * endTransaction, so the statement is returned even when executeUpdateDelete throws.
     */
    private int executeUpdate(SharedSQLiteStatement statement, SupportSQLiteStatement _stmt) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of rows the statement changed or deleted.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }
}
