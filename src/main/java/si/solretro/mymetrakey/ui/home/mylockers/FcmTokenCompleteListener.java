/*
 * Receives the result of the FCM registration token request. On success the token string goes to
 * MyLockersViewModel.updateFcmToken; on failure only the exception is logged and nothing is
 * updated.
 */
package si.solretro.mymetrakey.ui.home.mylockers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import si.solretro.mymetrakey.ui.base.ApiViewModel;

import timber.log.Timber;

public final class FcmTokenCompleteListener implements OnCompleteListener {
    public final MyLockersViewModel viewModel;

    public FcmTokenCompleteListener(MyLockersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Timber.e("Fetching FCM registration token failed " + task.getException());
        } else {
            String token = (String) task.getResult();
            // Only the arrival is logged, so the token itself stays out of the log.
            Timber.d("FCM token received");
            viewModel.updateFcmToken(token);
        }
    }
}
