/*
 * Room database whose single DAO is SystemDao.
 */
package si.solretro.mymetrakey.data.local.room;

import androidx.room.RoomDatabase;

import dao.SystemDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract SystemDao systemDao();
}
