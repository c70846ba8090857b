package si.solretro.mymetrakey.ui.home.systems.deleteSuccess;

import androidx.lifecycle.SavedStateHandle;

import deletesuccessargs.DeleteSuccessArgs;

import n1.f_2;

import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BaseViewModel$navArgs$1;

public final class DeleteSuccessViewModel extends BaseViewModel {
    /**
     * Holds the navigation arguments for this screen, typed as DeleteSuccessArgs.
     */
    public final f_2 navArgs = new f_2<>(o8.f_2.a(DeleteSuccessArgs.class), new BaseViewModel$navArgs$1(this));

    public DeleteSuccessViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Returns the held arguments cast to DeleteSuccessArgs.
     */
    public final DeleteSuccessArgs getNavArgs() {
        return (DeleteSuccessArgs) this.navArgs.getValue();
    }
}
