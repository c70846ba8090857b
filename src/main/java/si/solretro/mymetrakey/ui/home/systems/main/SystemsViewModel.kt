/*
 * Builds the locker system list for display, runs a remove mode in which rows can be checked and
 * deleted, and switches the active system only after probing it. Each emission of the stored
 * systems also updates bottomNavState, and the toggle and check handlers recompute the remove
 * button from hasSelectedSystems. Startup and each successful switch query system info to decide
 * whether locker deletion is offered.
 */
package si.solretro.mymetrakey.ui.home.systems.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import result.ErrorMessageResult
import result.ErrorResourceResult
import repository.LockerRepository
import app.settings.SettingsStore
import app.settings.SharedPrefsSettings
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.LockerSystemDomain
import si.solretro.mymetrakey.ui.base.ApiViewModel
import app.systems.SystemsScreenState
import si.solretro.mymetrakey.utils.toPx
import si.solretro.mymetrakey.data.models.copy
import app.systems.ActionToDeleteSystemFragment
import app.systems.ActionToEditSystemFragment
import result.ActionResult

class SystemsViewModel(
    private val settingsStore: SettingsStore,
    repository: LockerRepository,
    errorParser: Gson,
    savedStateHandle: SavedStateHandle
) : ApiViewModel(repository, errorParser, savedStateHandle) {
    /**
     * The map lambda runs only once the LiveData is observed, after construction, so it can read
     * systems and bottomNavState even though bottomNavState is declared below.
     */
    val systems: LiveData<List<LockerSystemDomain>> = (settingsStore as SharedPrefsSettings).lockerSystemsFlow.map { lockerSystems ->
        var result= arrayListOf<LockerSystemDomain>()
       lockerSystems.forEachIndexed {i, v->
           // every system except the last one may be removed
           result.add(LockerSystemDomain(v.name, v.baseUrl, v.email, v.isSelected,false, (i!=lockerSystems.size-1), false))
       }
       // When a list is already shown, rows take remove mode from removeSelected, and checked rows
       // are matched to the old list by systemBaseUrl so a refresh keeps the user's checks.
       systems.value?.let {
           if(it.isNotEmpty()) {
               val removeSelected= bottomNavState.value?.bottomNavigationState?.removeSelected?:false
               result.forEach { r->
                   r.isInRemoveMode= removeSelected&& !r.isInRemoveMode
                   if(r.isInRemoveMode) {
                       // keep the check state the system had before the list was refreshed
                       r.isRemoveChecked=it.find { l-> l.systemBaseUrl == r.systemBaseUrl }?.isRemoveChecked?:false
                   }
               }
           }
       }
        // With one stored system showRemove becomes false; the same state object is changed in
        // place and posted again.
        postValue(bottomNavState, bottomNavState.value?.also {
            // The remove control shows only with more than one system; padding 80.toPx() applies
            // while it is hidden, 0 otherwise.
            it.bottomNavigationState.showRemove= result.size>1
            it.bottomNavigationState.padding= if(!it.bottomNavigationState.showRemove) 80.toPx() else 0
        })
        result
    }.asLiveData()
    @JvmField val bottomNavState= MutableLiveData(SystemsScreenState(SystemsScreenState.BottomNavigationState(80.toPx())))

    val dialogEvent = EventBus<SystemsDialogClickListener>()

    init {
        getDeleteLockerStatus()
    }
    fun toggleSelectAll(){
        bottomNavState.value?.let {
            it.bottomNavigationState.removeSelected= !it.bottomNavigationState.removeSelected
            systems.value?.let {systems->
                val finalList= arrayListOf<LockerSystemDomain>()
                systems.forEach {
                    finalList.add(it.copy(isInRemoveMode= bottomNavState.value?.bottomNavigationState?.removeSelected?:false))
                }
                // Example: rows A (selected), B and C get B checked, as the first row not marked
                // selected; this runs when remove mode is switched off too.
                finalList.firstOrNull { f-> !f.isSelected }?.let {
                    it.isRemoveChecked=true
                }
                setValue(this.systems, finalList)
            } ?: return
            it.bottomNavigationState.isRemoveSystemButtonEnabled=hasSelectedSystems()
        }
        postValue(bottomNavState, bottomNavState.value)
    }
    /**
     * False for a null or empty list, otherwise true once any row is checked.
     */
    fun hasSelectedSystems(): Boolean =(!systems.value.isNullOrEmpty()&& systems.value?.any { it.isRemoveChecked }?:false)
    fun onRemoveSystems(){
        // ask for confirmation first when the user wants operations confirmed
        if(settingsStore.isConfirmOperations()) postValue(dialogEvent, SystemsDialogClickListener(this, 0))
        else removeSystems()
    }
    fun removeSystems(){
        launch {
            systems.value?.let {
                val removeList= it.filter { l -> l.isRemoveChecked }
                removeList.forEach { r->
                    settingsStore.deleteLockerSystem(r.toLockerSystem())
                }
            }
            // Back on the main thread, toggleSelectAll flips remove mode again using the current
            // systems value, then the message is shown.
            withContext(Dispatchers.Main){
                toggleSelectAll()
                postValue(errorMessage, ErrorMessageResult( R.string.msg_system_removed))
            }
        }
    }
    fun setSelectedSystem(system:LockerSystemDomain){
        launch {
            val oldUrl=settingsStore.getBaseUrl()
            settingsStore.setBaseUrl(system.systemBaseUrl)
            // A thrown error becomes null, so an exception, a null response and an unsuccessful
            // one all take the revert branch; the new URL is stored before this call and restored
            // there.
            val response= runCatching { repository.getSystemInfo() }.getOrNull()
            if(response?.isSuccessful != true){
                // the new system is not reachable, go back to the previous one
                settingsStore.setBaseUrl(oldUrl)
                withContext(Dispatchers.Main){
                    postValue(errorMessage, ErrorResourceResult(R.string.error_system_inactive))
                }
            }else{
                // The switch is committed only after a successful probe, then the push flag is
                // reset and the delete check reruns.
                settingsStore.changeBaseUrl(system.systemBaseUrl)
                settingsStore.setPushUpdated(false)
                getDeleteLockerStatus()
                withContext(Dispatchers.Main){
                    postValue(errorMessage, ErrorMessageResult(R.string.msg_system_activated))
                }
            }
        }
    }
    private fun getDeleteLockerStatus(){
        launch(Dispatchers.Main) {
            var deleteLocker=false
            val response= repository.getSystemInfo()
            // deleting lockers is only available on systems with version 2.1
            if(response.isSuccessful) deleteLocker= response.body()?.data?.apiInfo?.version?.equals("2.1")==true
            // The new state keeps the current bottom bar state; if bottomNavState holds null, null
            // is posted.
            postValue(bottomNavState, bottomNavState.value?.let { SystemsScreenState(it.bottomNavigationState, deleteLocker) })
        }
    }

    // The list rows and the bottom bar (SystemsFragment's adapter, SystemsBinding)
    fun onLockerSystemSelected(system: LockerSystemDomain) = setSelectedSystem(system)

    fun onLockerSystemEdit(system: LockerSystemDomain) =
        setValue(navigationEvent, ActionResult.ActionResultNavigation(ActionToEditSystemFragment(system)))

    fun onLockerSystemChecked(system: LockerSystemDomain, checked: Boolean) {
        // The passed row is changed in place, and hasSelectedSystems then counts checks in
        // systems.value.
        system.isRemoveChecked = checked
        bottomNavState.value?.let {
            it.bottomNavigationState.isRemoveSystemButtonEnabled = hasSelectedSystems()
            postValue(bottomNavState, it)
        }
    }

    /**
     * The flag passed on is true only when the current list holds exactly one system; a null list
     * gives false.
     */
    fun onLockerSystemDelete(system: LockerSystemDomain) = deleteSystem(system)

    /** Deleting the only system logs out. */
    fun deleteSystem(system: LockerSystemDomain) = setValue(navigationEvent,
        ActionResult.ActionResultNavigation(ActionToDeleteSystemFragment(system, systems.value?.size == 1)))

    /**
     * The action button goes through the confirmation check, while the remove button only toggles
     * remove mode.
     */
    fun onActionClicked() = onRemoveSystems()

    fun onRemoveClicked() = toggleSelectAll()
}
