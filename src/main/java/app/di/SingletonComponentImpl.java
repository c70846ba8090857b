package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dao.SystemDao;
import app.settings.SharedPrefsSettings;

import network.DatabaseModule;

import network.SourceProvider;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public final b8.a_2 applicationContextModule;

    public final SingletonComponentImpl componentSelf = this;

    public SingletonComponentImpl(b8.a_2 applicationContextModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
    }

    /**
     * Each call returns a new SharedPrefsSettings over the preferences file and the database's
     * SystemDao; callers never share one.
     */
    public final SharedPrefsSettings provideStorage() {
        // Mode 0 is Context.MODE_PRIVATE. Renaming the file would leave previously saved settings
        // unread.
        SharedPreferences sharedPreferences = b8.c_2.a(applicationContextModule).getSharedPreferences("si.solretro.mymetrakey.storage", 0);
        e5.e_2.v(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        Context context = b8.c_2.a(applicationContextModule);
        SystemDao systemDao = DatabaseModule.Companion.getInstance(context).systemDao();
        // A null DAO fails here with this message rather than inside SharedPrefsSettings.
        Objects.requireNonNull(systemDao, "Cannot return null from a non-@Nullable @Provides method");
        return new SharedPrefsSettings(sharedPreferences, systemDao);
    }

    @Override
    public final Set<Boolean> a() {
        return Collections.emptySet();
    }

    @Override
    public final z7.d b() {
        return new ServiceComponentBuilder(componentSelf);
    }

    @Override
    public final void injectApplication() {
    }

    @Override
    public final SourceProvider getSourceProvider() {
        SharedPrefsSettings storage = provideStorage();
        return new SourceProvider(storage);
    }

    @Override
    public final z7.b_2 e() {
        return new ActivityRetainedComponentBuilder(componentSelf);
    }
}
