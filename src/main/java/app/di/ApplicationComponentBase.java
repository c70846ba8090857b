/*
 * Declares the fragment-level component contract: Hilt's FragmentComponent and fragment view model
 * entry point, combined with the app's injector interfaces. A concrete subclass must implement
 * every method these interfaces declare. Adding an interface to this list adds its methods to that
 * requirement.
 */
package app.di;

import app.injection.DatabaseInjector;
import app.lockers.LockerFragmentInjector;
import app.nav.NavInjector;
import app.overlay.OverlayInjector;
import app.sessions.SessionInjector;
import app.systems.SystemsInjectionCallback;
import app.ui.UiInjector;
import app.ui.scanqr.ScanQrFragmentComponent;
import editsystem.EditSystemFragmentInjector;
import nav.systems.DeleteSystemFragmentInjector;
import navigation.FragmentInjector;
import navigation2.Injectable;
import mibebex.EnterEmailFragment_GeneratedInjector;

public abstract class ApplicationComponentBase implements
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        LockerFragmentInjector,
        SessionInjector,
        DatabaseInjector,
        DeleteSystemFragmentInjector,
        NavInjector,
        EditSystemFragmentInjector,
        SystemsInjectionCallback,
        UiInjector,
        OverlayInjector,
        FragmentInjector,
        EnterEmailFragment_GeneratedInjector,
        Injectable,
        ScanQrFragmentComponent,
        app.cleaning.FragmentInjector {
}
