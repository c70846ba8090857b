/*
 * Holds one locker system's name, base URL and email together with list-row state: whether it is
 * selected, checked for removal, drawn with a divider, and shown in remove mode. The three strings
 * and isSelected are final, while the other three flags are public fields that can change after
 * construction. copy builds a changed instance under a bit mask, and toLockerSystem passes only
 * name, URL, email and isSelected on. writeToParcel and the Creator move all seven fields in one
 * fixed order. equals, hashCode and toString cover all seven fields, the mutable flags included.
 */
package si.solretro.mymetrakey.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LockerSystemDomain implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances that writeToParcel
     * flattened.
     */
    public static final Parcelable.Creator<LockerSystemDomain> CREATOR = new Creator();

    public final String name;

    public final String systemBaseUrl;

    public final String email;

    public final boolean isSelected;

    public final boolean isSelected() {
        return isSelected;
    }

    public final boolean isInRemoveMode() {
        return isInRemoveMode;
    }

    /**
     * Unlike the final fields above, this flag and the two below can be reassigned in place, which
     * also changes equals and hashCode results.
     */
    public boolean isRemoveChecked;

    public boolean showDivider;

    public boolean isInRemoveMode;

    public LockerSystemDomain(String name, String systemBaseUrl, String email, boolean isSelected, boolean isRemoveChecked, boolean showDivider, boolean isInRemoveMode) {
        this.name = name;
        this.systemBaseUrl = systemBaseUrl;
        this.email = email;
        this.isSelected = isSelected;
        this.isRemoveChecked = isRemoveChecked;
        this.showDivider = showDivider;
        this.isInRemoveMode = isInRemoveMode;
    }

    /**
     * The result carries isSelected but drops isRemoveChecked, showDivider and isInRemoveMode, so
     * the row-only state is lost in the conversion.
     */
    public final LockerSystem toLockerSystem() {
        return new LockerSystem(this.name, this.systemBaseUrl, this.email, this.isSelected);
    }

    // Each set bit in mask takes that field from lockerSystemDomain instead of the argument or default
    public static LockerSystemDomain copy(LockerSystemDomain lockerSystemDomain, String email, boolean showDivider, boolean isInRemoveMode, int mask) {
        // name and systemBaseUrl have no argument, so unless bits 1 and 2 are set they stay null
        // and the check further down throws. For example, mask 27 (1+2+8+16) keeps name, URL,
        // isSelected and isRemoveChecked and takes email, showDivider and isInRemoveMode from the
        // arguments.
        String name = null;
        if ((mask & 1) != 0) {
            name = lockerSystemDomain.name;
        }
        String systemBaseUrl = null;
        if ((mask & 2) != 0) {
            systemBaseUrl = lockerSystemDomain.systemBaseUrl;
        }
        if ((mask & 4) != 0) {
            email = lockerSystemDomain.email;
        }
        // With bit 8 or bit 16 clear, the copy gets false for that flag, not the source's value.
        boolean isSelected = false;
        if ((mask & 8) != 0) {
            isSelected = lockerSystemDomain.isSelected;
        }
        boolean isRemoveChecked = false;
        if ((mask & 16) != 0) {
            isRemoveChecked = lockerSystemDomain.isRemoveChecked;
        }
        if ((mask & 32) != 0) {
            showDivider = lockerSystemDomain.showDivider;
        }
        if ((mask & 64) != 0) {
            isInRemoveMode = lockerSystemDomain.isInRemoveMode;
        }
        // These checks run after the mask is applied, so a null email argument passes when bit 4
        // is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(systemBaseUrl, "systemBaseUrl");
        Intrinsics.checkNotNullParameter(email, "email");
        return new LockerSystemDomain(name, systemBaseUrl, email, isSelected, isRemoveChecked, showDivider, isInRemoveMode);
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier chain over name, systemBaseUrl and email, then the four
        // flags as 0 or 1 in declaration order.
        return (this.isInRemoveMode ? 1 : 0) + (((this.showDivider ? 1 : 0) + (((this.isRemoveChecked ? 1 : 0) + (((this.isSelected ? 1 : 0) + ((this.name.hashCode() * 31 + this.systemBaseUrl.hashCode()) * 31 + this.email.hashCode()) * 31) * 31)) * 31)) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockerSystemDomain)) {
            return false;
        }
        LockerSystemDomain lockerSystemDomain = (LockerSystemDomain) other;
        return Intrinsics.areEqual(this.name, lockerSystemDomain.name) && Intrinsics.areEqual(this.systemBaseUrl, lockerSystemDomain.systemBaseUrl) && Intrinsics.areEqual(this.email, lockerSystemDomain.email) && this.isSelected == lockerSystemDomain.isSelected && this.isRemoveChecked == lockerSystemDomain.isRemoveChecked && this.showDivider == lockerSystemDomain.showDivider && this.isInRemoveMode == lockerSystemDomain.isInRemoveMode;
    }

    @Override
    public String toString() {
        return "LockerSystemDomain(name=" + this.name + ", systemBaseUrl=" + this.systemBaseUrl + ", email=" + this.email + ", isSelected=" + this.isSelected + ", isRemoveChecked=" + this.isRemoveChecked + ", showDivider=" + this.showDivider + ", isInRemoveMode=" + this.isInRemoveMode + ')';
    }

    public static final class Creator implements android.os.Parcelable.Creator<LockerSystemDomain> {
        @Override
        public LockerSystemDomain createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads must follow writeToParcel's order: three strings, then four ints. Any
            // nonzero int reads back as true.
            return new LockerSystemDomain(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public LockerSystemDomain[] newArray(int size) {
            return new LockerSystemDomain[size];
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name);
        parcel.writeString(this.systemBaseUrl);
        parcel.writeString(this.email);
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeInt(this.isRemoveChecked ? 1 : 0);
        parcel.writeInt(this.showDivider ? 1 : 0);
        parcel.writeInt(this.isInRemoveMode ? 1 : 0);
    }
}
