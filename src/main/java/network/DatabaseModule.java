package network;

import android.app.ActivityManager;
import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import e5.e_2;

import s1.i_2;
import s1.k_2;

import si.solretro.mymetrakey.data.local.room.AppDatabase;

public abstract class DatabaseModule {
    public static final DatabaseFactory factory = new DatabaseFactory();

    public static final class DatabaseFactory {

        /**
         * Builds the database by hand. It uses file "app-db", one executor for both executor
         * slots, and a journal mode resolved from the device.
         */
        public final AppDatabase createDatabase(Context context) {
            e_2.w(context, "context");
            RoomDatabase.JournalMode requestedMode = RoomDatabase.JournalMode.AUTOMATIC;
            RoomDatabase.b_2 migrations = new RoomDatabase.b_2();
            Executor executor = l.a_2.l_3;
            x1.c_2 openHelperFactory = new x1.c_2();
            Objects.requireNonNull(requestedMode);
            // Automatic mode resolves to write-ahead logging unless the device is low on RAM.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            RoomDatabase.JournalMode journalMode;
            // If no ActivityManager is available, it also falls back to TRUNCATE.
            if (activityManager != null && !activityManager.isLowRamDevice()) {
                journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = RoomDatabase.JournalMode.TRUNCATE;
            }
            androidx.room.b_2 configuration = new androidx.room.b_2(context, "app-db", openHelperFactory, migrations,
                    journalMode, executor, executor, true);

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
                // A class in the default package is loaded without a package prefix.
                instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                        AppDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                String message = androidx.activity.f_2.j("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString();
                throw new RuntimeException(message);
            } catch (IllegalAccessException e) {
                String message = androidx.activity.f_2.j("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString();
                throw new RuntimeException(message);
            } catch (InstantiationException e) {
                String message = androidx.activity.f_2.j("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString();
                throw new RuntimeException(message);
            }

            RoomDatabase database = (RoomDatabase) instance;
            w1.b_2 openHelper = database.d_4 = database.e(configuration);
            i_2 copyHelper = database.m(i_2.class, openHelper);
            if (copyHelper != null) {
                copyHelper.n = configuration;
            }
            if ((s1.a_2) database.m(s1.a_2.class, database.d_4) != null) {
                Objects.requireNonNull(database.e);
                throw null;
            }
            boolean walEnabled;
            if (journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                walEnabled = true;
            } else {
                walEnabled = false;
            }
            // The helper's write-ahead flag follows the resolved journal mode, as does g below.
            database.d_4.setWriteAheadLoggingEnabled(walEnabled);
            database.h = null;
            database.b = executor;
            database.c = new k_2(executor);
            database.f = false;
            database.g = walEnabled;

            // Match every required type converter with one supplied in the configuration.
            Map converterMap = database.f();
            // Marks, by index, which configured converters satisfied some requirement.
            BitSet used = new BitSet();
            for (Map.Entry entry : (Set<Map.Entry>) converterMap.entrySet()) {
                Class daoClass = (Class) entry.getKey();
                for (Class converterClass : (List<Class>) entry.getValue()) {
                    // Searches from the last configured converter backwards, so the later one wins
                    // when several fit. For example, with [A, B] both assignable, B at index 1 is
                    // chosen.
                    int i = configuration.e.size() - 1;
                    while (true) {
                        if (i < 0) {
                            i = -1;
                            break;
                        }
                        if (converterClass.isAssignableFrom(configuration.e.get(i).getClass())) {
                            used.set(i);
                            break;
                        }
                        i--;
                    }
                    // A required converter with no assignable match in the configuration is fatal.
                    if (i < 0) {
                        String message = "A required type converter (" + converterClass + ") for "
                                + daoClass.getCanonicalName() + " is missing in the database configuration.";
                        throw new IllegalArgumentException(message);
                    }
                    database.l.put(converterClass, configuration.e.get(i));
                }
            }
            // Every supplied converter must be used. A duplicate shadowed by a later match stays
            // unmarked and is rejected here.
            for (int i = configuration.e.size() - 1; i >= 0; i--) {
                if (!used.get(i)) {
                    String message = "Unexpected type converter " + configuration.e.get(i)
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                    throw new IllegalArgumentException(message);
                }
            }
            return (AppDatabase) database;
        }

    }
}
