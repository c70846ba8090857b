/*
 * Builds the Room AppDatabase by hand and keeps one instance per process. Companion.getInstance
 * creates it lazily through the static DatabaseFactory, and is synchronized so that concurrent
 * first calls create only one. createDatabase picks a journal mode from the device's RAM class and
 * builds a DatabaseConfiguration for a database named "app-db" with an empty migration container.
 * It then loads the generated _Impl class by reflection and initialises it with that
 * configuration.
 */
package network;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import si.solretro.mymetrakey.data.local.room.AppDatabase;

public abstract class DatabaseModule {
    public static final DatabaseFactory factory = new DatabaseFactory();

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static AppDatabase instance;

        /**
         * One database per process, opened on first use.
         */
        public final synchronized AppDatabase getInstance(Context context) {
            // Passing the application context keeps the cached database from holding on to a
            // short-lived context such as an activity.
            if (instance == null) {
                instance = factory.createDatabase(context.getApplicationContext());
            }
            return instance;
        }
    }

    public static final class DatabaseFactory {

        public final AppDatabase createDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // AUTOMATIC is only checked for null here; the lines below choose the concrete mode.
            RoomDatabase.JournalMode requestedMode = RoomDatabase.JournalMode.AUTOMATIC;
            RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            Objects.requireNonNull(requestedMode);
            // Automatic mode resolves to write-ahead logging unless the device is low on RAM.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            RoomDatabase.JournalMode journalMode;
            // If there is no ActivityManager, the mode falls back to TRUNCATE, the same as on a
            // low-RAM device.
            if (activityManager != null && !activityManager.isLowRamDevice()) {
                journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = RoomDatabase.JournalMode.TRUNCATE;
            }
            // The same IO executor fills both executor slots. The empty MigrationContainer means
            // no migrations are registered.
            DatabaseConfiguration configuration = new DatabaseConfiguration(context, "app-db", openHelperFactory, migrations,
                    null, false, journalMode, executor, executor, false, true, false, null);

            // The generated implementation is named after the database class with an "_Impl" suffix.
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // Nested class names are flattened with "_". For example, p.Outer.Inner becomes
            // p.Outer_Inner_Impl, and this class gives
            // si.solretro.mymetrakey.data.local.room.AppDatabase_Impl.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object instance;
            try {
                // The class is loaded and initialised with AppDatabase's own class loader.
                // newInstance needs an accessible no-argument constructor.
                instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                        AppDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                String message = new StringBuilder("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString();
                // Each of the three reflection failures becomes an unchecked RuntimeException
                // whose message names the database class.
                throw new RuntimeException(message);
            } catch (IllegalAccessException e) {
                String message = new StringBuilder("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString();
                throw new RuntimeException(message);
            } catch (InstantiationException e) {
                String message = new StringBuilder("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString();
                throw new RuntimeException(message);
            }

            // The casts succeed only if the generated class extends both RoomDatabase and
            // AppDatabase.
            RoomDatabase database = (RoomDatabase) instance;
            // Opens the helper, applies the journal mode, executors and type converters.
            database.init(configuration);
            return (AppDatabase) database;
        }

    }
}
