/*
 * Applies the saved language setting to the whole app. Each time, it turns the setting into a
 * Locale, makes that the JVM default and sets it on a new Configuration. attachBaseContext builds
 * its own preferences and database access because it runs before onCreate, and
 * onConfigurationChanged reads the setting through a Hilt entry point.
 */
package si.solretro.mymetrakey.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import app.di.MySolretroKeyHiltApplication;

import app.settings.SharedPrefsSettings;

import dao.SystemDao;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.jvm.internal.Intrinsics;

import network.DatabaseModule;

import network.SourceProvider;
import network.SourceProviderEntryPoint;

import java.util.Locale;
import java.util.Objects;

import locale.LocaleRepository;

public final class App extends MySolretroKeyHiltApplication {

    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        final SharedPreferences sharedPreferences = base.getSharedPreferences("si.solretro.mymetrakey.storage", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        final SystemDao systemDao = DatabaseModule.factory.createDatabase(base).systemDao();
        // The language comes from SharedPrefsSettings built over the private preferences file and
        // the system DAO.
        final Locale locale = new SharedPrefsSettings(sharedPreferences, systemDao).getLanguage().getLocale();
        Locale.setDefault(locale);
        final Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        final Context context = base.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(newConfig)");
        // Passing the wrapped context to super makes it the base context, so resources resolved
        // through the application use the chosen locale.
        super.attachBaseContext(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        final Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        final SourceProvider sourceProvider = EntryPointAccessors.fromApplication(baseContext, SourceProviderEntryPoint.class).getSourceProvider();
        final LocaleRepository localeRepository = sourceProvider.getSource();
        // A missing repository fails here at once rather than on the settings read below.
        Objects.requireNonNull(localeRepository);
        final Locale locale = localeRepository.settings.getLanguage().getLocale();
        Locale.setDefault(locale);
        final Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        createConfigurationContext(configuration);
        Context appContext = getApplicationContext();
        // getApplicationContext usually returns this object, which was already handled just above,
        // so the second call only runs when it returns a different context.
        if (!Intrinsics.areEqual(this, appContext)) {
            appContext.createConfigurationContext(configuration);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
