/*
 * Runs a lockers screen: it keeps one LockerScreenState in lockersState, rebuilds it from each
 * user-info response in getUserInfo, and changes it in place from the list callbacks and mode
 * toggles. Unlock, release and clean each call the repository and then refresh through
 * getUserInfo(true). Adding a locker runs from a location list through retrieveLocations or
 * startAddLockerFlowFromQrCode, then chooseAssignedLocker, then assignSelectedLocker. Each step
 * reads or sets selectedAssignment and selectedSlot, so both must be set before the assign request
 * is built. When the confirm-operations setting is on, unlock and release are sent through
 * permissionEvent as lambdas instead of running at once.
 */
package si.solretro.mymetrakey.ui.home.mylockers

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.ActionOnlyNavDirections
import com.google.firebase.messaging.FirebaseMessaging
import result.ErrorMessageResult
import result.ErrorResourceResult
import result.ActionResult
import dto.AssignedSlot
import dto.LockerAddRequest
import dto.LockerAssignment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import events.EventBus
import app.lockers.LockerActionListener
import app.lockers.LockerScreenState
import lockers.MyLockersFragmentArgs
import logging.Logger
import annotations.ApiResponse
import repository.LockerRepository
import app.settings.SettingsStore
import si.solretro.mymetrakey.R
import si.solretro.mymetrakey.data.models.Locker
import si.solretro.mymetrakey.data.models.PermissionType
import si.solretro.mymetrakey.data.models.copy
import si.solretro.mymetrakey.ui.base.ApiViewModel
import si.solretro.mymetrakey.utils.location.LocationClient
import si.solretro.mymetrakey.utils.toPx

class MyLockersViewModel(
    private val sessionManager: SettingsStore,
    private val locationClient: LocationClient,
    repository: LockerRepository,
    errorParser: Gson,
    savedStateHandle: SavedStateHandle
) :
    ApiViewModel(repository, errorParser, savedStateHandle) {
    /**
     * Most methods change this same state object in place and then set it again so that observers
     * are notified.
     */
    val lockersState = MutableLiveData<LockerScreenState>()
    var selectedAssignment: LockerAssignment? = null
    var selectedSlot: AssignedSlot? = null
    /**
     * Comes from the navigation arguments. getUserInfo sends it to the repository once and then
     * sets it to null.
     */
    var pendingActivationUrl: String? = navArgs<MyLockersFragmentArgs>().value.activationUrl
    val lockerListEvent = EventBus<List<LockerAssignment>>()
    val lockerChoicesEvent = EventBus<List<AssignedSlot>>()
    /**
     * Carries the operation to run, not its result, so the screen decides when to call it.
     */
    val permissionEvent = EventBus<() -> Unit>()
    /**
     * Starts as true, so loading shows until the first getUserInfo call hides it through its
     * hideLoader hook.
     */
    val loadingState = MutableLiveData(true)

    init {
        // Sets a non-null starting state: an empty list, every bottom-navigation flag false and an
        // offset of 0. getUserInfo only builds a new state when the current one is non-null, so
        // without this the screen would never get its first list.
        setValue(
            lockersState,
            LockerScreenState(
                emptyList(),
                LockerScreenState.BottomNavigationState(
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    0
                ),
                false,
                false
            )
        )
    }

    val lockerActions: LockerActionListener =
        object : LockerActionListener {
            override fun onLockerOpened(locker: Locker) {
                if (sessionManager.isConfirmOperations()) {
                    setValue(permissionEvent, { unlockLocker(locker) })
                } else {
                    unlockLocker(locker)
                }
            }

            // Changes the matching Locker object inside the current list instead of copying it. It
            // then recomputes whether the clean button is enabled from all check marks. If the
            // state is null, null is set again.
            override fun onLockerCheckedChanged(locker: Locker, isChecked: Boolean) {
                setValue(
                    lockersState,
                    lockersState.value
                        ?.apply {
                            val checkedLocker = this.lockerList.firstOrNull { it ->
                                it.lockerId == locker.lockerId
                            }
                            checkedLocker?.isCleanChecked = isChecked
                            isCleanLockerButtonEnabled =
                                this.lockerList.any { it.isCleanChecked }
                        }
                )
            }

            // Same confirm-or-run choice as onLockerOpened, but it passes only the locker and
            // location ids.
            override fun onLockerReleased(locker: Locker) {
                if (sessionManager.isConfirmOperations()) {
                    setValue(permissionEvent, {
                        this@MyLockersViewModel.releaseLocker(locker.lockerId, locker.locationId)
                    })
                } else {
                    this@MyLockersViewModel.releaseLocker(locker.lockerId, locker.locationId)
                }
            }

            override fun onLockerClicked(locker: Locker) {
                Logger.debug("Locker selected: " + locker.lockerId)
                onLockerSelected(locker)

            }
        }

    /**
     * Passes the already-selected locker to onLockerSelected. Because the ids match, this clears
     * the selection instead of keeping it. If no locker is selected, nothing happens.
     */
    fun selectMarkedLocker() {
        val state = lockersState.value
        val lockers = state?.lockerList
        val lockerItem = lockers?.firstOrNull { it.isSelected } ?: return
        onLockerSelected(lockerItem)
    }

    /**
     * Takes the list before the coroutine starts. Each checked locker is cleaned one at a time,
     * then the data is refreshed. On the main thread it shows the submitted message and flips
     * clean mode, which turns it off when it was on.
     */
    fun onCleanClicked() {
        val lockers = lockersState.value?.lockerList ?: return
        launch {
            for (locker in lockers.filter { it.isCleanChecked }) {
                val resp = repository.cleanLocker(locker.lockerId, locker.locationId)
                unwrapResponse(resp)
            }
            getUserInfo(true)
            withContext(Dispatchers.Main) {
                setValue(errorMessage, ErrorMessageResult(R.string.msg_clean_submitted))
                toggleCleanMode()
            }
        }
    }

    /**
     * If nothing is selected, selectedLocker is null and any click counts as a new selection.
     * Example: with locker 3 selected, clicking 5 selects 5 and overlays every other locker, while
     * clicking 3 again clears every selection and overlay.
     */
    fun onLockerSelected(selected: Locker) {
        val state = lockersState.value ?: return
        val list = state.lockerList
        val selectedLocker = list.firstOrNull { it.isSelected }
        // Selecting the already selected locker clears the selection
        val isNewSelection = selectedLocker?.lockerId != selected.lockerId
        // The lockers are replaced with copies, not changed in place. postValue is used because
        // selectMarkedLocker also calls this from coroutines.
        state.lockerList =
            list.map { it ->
                it.copy(
                    showOverlay = if (isNewSelection) it.lockerId != selected.lockerId else false,
                    isSelected = if (isNewSelection) it.lockerId == selected.lockerId else false
                )
            }
        state.bottomNavigationState.isLockerSelected = isNewSelection
        postValue(lockersState, state)
    }

    /**
     * Turns off add mode and flips clean mode. A locker goes into clean mode only when clean mode
     * is on, its service is not active and it has not expired.
     */
    fun toggleCleanMode() {
        val state = lockersState.value
        if (state != null) {
            state.bottomNavigationState.addSelected = false
            state.bottomNavigationState.cleanSelected =
                !state.bottomNavigationState.cleanSelected

            val list = lockersState.value?.lockerList ?: return
            var selected = 0
            state.lockerList = list.map {
                val inCleanMode = if(!it.isServiceActive() &&
                        state.bottomNavigationState.cleanSelected &&
                            it.lockerStatus != Locker.LockerStatus.EXPIRED) true
                        else false
                // Only the first locker in clean mode gets pre-checked
                val cleanChecked = if (
                    state.bottomNavigationState.cleanSelected &&
                    selected == 0 &&
                        inCleanMode
                ) {
                    // The counter is 0 until the first eligible locker, where ++selected == 1 is
                    // true and checks it. After that, selected == 0 fails, so every later locker
                    // stays unchecked. Example: with A expired, B and C eligible, only B is
                    // checked. Turning clean mode off leaves every locker unchecked and disables
                    // the button.
                    ++selected == 1
                } else false
                it.copy(
                    showOverlay = false,
                    isSelected = false,
                    isCleanChecked = cleanChecked,
                    isInCleanMode = inCleanMode
                )
            }
            state.isCleanLockerButtonEnabled = state.lockerList.any { it.isCleanChecked }
        }
        // Runs even when the state is null, in which case null is set.
        setValue(lockersState, state)
    }

    /**
     * Only clears the add-selected flag and sets the same state again so observers redraw.
     */
    fun hideLoading() {
        lockersState.value?.bottomNavigationState?.addSelected = false
        setValue(lockersState, lockersState.value)
    }

    /**
     * Returns without a request if either the assignment or the slot is unset. On success it
     * refreshes without the delayed loader, and on failure it shows the errors. hideLoading runs
     * in both cases.
     */
    fun assignSelectedLocker() {
        launch {
            val assignment = selectedAssignment ?: return@launch
            val slot = selectedSlot ?: return@launch
            val addRequest = LockerAddRequest(assignment.id, slot.id)
            val resp = repository.assignLocker(addRequest)
            unwrapResponse(resp, throwOnError = false)?.let {
                withContext(Dispatchers.Main) {
                    if (it.isSuccess()) {
                        getUserInfo(messages = false)
                    } else
                        showErrors(it.errors())
                    this@MyLockersViewModel.hideLoading()
                }
            }
        }
    }

    /**
     * With more than one slot the user is asked to choose. With exactly one it is assigned at
     * once. With none nothing happens.
     */
    fun chooseAssignedLocker() {
        val assignment = selectedAssignment ?: return
        if (assignment.slots.size > 1) {
            setValue(lockerChoicesEvent, assignment.slots)
        } else if (assignment.slots.isNotEmpty()) {
            selectedSlot = assignment.slots[0]
            assignSelectedLocker()
        }
    }

    /**
     * When messages is true, the loader is posted only after 2000 ms.
     */
    fun getUserInfo(messages: Boolean) {
        launch(
            showLoader = {
                if (messages)
                    delay(timeMillis = 2000)
                postValue(loadingState, true)
            },
            hideLoader = {
                postValue(loadingState, false)
            }
        ) {
            // The pending activation URL is sent once, before user info is fetched. It is cleared after
            // the call returns, so later refreshes do not send it again.
            pendingActivationUrl?.let {
                repository.sendToken(it)
                pendingActivationUrl = null
            }

            unwrapResponse(repository.getUserInfo(), throwOnError = false)?.let {
                if (!it.isSuccess()) {
                    // A 403 opens the check-confirmation screen instead of showing the errors.
                    if(it.code == 403) {
                        withContext(Dispatchers.Main) {
                            setValue(
                                navigationEvent,
                                ActionResult.ActionResultNavigation(
                                    ActionOnlyNavDirections(R.id.action_myLockersFragment_to_checkConfirmationFragment)
                                )
                            )
                        }
                    }
                    else
                        showErrors(it.errors())
                } else {
                    if (!sessionManager.isPushUpdated()) {
                        // The token is sent only while the push-updated flag is false. That flag
                        // is set only after the update call returns, so a failed token task leaves
                        // it false and the next refresh tries again.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                return@addOnCompleteListener
                            }
                            // Get new FCM registration token
                            val token = task.result
                            launch {
                                val resp = repository.updateFCMToken(token)
                                unwrapResponse(resp)
                                sessionManager.setPushUpdated(true)
                            }
                        }
                    }
                    val userInfo = it.data

                    val hasLockers = userInfo.has(PermissionType.ADD_LOCKER)
                    val hasCleanService = userInfo.has(PermissionType.CLEAN_LOCKER) &&
                            !userInfo.getLockers().isNullOrEmpty()
                    // The offset is 0 only when both adding and cleaning are allowed; otherwise it
                    // is 95 converted to pixels.
                    val bottomOffset = if (hasLockers && hasCleanService) 0 else 95.toPx()

                    val state = lockersState.value
                    val newState = if (state != null) {
                        val cleanMode = lockersState.value?.bottomNavigationState?.cleanSelected == true
                        // Clean mode is worked out again for the fresh lockers with the same rule
                        // as toggleCleanMode. The list is then sorted by lockerId.
                        val lockers = userInfo.getLockers().map {
                            val inCleanMode = if(cleanMode &&
                                        !it.isServiceActive() &&
                                        it.lockerStatus != Locker.LockerStatus.EXPIRED) true
                                        else false
                            it.isInCleanMode = inCleanMode
                            // Keep the check marks of lockers that stay in clean mode
                            if (inCleanMode)
                                it.isCleanChecked = state.lockerList.firstOrNull { old ->
                                    old.lockerId == it.lockerId
                                }?.isCleanChecked ?: false
                            it
                        }.sortedBy { it.lockerId }
                        // The add and clean selections are kept from the old state, while the
                        // permission flags come from the new response. Cleaning counts as
                        // available when any non-expired locker has the NOTHING service status.
                        val bottomNavState = LockerScreenState.BottomNavigationState(
                            hasLockers,
                            state.bottomNavigationState.addSelected,
                            hasCleanService,
                            state.bottomNavigationState.cleanSelected,
                            false,
                            hasCleanService && userInfo.getLockers().any {
                                    it.lockerStatus != Locker.LockerStatus.EXPIRED &&
                                    it.serviceStatus == Locker.LockerServiceStatus.NOTHING
                            },
                            bottomOffset
                        )
                        // The clean-button flag is copied from the old state, not recomputed from
                        // the kept check marks.
                        LockerScreenState(
                            lockers,
                            bottomNavState,
                            state.isCleanLockerButtonEnabled,
                            userInfo.has(PermissionType.SERVICE_MODE),
                        )
                    } else
                        null
                    withContext(Dispatchers.Main) {
                        setValue(lockersState, newState)
                    }
                }
            }
        }
    }

    /**
     * Does the same as the token path in getUserInfo, but the token is passed in by the caller.
     */
    fun updateFcmToken(token: String) {
        launch {
            unwrapResponse(repository.updateFCMToken(token))
            sessionManager.setPushUpdated(true)
        }
    }

    /**
     * The refresh is started before the selection is cleared and the message is posted.
     */
    fun unlockLocker(locker:Locker) {
        launch {
            val resp = repository.unlockLocker(locker.lockerId, locker.locationId)
            unwrapResponse(resp)
            getUserInfo(true)
            this@MyLockersViewModel.selectMarkedLocker()
            postValue(errorMessage, ErrorMessageResult(R.string.msg_unlocked))
        }
    }

    /**
     * Runs the same sequence as unlockLocker, but with a release request and the released message.
     */
    fun releaseLocker(lockerId: Int, locationId: Int) {
        launch {
            val resp = repository.releaseLocker(lockerId, locationId)
            unwrapResponse(resp)
            getUserInfo(true)
            selectMarkedLocker()
            postValue(errorMessage, ErrorMessageResult(R.string.msg_unlocked_released))
        }
    }

    /**
     * If useLocation is true but the client returns null, the unfiltered location list is
     * requested. The coordinates are passed longitude first.
     */
    fun startAddLockerFlow(useLocation: Boolean) {
        launch {
            var location: Location? = null
            if (useLocation)
                location = locationClient.getLocation()
            retrieveLocations {
                if (location != null)
                    it.getLocations(location.longitude, location.latitude)
                else
                    it.getLocations()
            }
        }
    }

    /**
     * Fetches every location and keeps the one whose id matches locationId. A single slot is
     * assigned at once, and otherwise chooseAssignedLocker decides. A missing id shows an error
     * and calls hideLoading.
     */
    fun startAddLockerFlowFromQrCode(locationId: Int) {
        launch {
            unwrapListResponse(repository.getLocations(), throwOnError = false)?.let {
                withContext(Dispatchers.Main) {
                    if (it.isSuccess()) {
                        val assignment = it.items.firstOrNull { location -> location.id == locationId }
                        if (assignment != null) {
                            selectedAssignment = assignment
                            if (assignment.slots.size == 1) {
                                selectedSlot = assignment.slots[0]
                                assignSelectedLocker()
                            } else
                                chooseAssignedLocker()
                        } else {
                            setValue(errorMessage, ErrorResourceResult(R.string.msg_error_assigning_locker))
                            hideLoading()
                        }
                    } else {
                        showErrors(it.errors())
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Locations without slots are dropped. If more than one is left, they are emitted for the user
     * to pick; if exactly one is left, it is chosen automatically. If none are left, nothing is
     * emitted and hideLoading is not called.
     */
    private suspend fun retrieveLocations(
        request: suspend (LockerRepository) -> ApiResponse<List<LockerAssignment>>
    ) {
        unwrapListResponse(request(repository), throwOnError = false)?.let {
            if (it.isSuccess()) {
                // Only locations that offer at least one slot can be chosen
                val assignments = it.items.filter { assignment -> !assignment.slots.isNullOrEmpty() }
                withContext(Dispatchers.Main) {
                    if (assignments.size > 1) {
                        setValue(lockerListEvent, assignments)
                    } else if (assignments.isNotEmpty()) {
                        selectedAssignment = assignments[0]
                        chooseAssignedLocker()
                    }
                }
            } else {
                showErrors(it.errors())
                hideLoading()
            }
        }
    }
}
