/*
 * Value object for the systems screen: a mutable BottomNavigationState describing the bottom bar,
 * plus a final allowLockerDeletion flag. equals, hashCode and toString are built over every field,
 * including the nested state. Two screen states therefore match only when every bar flag, the
 * padding and the deletion flag agree.
 */
package app.systems;

import kotlin.jvm.internal.Intrinsics;

public final class SystemsScreenState {
    /**
     * This field is not final, and BottomNavigationState's flags can be changed in place, so this
     * object's equality and hash change with them. An instance changed after being stored as a
     * hash key, or kept for comparison, no longer matches its earlier value.
     */
    public BottomNavigationState bottomNavigationState;

    public final boolean allowLockerDeletion;

    public SystemsScreenState(BottomNavigationState bottomNavigationState, boolean allowLockerDeletion) {
        this.bottomNavigationState = bottomNavigationState;
        this.allowLockerDeletion = allowLockerDeletion;
    }

    /**
     * Leaves locker deletion off.
     */
    public SystemsScreenState(BottomNavigationState bottomNavigationState) {
        this.bottomNavigationState = bottomNavigationState;
        this.allowLockerDeletion = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SystemsScreenState)) return false;
        SystemsScreenState that = (SystemsScreenState) o;
        if (!Intrinsics.areEqual(bottomNavigationState, that.bottomNavigationState)) return false;
        return allowLockerDeletion == that.allowLockerDeletion;
    }

    @Override
    public int hashCode() {
        // Example: a bottom bar hash of 10 gives 310 when deletion is off and 311 when it is on.
        int result = bottomNavigationState.hashCode();
        result = 31 * result + (allowLockerDeletion ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SystemsScreenState(bottomNavigationState=" + bottomNavigationState + ", allowLockerDeletion=" + allowLockerDeletion + ")";
    }

    public static final class BottomNavigationState {
        /**
         * showAdd and showQr are always true, so their equals checks never differ and they add
         * fixed terms to the hash.
         */
        public final boolean showAdd = true;
        public boolean addSelected = false;
        public final boolean showQr = true;
        public boolean showRemove = false;
        public boolean removeSelected = false;
        public boolean isRemoveSystemButtonEnabled = false;
        public int padding;

        public BottomNavigationState(int padding) {
            this.padding = padding;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof BottomNavigationState)) return false;
            final BottomNavigationState other = (BottomNavigationState) o;
            if (this.showAdd != other.showAdd) return false;
            if (this.addSelected != other.addSelected) return false;
            if (this.showQr != other.showQr) return false;
            if (this.showRemove != other.showRemove) return false;
            if (this.removeSelected != other.removeSelected) return false;
            if (this.isRemoveSystemButtonEnabled != other.isRemoveSystemButtonEnabled) return false;
            if (this.padding != other.padding) return false;
            return true;
        }

        public int hashCode() {
            // Example with the default flags and padding 16: the running result goes 1, 31, 962,
            // 29822, 924482, 28658942, then 888427218.
            int result = this.showAdd ? 1 : 0;
            result = result * 31 + (this.addSelected ? 1 : 0);
            result = result * 31 + (this.showQr ? 1 : 0);
            result = result * 31 + (this.showRemove ? 1 : 0);
            result = result * 31 + (this.removeSelected ? 1 : 0);
            result = result * 31 + (this.isRemoveSystemButtonEnabled ? 1 : 0);
            result = result * 31 + this.padding;
            return result;
        }

        public String toString() {
            return "BottomNavigationState(showAdd=" + this.showAdd + ", addSelected=" + this.addSelected + ", showQr=" + this.showQr + ", showRemove=" + this.showRemove + ", removeSelected=" + this.removeSelected + ", isRemoveSystemButtonEnabled=" + this.isRemoveSystemButtonEnabled + ", padding=" + this.padding + ")";
        }
    }
}
