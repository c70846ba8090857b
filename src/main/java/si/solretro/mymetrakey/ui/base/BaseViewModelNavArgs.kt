/*
 * Supplies the "BUNDLE_ARGS" bundle from savedStateHandle to NavArgsLazy, failing when it is
 * absent.
 */
package si.solretro.mymetrakey.ui.base

import android.os.Bundle

class BaseViewModelNavArgs(private val model: BaseViewModel): (() -> Bundle) {
    override fun invoke() = model.savedStateHandle.get<Bundle>("BUNDLE_ARGS") ?:
    throw IllegalStateException("ViewModel ${model} has null arguments")
}
