/*
 * Gson model of one locker assignment. It holds ids, location, validity dates, door and service
 * states from the server, plus four transient screen flags. getLockerStatus turns the server's
 * expiry text into a three-way status, and isServiceActive tests the service state. copy builds a
 * changed instance, with a bit mask choosing which fields come from the source. equals and
 * hashCode compare every field, flags included.
 */
package si.solretro.mymetrakey.data.models;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Locker {
    @SerializedName("LockerId")
    private final int lockerId;
    @SerializedName("LocationId")
    private final int locationId;
    @SerializedName("LocationDescription")
    private final String locationDescription;
    @SerializedName("From")
    private final String dateFrom;
    @SerializedName("To")
    private final String dateTo;
    @SerializedName("State")
    private final LockerOpenStatus openStatus;
    @SerializedName("ServiceState")
    private final LockerServiceStatus serviceStatus;
    @SerializedName("TimeToExpire")
    private final int timeLeft;
    /**
     * The raw expiry text is read only through getLockerStatus and toString.
     */
    @SerializedName("Expired")
    private final String status;
    @SerializedName("ReleaseAllowed")
    private final Boolean releaseAllowed;
    /**
     * transient keeps all four flags out of Gson. showOverlay and isSelected are final, so they
     * differ only in a new instance such as one from copy, while the two clean flags can be set
     * directly.
     */
    public final transient boolean showOverlay, isSelected;
    public transient boolean isCleanChecked;
    public transient boolean isInCleanMode;

    /**
     * The constructor checks nothing, so nulls are stored as given.
     */
    public Locker(int lockerId, int locationId, String locationDescription, String dateFrom, String dateTo, LockerOpenStatus openStatus, LockerServiceStatus serviceStatus, int timeLeft, String status, Boolean releaseAllowed, boolean showOverlay, boolean isSelected, boolean isCleanChecked, boolean isInCleanMode) {
        this.lockerId = lockerId;
        this.locationId = locationId;
        this.locationDescription = locationDescription;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.openStatus = openStatus;
        this.serviceStatus = serviceStatus;
        this.timeLeft = timeLeft;
        this.status = status;
        this.releaseAllowed = releaseAllowed;
        this.showOverlay = showOverlay;
        this.isSelected = isSelected;
        this.isCleanChecked = isCleanChecked;
        this.isInCleanMode = isInCleanMode;
    }

    public final int getLockerId() {
        return lockerId;
    }

    public final int getLocationId() {
        return locationId;
    }

    public final String getLocationDescription() {
        return locationDescription;
    }

    public final String getDateFrom() {
        return dateFrom;
    }

    public final String getDateTo() {
        return dateTo;
    }

    public final LockerOpenStatus getOpenStatus() {
        return openStatus;
    }

    public final LockerServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public final int getTimeLeft() {
        return timeLeft;
    }

    public final Boolean getReleaseAllowed() {
        return releaseAllowed;
    }

    /**
     * Only TO_SERVICE and IN_SERVICE give true, while SERVICE_FINISHED, NOTHING and null give
     * false.
     */
    public final boolean isServiceActive() {
        return this.serviceStatus == LockerServiceStatus.TO_SERVICE ||
                this.serviceStatus == LockerServiceStatus.IN_SERVICE;
    }

    /**
     * Unlike the JSON form, equality includes the transient flags, so toggling isCleanChecked
     * makes a locker unequal to its earlier state.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Locker)) return false;
        Locker locker = (Locker) other;
        if (this.lockerId != locker.lockerId) return false;
        if (this.locationId != locker.locationId) return false;
        if (!Intrinsics.areEqual(this.locationDescription, locker.locationDescription)) return false;
        if (!Intrinsics.areEqual(this.dateFrom, locker.dateFrom)) return false;
        if (!Intrinsics.areEqual(this.dateTo, locker.dateTo)) return false;
        if (this.openStatus != locker.openStatus) return false;
        if (this.serviceStatus != locker.serviceStatus) return false;
        if (this.timeLeft != locker.timeLeft) return false;
        if (!Intrinsics.areEqual(this.status, locker.status)) return false;
        if (!Intrinsics.areEqual(this.releaseAllowed, locker.releaseAllowed)) return false;
        if (this.showOverlay != locker.showOverlay) return false;
        if (this.isSelected != locker.isSelected) return false;
        if (this.isCleanChecked != locker.isCleanChecked) return false;
        return this.isInCleanMode == locker.isInCleanMode;
    }

    @Override
    public int hashCode() {
        // Only status and releaseAllowed may be null here, because the description, both dates and
        // both states are dereferenced directly.
        int result = this.lockerId * 31 + this.locationId;
        result = result * 31 + this.locationDescription.hashCode();
        result = result * 31 + this.dateFrom.hashCode();
        result = result * 31 + this.dateTo.hashCode();
        result = result * 31 + this.openStatus.hashCode();
        result = result * 31 + this.serviceStatus.hashCode();
        result = result * 31 + this.timeLeft;
        result = result * 31 + (this.status == null ? 0 : this.status.hashCode());
        result = result * 31 + (this.releaseAllowed == null ? 0 : this.releaseAllowed.hashCode());
        result = result * 31 + (this.showOverlay ? 1 : 0);
        result = result * 31 + (this.isSelected ? 1 : 0);
        result = result * 31 + (this.isCleanChecked ? 1 : 0);
        result = result * 31 + (this.isInCleanMode ? 1 : 0);
        return result;
    }

    public final LockerStatus getLockerStatus() {
        // This is an exact, case-sensitive text match. "Expired" gives EXPIRED, "Soon to expire"
        // gives SOON_TO_EXPIRE, and null or any other text gives VALID.
        return Intrinsics.areEqual(this.status, "Expired") ?
                LockerStatus.EXPIRED :
                Intrinsics.areEqual(this.status, "Soon to expire") ?
                        LockerStatus.SOON_TO_EXPIRE :
                        LockerStatus.VALID;
    }

    public enum LockerStatus {
        SOON_TO_EXPIRE,
        VALID,
        EXPIRED
    }

    // A set bit in mask takes the value from locker, otherwise the given or zero value is used
    public static Locker copy(Locker locker,
                              boolean showOverlay,
                              boolean isSelected,
                              boolean isCleanChecked,
                              boolean isInCleanMode,
                              int mask) {
        // Bits 1 to 512 pick the data fields, and 1024 to 8192 pick the four flags. For example, mask
        // = 16383 copies everything, and 16383 - 2048 = 14335 copies all but isSelected, which
        // then comes from the argument. Clearing any of bits 4 to 64 puts null into a field that
        // hashCode requires.
        final int lockerId = (mask & 1) != 0 ? locker.lockerId : 0,
        locationId = (mask & 2) != 0 ? locker.locationId : 0;
        final String locationDescription = (mask & 4) != 0 ? locker.locationDescription : null,
        dateFrom = (mask & 8) != 0 ? locker.dateFrom : null,
        dateTo = (mask & 16) != 0 ? locker.dateTo : null;
        final LockerOpenStatus statusOpen = (mask & 32) != 0 ? locker.openStatus : null;
        final LockerServiceStatus statusService = (mask & 64) != 0 ? locker.serviceStatus : null;
        final int timeLeft = (mask & 128) != 0 ? locker.timeLeft : 0;
        final String status = (mask & 256) != 0 ? locker.status : null;
        final Boolean releaseAllowed = (mask & 512) != 0 ? locker.releaseAllowed : null;
        // The flag parameters are reused as temporaries shifted by one. showOverlay ends up
        // holding the isSelected result, isSelected holds the isCleanChecked one and
        // isCleanChecked the isInCleanMode one, which matches the constructor order below. With
        // mask 15359 (all bits but 1024), every field is copied except showOverlay, which comes
        // from the argument.
        final boolean showOverlay2 = (mask & 1024) != 0 ? locker.showOverlay : showOverlay;
        showOverlay = (mask & 2048) != 0 ? locker.isSelected : isSelected;
        isSelected = (mask & 4096) != 0 ? locker.isCleanChecked : isCleanChecked;
        isCleanChecked = (mask & 8192) != 0 ? locker.isInCleanMode : isInCleanMode;
        Objects.requireNonNull(locker);
        // These checks throw when the mask leaves out a field that must be non-null, while status
        // and releaseAllowed may come back null.
        Intrinsics.checkNotNullParameter(locationDescription, "locationDescription");
        Intrinsics.checkNotNullParameter(dateFrom, "dateFrom");
        Intrinsics.checkNotNullParameter(dateTo, "dateTo");
        Intrinsics.checkNotNullParameter(statusOpen, "openStatus");
        Intrinsics.checkNotNullParameter(statusService, "serviceStatus");
        // Values go in constructor order, with the shifted flag temporaries in the last four
        // places.
        return new Locker(
                lockerId,
                locationId,
                locationDescription,
                dateFrom,
                dateTo,
                statusOpen,
                statusService,
                timeLeft,
                status,
                releaseAllowed,
                showOverlay2,
                showOverlay,
                isSelected,
                isCleanChecked);
    }

    @Override
    public String toString() {
        return "Locker(lockerId=" + this.lockerId + ", locationId=" + this.locationId +
                ", locationDescription=" + this.locationDescription + ", dateFrom=" + this.dateFrom +
                ", dateTo=" + this.dateTo + ", openStatus=" + this.openStatus +
                ", serviceStatus=" + this.serviceStatus + ", timeLeft=" + this.timeLeft +
                ", status=" + this.status + ", releaseAllowed=" + this.releaseAllowed +
                ", showOverlay=" + this.showOverlay + ", isSelected=" + this.isSelected +
                ", isCleanChecked=" + this.isCleanChecked + ", isInCleanMode=" + this.isInCleanMode + ")";
    }

    /**
     * Gson maps "1" to "3" to the service steps and an empty string to NOTHING. An unlisted value
     * gives null, which isServiceActive treats as inactive.
     */
    public enum LockerServiceStatus {
        @SerializedName("1")
        TO_SERVICE,
        @SerializedName("2")
        IN_SERVICE,
        @SerializedName("3")
        SERVICE_FINISHED,
        @SerializedName("")
        NOTHING
    }

    /**
     * State codes "0" to "5" map to these door states in declaration order.
     */
    public enum LockerOpenStatus {
        @SerializedName("0")
        DOOR_UNLOCKED,
        @SerializedName("1")
        UNLOCKED_JAMMED,
        @SerializedName("2")
        DOOR_LOCKED,
        @SerializedName("3")
        ALARM,
        @SerializedName("4")
        OPEN_AND_OFF,
        @SerializedName("5")
        UNKNOWN
    }
}
