package si.solretro.mymetrakey.ui.register.checkemail;

import androidx.lifecycle.SavedStateHandle;

import checkemailargs.CheckEmailArgs;

import events.SingleEventLiveData;

import kotlin.NoWhenBranchMatchedException;

import n1.f_2;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.base.BaseViewModel;
import si.solretro.mymetrakey.ui.base.BaseViewModel$navArgs$1;

public final class CheckEmailViewModel extends BaseViewModel {
    public final SingleEventLiveData liveResult = new SingleEventLiveData<>();
    public final int messageRes;
    public final f_2 navArgs = new f_2<>(o8.f_2.a(CheckEmailArgs.class), new BaseViewModel$navArgs$1(this));

    public CheckEmailViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // The message is chosen once, at construction, so the navigation arguments must be
        // readable then.
        CheckType checkType = getNavArgs().checkType;
        int message;
        switch (checkType) {
            // All registration and email-change checks share the generic message. Only ADD_SYSTEM
            // uses the system-specific one.
            case REGISTER_CHECK_CONFIRMATION:
            case REGISTER_CHECK_EMAIL:
            case REGISTER:
            case CHANGE_EMAIL:
                message = R.string.msg_check_email;
                break;
            case ADD_SYSTEM:
                message = R.string.msg_check_email_system;
                break;
            // Reached only by a CheckType with no case here, which makes construction throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.messageRes = message;
    }

    public final CheckEmailArgs getNavArgs() {
        return (CheckEmailArgs) this.navArgs.getValue();
    }
}
