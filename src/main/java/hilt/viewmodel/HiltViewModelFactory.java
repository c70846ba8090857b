/*
 * Creates ViewModels by class name. Names found in viewModelClassNames are built by the nested
 * SavedStateFactory, which makes a new ViewModel component holding the SavedStateHandle and takes
 * the ViewModel from that component's provider map. Every other class goes to the delegate
 * factory. The CreationExtras overload ignores the extras and uses the same routing.
 */
package hilt.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.di.ViewModelComponentBuilder;

import app.di.ViewModelComponentImpl;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;

import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Состав HiltViewModels, которые могут быть созданы
     */

    public final Set<String> viewModelClassNames;

    /**
     * Используется для создания ViewModels, которые {@code Hilt} не контролирует
     */
    public final ViewModelProvider.Factory delegateFactory;

    /**
     * Shared by every Hilt-routed create call on this factory; it holds the owner and the default
     * arguments.
     */
    public final SavedStateFactory savedStateFactory;

    public HiltViewModelFactory(
        SavedStateRegistryOwner owner,
        Bundle defaultArgs,
        Set<String> viewModelClassNames,
        ViewModelProvider.Factory delegateFactory,
        ViewModelComponentBuilder componentBuilder) {
        this.viewModelClassNames = viewModelClassNames;
        this.delegateFactory = delegateFactory;
        savedStateFactory = new SavedStateFactory(owner, defaultArgs, componentBuilder);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Matched by the binary class name, so a nested class must appear in the set in the form
        // pkg.Outer$Inner.
        if (viewModelClassNames.contains(modelClass.getName())) {
            return savedStateFactory.create(modelClass);
        } else {
            return delegateFactory.create(modelClass);
        }
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass,
        CreationExtras creationExtras) {
        // Extras are dropped; the saved-state path gets its handle from the owner instead.
        return create(modelClass);
    }

    public interface ViewModelMapEntryPoint {

        Map<String, Provider<ViewModel>> getViewModelProviders();
    }

    public static final class SavedStateFactory extends AbstractSavedStateViewModelFactory {

        public final ViewModelComponentBuilder componentBuilder;

        public SavedStateFactory(
            SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelComponentBuilder componentBuilder) {
            super(owner, defaultArgs);
            this.componentBuilder = componentBuilder;
        }

        @Override
        public final <T extends ViewModel> T create(
            String key, Class<T> modelClass, SavedStateHandle handle) {
            // Компонент ViewModel собирается с переданным SavedStateHandle
            // A null handle fails here, before the builder is changed.
            Objects.requireNonNull(handle);
            // The shared builder keeps only the latest handle, so each call overwrites the handle
            // left by the previous one.
            componentBuilder.savedStateHandle = handle;
            // A new component is built on every call from the builder's singleton and
            // activity-retained components plus this handle.
            ViewModelComponentImpl component =
                new ViewModelComponentImpl(componentBuilder.singletonComponent, componentBuilder.activityRetainedComponent, handle);

            Map<String, Provider<ViewModel>> map =
                (EntryPoints.get(component, ViewModelMapEntryPoint.class))
                    .getViewModelProviders();
            // Looked up by the same binary name used to test membership in viewModelClassNames.
            Provider<? extends ViewModel> provider = map.get(modelClass.getName());
            // A name in the set with no provider in the map is a configuration mismatch, and fails
            // with this message.
            if (provider == null) {
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class '"
                    + modelClass.getName()
                    + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
            }
            // The cast is unchecked and relies on the map key matching the type its provider
            // builds.
            return (T) provider.get();
        }
    }
}
