/*
 * Keeps the lockers for a cleaning screen and splits them into in-service, to-service and finished
 * lists, based on the chosen location and state filters. reloadData fetches the lockers and
 * carries over clean-mode selections into the fresh items. It then stores the items in lockers and
 * calls regroupLockers, which posts the filtered lists. The init block starts that load and also
 * fetches service locations to fill the filter options. requestOpenLockers either emits a
 * confirmation event or calls startOpenLockers straight away; that method opens the selected
 * lockers location by location, posts a count message and reloads.
 */
package si.solretro.mymetrakey.ui.service.cleaning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import events.EventBus
import app.cleaning.Filters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError
import result.QuantityResult
import repository.LockerRepository
import dto.AssignedSlot
import dto.LockerAssignment
import app.settings.SettingsStore
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.CleaningLocker
import si.solretro.mymetrakey.data.models.CleaningLocker.CleanedState.FINISHED_SERVICE
import si.solretro.mymetrakey.data.models.CleaningLocker.CleanedState.IN_SERVICE
import si.solretro.mymetrakey.data.models.CleaningLocker.CleanedState.TO_SERVICE
import si.solretro.mymetrakey.ui.base.ApiViewModel
import si.solretro.mymetrakey.ui.home.systems.main.SystemsDialogClickListener

class CleaningViewModel(
    private val session: SettingsStore,
    repository: LockerRepository,
    errorParser: Gson,
    savedStateHandle: SavedStateHandle
) : ApiViewModel(repository, errorParser, savedStateHandle) {
    /**
     * Unfiltered result of the last successful load; regroupLockers rebuilds every visible list
     * from it, so changing a filter needs no new request.
     */
    private var lockers = listOf<CleaningLocker>()

    val inServiceLockers = MutableLiveData<List<CleaningLocker>>()
    @JvmField val toServiceLockers = MutableLiveData<List<CleaningLocker>>()
    @JvmField val finishedLockers = MutableLiveData<List<CleaningLocker>>()
    /**
     * True only when no state is selected and both the in-service and to-service lists are
     * non-empty.
     */
    val hasBothStates = MutableLiveData(false)
    @JvmField val filterOpen = MutableLiveData(false)
    val filters = MutableLiveData(Filters())
    @JvmField val toServiceChecked = MutableLiveData(false)
    @JvmField val hasSelection = MutableLiveData(true)
    val openLockersEvent = EventBus<SystemsDialogClickListener>()
    val refreshing = MutableLiveData(false)

    /**
     * Like the two methods below, this posts an empty list only when the current value has items,
     * so a null or empty list causes no extra update.
     */
    fun clearFinished() {
        if(finishedLockers.value.isNullOrEmpty().not()) {
            postValue(finishedLockers, emptyList())
        }
    }

    fun clearToService() {
        if(toServiceLockers.value.isNullOrEmpty().not()) {
            postValue(toServiceLockers, emptyList())
        }
    }

    fun clearInService() {
        if(inServiceLockers.value.isNullOrEmpty().not()) {
            postValue(inServiceLockers, emptyList())
        }
    }

    /**
     * The edited list is the to-service list when no state or TO_SERVICE is selected, and the
     * finished list otherwise, including when IN_SERVICE is selected. An unknown lockerId changes
     * no locker, but hasSelection is still recomputed.
     */
    fun setLockerSelected(lockerId: Int, checked: Boolean) {
        val targetLockers = if(selectedState.value == null || selectedState.value == TO_SERVICE) {
            toServiceLockers
        }
        else {
            finishedLockers
        }
        targetLockers.value?.let { list ->
            list.firstOrNull { it.lockerId == lockerId }?.isInCleanMode = checked
            setValue(hasSelection, list.any { it.isInCleanMode })
        }
        // The locker was changed in place, so the same list is set again to notify observers.
        setValue(targetLockers, targetLockers.value)
    }

    @JvmField val selectedLocation = MutableLiveData<LockerAssignment?>(null)
    @JvmField val selectedSize = MutableLiveData<AssignedSlot?>(null)
    @JvmField val selectedState = MutableLiveData<CleaningLocker.CleanedState?>(null)

    /**
     * Example with no state selected and location 1 chosen: lockers A (location 1, IN_SERVICE), B
     * (location 1, TO_SERVICE) and C (location 2, TO_SERVICE) give in-service [A], to-service [B],
     * finished empty and hasBothStates true.
     */
    fun regroupLockers() {
        var groupedList = lockers

        selectedLocation.value?.let { location ->
            groupedList = groupedList.filter { it.locationId == location.id }
        }

        selectedSize?.let {
        }

        // When a state is chosen, only the matching list gets the filtered items and the other two
        // are cleared. The early return skips the two-state split below.
        selectedState.value?.let { selectedState ->
            groupedList = groupedList.filter { it.state == selectedState }
            postValue(hasBothStates, false)
            when(selectedState) {
                IN_SERVICE -> {
                    postValue(inServiceLockers, groupedList)
                    clearToService()
                    clearFinished()
                }
                TO_SERVICE -> {
                    clearInService()
                    postValue(toServiceLockers, groupedList)
                    clearFinished()
                }
                FINISHED_SERVICE -> {
                    clearInService()
                    clearToService()
                    postValue(finishedLockers, groupedList)
                }
            }
            return
        }

        // FINISHED_SERVICE lockers are left out on this path, and the finished list is emptied.
        val currentInService = groupedList.filter {
            it.state == CleaningLocker.CleanedState.IN_SERVICE
        }
        val currentToService = groupedList.filter {
            it.state == CleaningLocker.CleanedState.TO_SERVICE
        }

        postValue(inServiceLockers, currentInService)
        postValue(hasBothStates, currentInService.isNotEmpty() && currentToService.isNotEmpty())

        postValue(toServiceLockers, currentToService)
        postValue(finishedLockers, emptyList())
    }

    fun requestOpenLockers() {
        // With confirmation enabled, the event carries this view model to whoever shows the
        // dialog; otherwise the lockers are opened at once.
        if(session.isConfirmOperations) {
            setValue(
                openLockersEvent,
                SystemsDialogClickListener(
                    this,
                    1
                )
            )
        }
        else {
            startOpenLockers(this)
        }
    }

    /**
     * refreshing is true while the request runs, through the showLoader and hideLoader callbacks.
     */
    fun reloadData() = launch(
        showLoader = {
            postValue(refreshing, true)
        },
        hideLoader = {
            postValue(refreshing, false)
        }
    ) {
        unwrapListResponse(repository.getLockers(), true)?.let { response ->
            var items = response.items
            // keep the selection of lockers that are still waiting for service
            toServiceLockers.value?.let { currentValues ->
                if(currentValues.isEmpty()) return@let
                // This runs only when the to-service list has items. A fetched item is checked
                // only if toServiceChecked is set and the item is TO_SERVICE. It then takes clean
                // mode from the current locker with the same lockerId and locationId, or false if
                // none matches. apply changes the fetched items in place.
                val toServiceChecked = toServiceChecked.value ?: false
                items = items.map { cleaningLocker ->
                    cleaningLocker.apply {
                        isChecked = toServiceChecked && cleaningLocker.state == TO_SERVICE
                        if(isChecked) {
                            isInCleanMode = currentValues.find {
                                cleaningLocker.lockerId == it.lockerId
                                        && cleaningLocker.locationId == it.locationId
                            }?.isInCleanMode ?: false
                        }
                    }
                }
            }
            // lockers is replaced before regrouping, so the posted lists reflect the new data.
            lockers = items
            regroupLockers()
        }
    }

    init {
        reloadData()
        launch(showLoader = null, hideLoader = null) {
            // On failure the error is only logged and filters keep their defaults. On success,
            // sizes are all slots of all assignments, deduplicated by slot id, and the current
            // statuses are kept.
            repository.getServiceLocations().let {
                if(it.isSuccessful().not()) {
                    logError("Unable to fetch user")
                }
                else {
                    unwrapListResponse(it, true)?.let {
                        if(it.isSuccess) {
                            postValue(
                                filters,
                                Filters(
                                    it.items,
                                    it.items.flatMap { assignment -> assignment.slots }.distinctBy { slot -> slot.id },
                                    (filters.value ?: Filters()).statuses
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes the finished list when FINISHED_SERVICE is selected and the to-service list
         * otherwise, and keeps only lockers in clean mode. A null or empty result returns without
         * any request.
         */
        @JvmStatic fun startOpenLockers(viewModel: CleaningViewModel) {
            viewModel.launch {
                val toOpen = if(viewModel.selectedState.value == FINISHED_SERVICE)  {
                    viewModel.finishedLockers.value
                }
                else {
                    viewModel.toServiceLockers.value
                }?.filter { it.isInCleanMode } ?: return@launch
                if(toOpen.isEmpty()) return@launch
                // The ids are sent per location, each group with its own locationId.
                toOpen.groupBy { it.locationId }.forEach { (locationId, group) -> viewModel.unwrapResponse(viewModel.repository.openLockers(group.map { it.lockerId }, locationId)) }
                // The count is the total number of lockers across all locations; it is posted
                // through errorMessage as a plural message.
                viewModel.postValue(
                    viewModel.errorMessage,
                    QuantityResult(R.plurals.msg_lockers_opened,
                        toOpen.size,
                    )
                )
                // Reloading refreshes the lists from the server after the open requests.
                viewModel.reloadData()
                // Switches to the main dispatcher before clearing toServiceChecked, since this
                // code runs inside a launched coroutine.
                withContext(Dispatchers.Main) {
                    viewModel.setValue(viewModel.toServiceChecked, false)
                }
            }
        }
    }
}
