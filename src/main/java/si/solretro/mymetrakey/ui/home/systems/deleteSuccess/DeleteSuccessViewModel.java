/*
 * Exposes typed DeleteSuccessArgs for its screen: navArgs builds them on first access from the
 * arguments BaseViewModelNavArgs supplies for this view model, and getNavArgs returns that result.
 */
package si.solretro.mymetrakey.ui.home.systems.deleteSuccess;

import androidx.lifecycle.SavedStateHandle;

import deletesuccessargs.DeleteSuccessArgs;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BaseViewModelNavArgs;

public final class DeleteSuccessViewModel extends BaseViewModel {
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DeleteSuccessArgs.class), new BaseViewModelNavArgs(this));

    public DeleteSuccessViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public final DeleteSuccessArgs getNavArgs() {
        return (DeleteSuccessArgs) this.navArgs.getValue();
    }
}
