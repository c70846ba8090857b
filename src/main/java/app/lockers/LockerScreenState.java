/*
 * Value object for the lockers screen: the locker list, a nested bottom-bar state and two flags.
 * Equality and hashing cover every field, so two states with equal contents compare equal and hash
 * alike. All fields except the three final BottomNavigationState ones are public and mutable, and
 * changing any of them changes both equals and hashCode.
 */
package app.lockers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import si.solretro.mymetrakey.data.models.Locker;

public final class LockerScreenState {
    public boolean isCleanLockerButtonEnabled;
    /**
     * Must not be null: the constructor rejects null, and hashCode calls its hashCode directly.
     */
    public List<Locker> lockerList;
    public boolean hasServiceModePermission;
    /**
     * equals compares this with the null-tolerant areEqual, but hashCode dereferences it, so a
     * state that gets hashed needs a non-null value.
     */
    public BottomNavigationState bottomNavigationState;

    /**
     * The constructor order (list, bottom state, clean flag, permission flag) differs from the
     * field order, so callers must match it by position.
     */
    public LockerScreenState(List<Locker> lockerList, BottomNavigationState bottomNavigationState, boolean isCleanLockerButtonEnabled, boolean hasServiceModePermission) {
        Intrinsics.checkNotNullParameter(lockerList, "lockerList");
        this.lockerList = lockerList;
        this.bottomNavigationState = bottomNavigationState;
        this.isCleanLockerButtonEnabled = isCleanLockerButtonEnabled;
        this.hasServiceModePermission = hasServiceModePermission;
    }

    /**
     * Fields are checked in the same order hashCode combines them; the first mismatch returns
     * false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockerScreenState)) {
            return false;
        }
        LockerScreenState myLockerScreenState = (LockerScreenState) other;
        // areEqual is null-safe, and for lists it falls back to List.equals, which compares the
        // elements in order.
        if (!Intrinsics.areEqual(this.lockerList, myLockerScreenState.lockerList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomNavigationState, myLockerScreenState.bottomNavigationState)) {
            return false;
        }
        if (this.isCleanLockerButtonEnabled != myLockerScreenState.isCleanLockerButtonEnabled) {
            return false;
        }
        return this.hasServiceModePermission == myLockerScreenState.hasServiceModePermission;
    }

    @Override
    public final int hashCode() {
        // Worked example: an empty list (List hashCode 1) and a bottom state hashing to 0 give (31
        // + 0) * 31 = 961; with the clean flag true and the permission flag false the result is
        // (961 + 1) * 31 + 0 = 29822.
        int hashCode = ((this.lockerList.hashCode() * 31) + this.bottomNavigationState.hashCode()) * 31;
        int isCleanLockerButtonEnabledOne = this.isCleanLockerButtonEnabled ? 1 : 0;
        int hasServiceModePermissionOne = this.hasServiceModePermission ? 1 : 0;
        return ((hashCode + isCleanLockerButtonEnabledOne) * 31) + hasServiceModePermissionOne;
    }

    @Override
    public final String toString() {
        List<Locker> list = this.lockerList;
        BottomNavigationState bottomNavigationState = this.bottomNavigationState;
        boolean isCleanLockerButtonEnabled = this.isCleanLockerButtonEnabled;
        boolean hasServiceModePermission = this.hasServiceModePermission;
        return "MyLockerScreenState(lockerList=" + list + ", bottomNavigationState=" + bottomNavigationState + ", isCleanLockerButtonEnabled=" + isCleanLockerButtonEnabled + ", hasServiceModePermission=" + hasServiceModePermission + ")";
    }

    /**
     * Flags and padding for the bottom bar. showAdd, showClean and padding are final, while the
     * selection and cleaning flags can be changed in place.
     */
    public static final class BottomNavigationState {
        public boolean addSelected;
        public boolean hasLockersToClean;
        public boolean cleanSelected;
        public boolean isLockerSelected;
        public final int padding;
        public final boolean showAdd;
        public final boolean showClean;

        /**
         * Arguments alternate show and selected pairs before the selection, clean and padding
         * values, so positional callers must follow this order.
         */
        public BottomNavigationState(boolean showAdd, boolean addSelected, boolean showClean, boolean cleanSelected, boolean isLockerSelected, boolean hasLockersToClean, int padding) {
            this.showAdd = showAdd;
            this.addSelected = addSelected;
            this.showClean = showClean;
            this.cleanSelected = cleanSelected;
            this.isLockerSelected = isLockerSelected;
            this.hasLockersToClean = hasLockersToClean;
            this.padding = padding;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BottomNavigationState)) {
                return false;
            }
            BottomNavigationState bottomNavigationState = (BottomNavigationState) other;
            if (this.showAdd != bottomNavigationState.showAdd) {
                return false;
            }
            if (this.addSelected != bottomNavigationState.addSelected) {
                return false;
            }
            if (this.showClean != bottomNavigationState.showClean) {
                return false;
            }
            if (this.cleanSelected != bottomNavigationState.cleanSelected) {
                return false;
            }
            if (this.isLockerSelected != bottomNavigationState.isLockerSelected) {
                return false;
            }
            if (this.hasLockersToClean != bottomNavigationState.hasLockersToClean) {
                return false;
            }
            // Padding is compared as a plain int, so two states differing only in padding are
            // unequal.
            return this.padding == bottomNavigationState.padding;
        }

        @Override
        public final int hashCode() {
            int showAddOne = this.showAdd ? 1 : 0;
            int addSelectedOne = this.addSelected ? 1 : 0;
            int showCleanOne = this.showClean ? 1 : 0;
            int cleanSelectedOne = this.cleanSelected ? 1 : 0;
            int isLockerSelectedOne = this.isLockerSelected ? 1 : 0;
            int hasLockersToCleanOne = this.hasLockersToClean ? 1 : 0;
            // Booleans count as 0 or 1 in base 31 and padding is the last digit. With all flags
            // false and padding 16 the hash is 16; with only showAdd true and padding 0 it is 31^6
            // = 887503681. Larger values wrap on int overflow.
            return (((((((((((showAddOne * 31) + addSelectedOne) * 31) + showCleanOne) * 31) + cleanSelectedOne) * 31) + isLockerSelectedOne) * 31) + hasLockersToCleanOne) * 31) + this.padding;
        }

        @Override
        public final String toString() {
            boolean showAdd = this.showAdd;
            boolean addSelected = this.addSelected;
            boolean showClean = this.showClean;
            boolean cleanSelected = this.cleanSelected;
            boolean isLockerSelected = this.isLockerSelected;
            boolean hasLockersToClean = this.hasLockersToClean;
            int padding = this.padding;
            return "BottomNavigationState(showAdd=" + showAdd + ", addSelected=" + addSelected + ", showClean=" + showClean + ", cleanSelected=" + cleanSelected + ", isLockerSelected=" + isLockerSelected + ", hasLockersToClean=" + hasLockersToClean + ", padding=" + padding + ")";
        }
    }
}
