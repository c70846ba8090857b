/*
 * Gson model of a locker in the cleaning flow, holding its ids, service state and descriptions.
 * Two transient flags hold screen state and never go to or come from JSON. equals and hashCode
 * cover the five serialized fields only, and copy rebuilds an instance from them.
 */
package si.solretro.mymetrakey.data.models;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import si.solretro.mymetrakey.R;

public final class CleaningLocker {
    @SerializedName("State")
    private CleanedState state;
    @SerializedName("LockerId")
    private final int lockerId;
    @SerializedName("LocationId")
    private final int locationId;
    @SerializedName("StateDescription")
    private final String stateDescription;
    @SerializedName("LocationDescription")
    private final String locationDescription;
    /**
     * transient keeps these out of Gson, and they are also left out of equals, hashCode and copy,
     * so two lockers differing only here compare equal.
     */
    public transient boolean isInCleanMode, isChecked;

    public CleaningLocker(int lockerId, int locationId, CleanedState state, String locationDescription, String stateDescription) {
        this.lockerId = lockerId;
        this.locationId = locationId;
        this.state = state;
        this.locationDescription = locationDescription;
        this.stateDescription = stateDescription;
    }

    public final CleanedState getState() {
        return state;
    }

    public final int getLockerId() {
        return lockerId;
    }

    public final String getLocationDescription() {
        return locationDescription;
    }

    public final int getLocationId() {
        return locationId;
    }

    public final String getStateDescription() {
        return stateDescription;
    }

    @Override
    public boolean equals(Object other) {
        // State is an enum, so it is compared by identity, while the two descriptions go through a
        // null-tolerant equality check.
        if (this == other) return true;
        if (!(other instanceof CleaningLocker)) return false;
        CleaningLocker cleaningLocker = (CleaningLocker) other;
        if (this.lockerId != cleaningLocker.lockerId) return false;
        if (this.locationId != cleaningLocker.locationId) return false;
        if (this.state != cleaningLocker.state) return false;
        if (!Intrinsics.areEqual(this.locationDescription, cleaningLocker.locationDescription)) return false;
        return Intrinsics.areEqual(this.stateDescription, cleaningLocker.stateDescription);
    }

    @Override
    public int hashCode() {
        int result = this.lockerId * 31 + this.locationId;
        // state and both descriptions are dereferenced here, so hashCode requires all three to be
        // non-null.
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.locationDescription.hashCode();
        result = result * 31 + this.stateDescription.hashCode();
        return result;
    }

    /**
     * The copy starts with isInCleanMode and isChecked false, since the constructor does not take
     * them. The Intrinsics checks reject a source with a null state or description.
     */
    public static CleaningLocker copy(CleaningLocker cleaningLocker) {
        final int lockerId = cleaningLocker.lockerId;
        final int locationId = cleaningLocker.locationId;
        final CleanedState state = cleaningLocker.state;
        final String locationDesc = cleaningLocker.locationDescription;
        final String stateDesc = cleaningLocker.stateDescription;
        Objects.requireNonNull(cleaningLocker);
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(locationDesc, "locationDescription");
        Intrinsics.checkNotNullParameter(stateDesc, "stateDescription");
        return new CleaningLocker(lockerId, locationId, state, locationDesc, stateDesc);
    }

    @Override
    public String toString() {
        return "CleaningLocker(lockerId=" + this.lockerId + ", locationId=" + this.locationId +
                ", state=" + this.state + ", locationDescription=" + this.locationDescription +
                ", stateDescription=" + this.stateDescription + ")";
    }

    /**
     * Gson maps the JSON values "1", "2" and "3" to these constants, and each carries a string
     * resource id used as its filter label.
     */
    public enum CleanedState {
        @SerializedName("1")
        TO_SERVICE(R.string.action_filter_to_clean),
        @SerializedName("2")
        IN_SERVICE(R.string.action_open),
        @SerializedName("3")
        FINISHED_SERVICE(R.string.action_filter_cleaned);

        public final Integer filterDescription;

        CleanedState(Integer filterDescription) {
            this.filterDescription = filterDescription;
        }
        public final Integer getFilterDescription() {
            return filterDescription;
        }
    }

}
