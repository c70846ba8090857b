package app.di;

import android.app.Application;

import e.w_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Activity-level component; it hands its singleton and retained parents down to every fragment and
 * view model builder it creates.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl componentSelf = this;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final a8.a_2.c_2 a() {
        Application application = p7.b_2.n(singletonComponent.applicationContextModule.a);
        // A null application fails here at once with this message, not later inside the view model
        // factory.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // Class names of the view models that are created through the view model component
        w_2 viewModelKeys = new w_2(16);
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.register.checkconfirmation.CheckConfirmationViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.register.checkemail.CheckEmailViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.service.cleaning.CleaningViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.home.systems.deleteSuccess.DeleteSuccessViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.home.systems.edit.EditSystemViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.register.enteremail.EnterEmailViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.MainViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.home.mylockers.MyLockersViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.register.register.RegisterViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.home.scanqrforlocker.ScanQrCodeForLockerViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.home.settings.SettingsViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.splash.SplashViewModel");
        ((List) viewModelKeys.i).add("si.solretro.mymetrakey.ui.home.systems.main.SystemsViewModel");
        // Chooses the smallest unmodifiable set for the size: empty, singleton, or a copied
        // HashSet. With the sixteen names above, the HashSet branch is always taken and list order
        // is lost. Each name must appear, spelled exactly the same, as a key in
        // ViewModelComponentImpl.a(); no code ties the two lists together.
        Set viewModelKeySet = ((List) viewModelKeys.i).isEmpty() ? Collections.emptySet()
                : ((List) viewModelKeys.i).size() == 1 ? Collections.singleton(((List) viewModelKeys.i).get(0))
                : Collections.unmodifiableSet(new HashSet<>((List) viewModelKeys.i));
        // The builder gets only the parents; its viewModelStore is still null at this point.
        ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
        return new a8.a_2.c_2(application, viewModelKeySet, viewModelComponentBuilder);
    }

    @Override
    public final void inject() {
    }

    @Override
    public final z7.c_2 c() {
        // Each fragment builder is bound to this activity component and to the same parents.
        return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent,
                componentSelf);
    }
}
