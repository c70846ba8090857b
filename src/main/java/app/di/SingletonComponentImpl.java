/*
 * Root component built from the application context module. provideStorage is the helper the other
 * components call for settings: each call reads the named preferences file and a SystemDao and
 * wraps them in a new SharedPrefsSettings. The component also returns builders for retained and
 * service components, passing itself as their parent. It also returns a SourceProvider that
 * creates LocaleRepository objects.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dao.SystemDao;
import app.settings.SharedPrefsSettings;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import network.DatabaseModule;

import locale.LocaleRepository;

import network.SourceProvider;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public final ApplicationContextModule applicationContextModule;

    public final SingletonComponentImpl componentSelf = this;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    /**
     * No caching: every caller, including each interceptor and each view model, gets its own
     * wrapper object.
     */
    public final SharedPrefsSettings provideStorage() {
        SharedPreferences sharedPreferences = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule).getSharedPreferences("si.solretro.mymetrakey.storage", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        SystemDao systemDao = DatabaseModule.Companion.getInstance(context).systemDao();
        // Throws NullPointerException with this message if the database returns a null DAO.
        Objects.requireNonNull(systemDao, "Cannot return null from a non-@Nullable @Provides method");
        return new SharedPrefsSettings(sharedPreferences, systemDao);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Returns an immutable empty set.
        return Collections.emptySet();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(componentSelf);
    }

    @Override
    public final void injectApplication() {
    }

    @Override
    public final SourceProvider getSourceProvider() {
        SharedPrefsSettings storage = provideStorage();
        // Storage is read once per getSourceProvider call. Each call of the returned lambda
        // creates a new LocaleRepository over that one storage object.
        return () -> new LocaleRepository(storage);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(componentSelf);
    }
}
