/*
 * Exposes read-only LiveData to observers and changes it only through postValue and setValue,
 * which throw MutatingLiveDataException for anything that is not MutableLiveData. Navigation
 * arguments come from savedStateHandle through BaseViewModelNavArgs.
 */
package si.solretro.mymetrakey.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import events.EventBus
import result.ActionResult
import result.ToastEvent

abstract class BaseViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    class MutatingLiveDataException : Throwable("Attempt to mutate value on immutable LiveData")

    @JvmField val errorMessage: EventBus<ToastEvent> = EventBus()
    @JvmField val navigationEvent: EventBus<ActionResult> = EventBus()
    /**
     * Typed as LiveData so observers cannot change it, while the helpers below write it through
     * its MutableLiveData runtime type.
     */
    val loading: LiveData<Boolean> = MutableLiveData(false)

    open fun reset() {
        setValue(navigationEvent, ActionResult.ActionResultNone)
    }

    /**
     * postValue may be called from any thread and reaches observers later on the main thread,
     * while setValue must run on the main thread.
     */
    fun <T> postValue(data: LiveData<T>, value: T) {
        when (data) {
            is MutableLiveData<T> -> data.postValue(value)
            else -> throw MutatingLiveDataException()
        }
    }

    fun <T> setValue(data: LiveData<T>, value: T) {
        when (data) {
            is MutableLiveData<T> -> data.value = value
            else -> throw MutatingLiveDataException()
        }
    }

    fun emit(data: LiveData<Unit>) {
        (data as MutableLiveData<Unit>).value = Unit
    }

    /**
     * Navigation arguments of the screen, read from the "BUNDLE_ARGS" bundle in [savedStateHandle].
     */
    inline fun <reified Args : NavArgs> navArgs() = NavArgsLazy(Args::class, BaseViewModelNavArgs(this))
}
