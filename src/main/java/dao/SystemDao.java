/*
 * Declares the reads and writes of the systems table of LockerSystem rows, which are looked up by
 * base_url. The two observe methods return Flows; the rest are blocking calls. updateBaseUrl
 * writes is_selected on every row: with rows "a" and "b", updateBaseUrl("b") stores (b = b) as 1
 * for row b and (a = b) as 0 for row a, and an unknown URL leaves every row at 0.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import si.solretro.mymetrakey.data.models.LockerSystem;

/**
 * Room DAO of the systems table (LockerSystem). No annotation processor runs: SystemDaoImpl is
 * kept by hand and runs the queries given here.
 */
@Dao
public interface SystemDao {

    @Query("SELECT * FROM systems")
    Flow<List<LockerSystem>> observeLockerSystems();

    @Query("SELECT COUNT(*) FROM systems")
    Flow<Integer> observeLockerSystemCount();

    /**
     * The selected system's base URL, else the first system's; null when there is none.
     */
    @Query("SELECT base_url FROM systems ORDER BY is_selected DESC LIMIT 1")
    String getFirstBaseUrl();

    @Query("SELECT * FROM systems WHERE base_url = :baseUrl")
    LockerSystem findByBaseUrl(String baseUrl);

    /**
     * REPLACE: inserting a LockerSystem whose key clashes with a stored row overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LockerSystem lockerSystem);

    @Update
    void update(LockerSystem lockerSystem);

    /**
     * Marks the system with this base URL as the selected one, and every other as not selected.
     */
    @Query("UPDATE systems SET is_selected = (base_url = :baseUrl)")
    void updateBaseUrl(String baseUrl);

    /**
     * Returns the number of rows deleted, 0 when no system has that base URL.
     */
    @Query("DELETE FROM systems WHERE base_url = :baseUrl")
    int deleteByBaseUrl(String baseUrl);

    /**
     * Clears the table, after which the two Flows emit an empty list and a count of 0.
     */
    @Query("DELETE FROM systems")
    void deleteAll();
}
