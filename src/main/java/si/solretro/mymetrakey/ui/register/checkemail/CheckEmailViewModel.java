/*
 * Picks the message a check-email screen shows from the CheckType in its navigation arguments, and
 * exposes an event bus for opening an email app. The type is read once, in the constructor, so
 * messageRes stays fixed for the view model's lifetime.
 */
package si.solretro.mymetrakey.ui.register.checkemail;

import androidx.lifecycle.SavedStateHandle;

import checkemailargs.CheckEmailArgs;

import events.EventBus;

import kotlin.NoWhenBranchMatchedException;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BaseViewModelNavArgs;

public final class CheckEmailViewModel extends BaseViewModel {
    public final EventBus openEmailAppEvent = new EventBus<>();
    public final int messageRes;
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CheckEmailArgs.class), new BaseViewModelNavArgs(this));

    public CheckEmailViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // navArgs is already set here because field initializers run right after the super call,
        // before the rest of the constructor body.
        CheckType checkType = getNavArgs().type;
        int message;
        switch (checkType) {
            case REGISTER_CHECK_CONFIRMATION:
            case REGISTER_CHECK_EMAIL:
            case REGISTER:
            case CHANGE_EMAIL:
                message = R.string.msg_check_email;
                break;
            case ADD_SYSTEM:
                message = R.string.msg_check_email_system;
                break;
            // Only a CheckType constant not listed above reaches this branch.
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.messageRes = message;
    }

    public final CheckEmailArgs getNavArgs() {
        return (CheckEmailArgs) this.navArgs.getValue();
    }
}
