package si.solretro.mymetrakey.ui.register.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.RegisterBinding
import navigation2.HiltFragment
import si.solretro.mymetrakey.R
import app.util.ViewBindingAdapter

class RegisterFragment : HiltFragment<RegisterBinding, RegisterViewModel>() {

    override val layoutId = R.layout.fragment_register

    override val viewModel: RegisterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        // Every register() call emits hideKeyboardEvent first, so the keyboard is hidden as soon as a
        // registration attempt starts.
        observe(viewModel.hideKeyboardEvent) {
            ViewBindingAdapter.hideKeyboard(this)
        }
    }

}
