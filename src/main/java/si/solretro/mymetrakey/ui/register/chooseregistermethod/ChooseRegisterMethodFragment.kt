/*
 * Hosts the register-method screen by handing its view model to the layout binding. Each URL
 * string posted on openUrlEvent becomes an ACTION_VIEW intent, so tapped terms or privacy links
 * open in whatever app handles that URI.
 */
package si.solretro.mymetrakey.ui.register.chooseregistermethod

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.ChooseRegisterMethodBinding
import dagger.hilt.android.AndroidEntryPoint
import navigation.HiltBindingFragment
import si.solretro.mymetrakey.R

@AndroidEntryPoint
class ChooseRegisterMethodFragment : HiltBindingFragment<ChooseRegisterMethodBinding, ChooseRegisterMethodViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_choose_register_method

    override val viewModel: ChooseRegisterMethodViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        with(viewModel) {
            openUrlEvent.observe {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(intent)
            }
        }
    }

}
