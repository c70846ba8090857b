package app.di;

import network.SourceProviderEntryPoint;

/**
 * Root contract; MySolretroKeyHiltApplication casts its component to SingletonEntryPoint to inject
 * itself.
 */
public abstract class SingletonComponentBase implements
        y7.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        c8.a_2,
        SingletonEntryPoint,
        SourceProviderEntryPoint {
}
