/*
 * Holds the location, size and status filters for the cleaning list as a value with structural
 * equality. The no-argument form means no location or size limits and all three cleaning states.
 */
package app.cleaning;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.collections.CollectionsKt;
import dto.AssignedSlot;
import dto.LockerAssignment;
import si.solretro.mymetrakey.data.models.CleaningLocker;

public final class Filters {

    public final List<LockerAssignment> locations;
    public final List<AssignedSlot> sizes;
    public final List<CleaningLocker.CleanedState> statuses;

    /**
     * The lists are stored as given, without copying.
     */
    @SuppressWarnings("unchecked")
    public Filters(List<LockerAssignment> locations, List<AssignedSlot> sizes, List<? extends CleaningLocker.CleanedState> statuses) {
        this.locations = locations;
        this.sizes = sizes;
        // The cast only widens the wildcard type, so no runtime check is made.
        this.statuses = (List<CleaningLocker.CleanedState>) statuses;
    }

    // No location or size filter, all cleaning states
    @SuppressWarnings("unchecked")
    public Filters() {
        this(  (List) EmptyList.INSTANCE,
                (List) EmptyList.INSTANCE,
                CollectionsKt.listOf( new CleaningLocker.CleanedState[] {
                        CleaningLocker.CleanedState.TO_SERVICE,
                        CleaningLocker.CleanedState.IN_SERVICE,
                        CleaningLocker.CleanedState.FINISHED_SERVICE} )
        );
    }

    /**
     * List equality follows element order, so [TO_SERVICE, IN_SERVICE] differs from [IN_SERVICE,
     * TO_SERVICE].
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Filters)) {
            return false;
        }
        Filters other = (Filters) o;
        // Objects.equals lets two null lists compare equal.
        if (!Objects.equals(locations, other.locations)) {
            return false;
        }
        if (!Objects.equals(sizes, other.sizes)) {
            return false;
        }
        if (!Objects.equals(statuses, other.statuses)) {
            return false;
        }
        return true;
    }

    /**
     * Gives ((locations·31 + sizes)·31 + statuses) from the lists' hash codes, matching equals.
     * Unlike equals, it needs all three lists to be non-null.
     */
    @Override
    public final int hashCode() {
        int result = locations.hashCode() * 31;
        int combined = (sizes.hashCode() + result) * 31;
        return statuses.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // The statuses list is printed under the label "status".
        return "Filters(locations=" + locations + ", sizes=" + sizes + ", status=" + statuses + ")";
    }

}
