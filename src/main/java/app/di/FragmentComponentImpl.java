/*
 * Serves the app's fragments as their Hilt fragment component. It keeps the singleton, retained
 * and activity components it was built from, and passes each request for a view model factory on
 * to the activity component. Every inject method takes one fragment type and leaves it untouched,
 * so injection changes no field of any fragment. Because of this, fragments of one activity all
 * get their view model factories from that same activity component.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import si.solretro.mymetrakey.ui.home.mylockers.MyLockersFragment;
import si.solretro.mymetrakey.ui.home.systems.delete.DeleteSystemFragment;
import si.solretro.mymetrakey.ui.home.systems.edit.EditSystemFragment;
import si.solretro.mymetrakey.ui.home.systems.main.SystemsFragment;
import si.solretro.mymetrakey.ui.register.chooseregistermethod.ChooseRegisterMethodFragment;
import si.solretro.mymetrakey.ui.register.enteremail.EnterEmailFragment;
import si.solretro.mymetrakey.ui.register.register.RegisterFragment;
import si.solretro.mymetrakey.ui.register.scanqr.ScanQrCodeRegisterFragment;
import si.solretro.mymetrakey.ui.service.cleaning.CleaningFragment;

/**
 * Fragment-level component: the fragments have no members to inject, and their view models come
 * from the activity's view model factory.
 */
public final class FragmentComponentImpl extends ApplicationComponentBase {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
                                 ActivityRetainedComponentImpl activityRetainedComponent,
                                 ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means a fragment's Hilt view model factory is built from the same source as
        // its activity's factory.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * The empty bodies meet the component contract for each fragment type. Calling any of them has
     * no effect, so it does not matter which fragment is injected or in what order.
     */
    @Override
    public final void inject(MyLockersFragment fragment) {
    }

    @Override
    public final void inject(EditSystemFragment fragment) {
    }

    @Override
    public final void inject(RegisterFragment fragment) {
    }

    @Override
    public final void inject(ScanQrCodeRegisterFragment fragment) {
    }

    @Override
    public final void inject(CleaningFragment fragment) {
    }

    @Override
    public final void inject(ChooseRegisterMethodFragment fragment) {
    }

    /**
     * These two methods meet contract names that differ from inject, but like the others they do
     * nothing.
     */
    @Override
    public final void injectDeleteSystemFragment(DeleteSystemFragment fragment) {
    }

    @Override
    public final void injectEnterEmailFragment(EnterEmailFragment fragment) {
    }

    @Override
    public final void inject(SystemsFragment fragment) {
    }
}
