/*
 * Activity-level component that supplies the factory Hilt uses to create an activity's view models
 * and hands out fragment component builders. It keeps the singleton and retained components it was
 * given and passes them down. getHiltInternalFactoryFactory pairs them, inside a new
 * ViewModelComponentBuilder, with the set of view model class names. fragmentComponentBuilder
 * passes them, plus this component, to a FragmentComponentBuilder. Nothing is cached, so each call
 * builds new objects.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.SetBuilder;

import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Refers to this same object and is handed to FragmentComponentBuilder as the activity parent.
     */
    public final ActivityComponentImpl componentSelf = this;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Class names of the view models that are created through the view model component
        SetBuilder<String> viewModelKeys = SetBuilder.newSetBuilder(16);
        // The sixteen names match the expected size passed to the builder. That size is only a
        // hint, so a seventeenth name would still be added.
        viewModelKeys.add("si.solretro.mymetrakey.ui.register.checkconfirmation.CheckConfirmationViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.register.checkemail.CheckEmailViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.home.systems.deleteSuccess.DeleteSuccessViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.MainViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.home.mylockers.MyLockersViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.register.register.RegisterViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.home.scanqrforlocker.ScanQrCodeForLockerViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.home.settings.SettingsViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.splash.SplashViewModel");
        viewModelKeys.add("si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel");
        // An unmodifiable set; list order is lost. Each name must appear, spelled exactly the same,
        // as a key in ViewModelComponentImpl.getHiltViewModelMap(); no code ties the two lists
        // together.
        Set<String> viewModelKeySet = viewModelKeys.build();
        // The builder gets only the parents; its savedStateHandle is still null at this point.
        ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
        // Returns a new factory per call that pairs the name set with the fresh builder. A handle
        // must be supplied before that builder's build() can succeed.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeySet, viewModelComponentBuilder);
    }

    @Override
    public final void inject() {
    }

    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder whose activity parent is this component, so every
        // fragment component built through it shares the same activity component.
        return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent,
                componentSelf);
    }
}
