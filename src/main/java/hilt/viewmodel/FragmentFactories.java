/*
 * Builds ViewModel factories for fragments. createFactory fetches a FactoryBuilder from the Hilt
 * entry point on the fragment. The builder wraps a delegate factory in a HiltViewModelFactory that
 * also holds the set of Hilt ViewModel class names and a component builder. When the caller passes
 * no delegate, a SavedStateViewModelFactory over the application, owner and arguments is used.
 */
package hilt.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import app.di.ViewModelComponentBuilder;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;

/**
 * Для внедрения ViewModel в фрагменты с помощью Hilt аннотации {@code @HiltViewModel}
 */
public final class FragmentFactories {

    /**
     * The fragment serves as the saved-state owner, and its arguments, which can be null, serve as
     * default arguments.
     */
    public static ViewModelProvider.Factory createFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        FactoryBuilder factoryBuilder = EntryPoints.get(fragment, FactoryEntryPoint.class)
            .getFactoryBuilder();
        return factoryBuilder.createFactory(fragment, fragment.getArguments(), delegateFactory);
    }

    /**
     * Builds a Hilt-aware factory for Hilt-annotated ViewModels; all other ViewModels go to the
     * delegate factory.
     */
    public static final class FactoryBuilder {

        public final Application application;
        public final Set<String> viewModelClassNames;
        public final ViewModelComponentBuilder componentBuilder;

        public FactoryBuilder(
            Application application, Set<String> viewModelClassNames,
            ViewModelComponentBuilder componentBuilder) {
            this.application = application;
            this.viewModelClassNames = viewModelClassNames;
            this.componentBuilder = componentBuilder;
        }

        public final ViewModelProvider.Factory createFactory(SavedStateRegistryOwner owner, Bundle args,
            ViewModelProvider.Factory delegateFactory) {
            // A null delegate falls back to a SavedStateViewModelFactory, so ViewModels outside
            // the Hilt set can still receive a SavedStateHandle.
            ViewModelProvider.Factory actualDelegateFactory =
                delegateFactory != null
                    ? delegateFactory
                    : new SavedStateViewModelFactory(application, owner, args);

            return new HiltViewModelFactory(owner, args, viewModelClassNames, actualDelegateFactory,
                componentBuilder);
        }
    }

    /**
     * Предоставляет доступ к {@link FactoryBuilder}.
     */
    public interface FactoryProvider {

        FactoryBuilder getFactoryBuilder();
    }

    /**
     * Hilt entry point through which createFactory reaches the builder.
     */
    public interface FactoryEntryPoint {

        FactoryBuilder getFactoryBuilder();
    }
}
