package si.solretro.mymetrakey.ui.home.mylockers;

import h4.c_2;
import h4.h_2;

import si.solretro.mymetrakey.ui.base.ApiViewModel;

import ya.a_2;

public final class FcmTokenCompleteListener implements c_2 {
    public final MyLockersViewModel viewModel;

    public FcmTokenCompleteListener(MyLockersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void i(h_2 task) {
        MyLockersViewModel viewModel = this.viewModel;
        // On failure the error is only logged and no token update is launched.
        if (!task.n()) {
            a_2.a("Fetching FCM registration token failed " + task.i());
        } else {
            // On success the token string is passed to the view model's update coroutine.
            String token = (String) task.j();
            a_2.d("FCM token received");
            ApiViewModel.launch$default(viewModel, null, null, null,
                    new MyLockersViewModel$updateFcmToken$1$1(viewModel, token, null), 1, null);
        }
    }
}
