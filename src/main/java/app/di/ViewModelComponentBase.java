/*
 * Abstract view model component contract: Hilt's ViewModelComponent plus the entry point for its
 * view model factories.
 */
package app.di;

public abstract class ViewModelComponentBase implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
