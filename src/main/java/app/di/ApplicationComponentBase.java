package app.di;

import app.cleaning.CleaningInjector;
import app.injection.DatabaseInjector;
import app.lockers.LockersInjector;
import app.nav.NavInjector;
import app.overlay.OverlayInjector;
import app.sessions.SessionInjector;
import app.systems.SystemsInjectionCallback;
import app.ui.UiInjector;
import app.ui.scanqr.ScanQrFragmentComponent;
import editsystem.EditSystemInjector;
import nav.systems.SystemsNavInjector;
import navigation.FragmentInjector;
import navigation2.Injectable;
import mibebex.MibeBexInjector;

/**
 * Gathers every feature's injector interface into one type, so a single component object can be
 * passed wherever any of those injectors is expected.
 */
public abstract class ApplicationComponentBase implements
        a8.a_2.b_2,
        c8.a_2,
        LockersInjector,
        SessionInjector,
        DatabaseInjector,
        SystemsNavInjector,
        NavInjector,
        EditSystemInjector,
        SystemsInjectionCallback,
        UiInjector,
        OverlayInjector,
        FragmentInjector,
        MibeBexInjector,
        Injectable,
        ScanQrFragmentComponent,
        CleaningInjector {
}
