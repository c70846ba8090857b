package editsystem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.f_2;

import java.io.Serializable;

import n1.e_2;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class EditSystemFragmentArgs implements e_2 {
    public final LockerSystemDomain system;

    public EditSystemFragmentArgs(LockerSystemDomain lockerSystemDomain) {
        this.system = lockerSystemDomain;
    }

    public static final EditSystemFragmentArgs fromBundle(Bundle bundle) {
        e5.e_2.w(bundle, "bundle");
        // The class's own loader is set so that get() can rebuild the app's LockerSystemDomain
        // when the bundle is unparcelled.
        bundle.setClassLoader(EditSystemFragmentArgs.class.getClassLoader());
        // No default exists, so a missing key is an error rather than a null field.
        if (!bundle.containsKey("system")) {
            throw new IllegalArgumentException("Required argument \"system\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(LockerSystemDomain.class) || Serializable.class.isAssignableFrom(LockerSystemDomain.class)) {
            LockerSystemDomain lockerSystemDomain = (LockerSystemDomain) bundle.get("system");
            if (lockerSystemDomain != null) {
                return new EditSystemFragmentArgs(lockerSystemDomain);
            }
            // A present key holding null is also rejected, so system is never null in a built
            // instance, and hashCode relies on that.
            throw new IllegalArgumentException("Argument \"system\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(f_2.h(LockerSystemDomain.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditSystemFragmentArgs)) {
            return false;
        }
        if (!e5.e_2.i(this.system, ((EditSystemFragmentArgs) obj).system)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.system.hashCode();
    }

    @Override
    public final String toString() {
        return "EditSystemFragmentArgs(system=" + this.system + ")";
    }
}
