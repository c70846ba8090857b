/*
 * Parcelable value for one configured locker system, holding a name, base URL, email and a
 * selected flag, the same four columns Room keeps in `systems`. writeToParcel and ParcelCreator
 * use the same field order so an instance can pass between Android components.
 */
package si.solretro.mymetrakey.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LockerSystem implements Parcelable {

    public final String name;

    public final String baseUrl;

    public final String email;

    public final boolean isSelected;

    public static final Creator<LockerSystem> CREATOR = new ParcelCreator();

    /**
     * All three strings must be non-null, and the Intrinsics checks throw otherwise, which also
     * covers a parcel that yields null strings.
     */
    public LockerSystem(String name, String systemBaseUrl, String email, boolean isSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(systemBaseUrl, "systemBaseUrl");
        Intrinsics.checkNotNullParameter(email, "email");
        this.name = name;
        this.baseUrl = systemBaseUrl;
        this.email = email;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LockerSystem)) return false;
        LockerSystem lockerSystem = (LockerSystem) other;
        if (!Intrinsics.areEqual(this.name, lockerSystem.name)) return false;
        if (!Intrinsics.areEqual(this.baseUrl, lockerSystem.baseUrl)) return false;
        if (!Intrinsics.areEqual(this.email, lockerSystem.email)) return false;
        return this.isSelected == lockerSystem.isSelected;
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + this.baseUrl.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + (this.isSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LockerSystem(name=" + this.name + ", systemBaseUrl=" + this.baseUrl +
                ", email=" + this.email + ", isSelected=" + this.isSelected + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.baseUrl);
        out.writeString(this.email);
        out.writeInt(this.isSelected ? 1 : 0);
    }

    public static final class ParcelCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three readString calls fill name,
            // base URL and email in the order they were written. Any nonzero int reads as
            // selected.
            return new LockerSystem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of length size with every element null.
            return new LockerSystem[size];
        }
    }
}
