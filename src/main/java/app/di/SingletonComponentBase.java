package app.di;

import network.SourceProviderEntryPoint;

/**
 * Root contract; MySolretroKeyHiltApplication casts its component to SingletonEntryPoint to inject
 * itself.
 */
public abstract class SingletonComponentBase implements
        dagger.hilt.components.SingletonComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        SingletonEntryPoint,
        SourceProviderEntryPoint {
}
