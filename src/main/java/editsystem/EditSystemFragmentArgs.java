/*
 * Carries the single required navigation argument, a LockerSystemDomain stored under the bundle
 * key "system", for the edit-system screen. fromBundle is the way in from a Bundle and rejects a
 * missing key or a null value, so an instance built there always holds a non-null system. equals,
 * hashCode and toString all derive from that one field.
 */
package editsystem;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class EditSystemFragmentArgs implements NavArgs {
    public final LockerSystemDomain system;

    public EditSystemFragmentArgs(LockerSystemDomain lockerSystemDomain) {
        this.system = lockerSystemDomain;
    }

    public static final EditSystemFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so that a Parcelable or Serializable system
        // object can be rebuilt from the bundle's stored data.
        bundle.setClassLoader(EditSystemFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("system")) {
            throw new IllegalArgumentException("Required argument \"system\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(LockerSystemDomain.class) || Serializable.class.isAssignableFrom(LockerSystemDomain.class)) {
            LockerSystemDomain lockerSystemDomain = (LockerSystemDomain) bundle.get("system");
            if (lockerSystemDomain != null) {
                return new EditSystemFragmentArgs(lockerSystemDomain);
            }
            throw new IllegalArgumentException("Argument \"system\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(LockerSystemDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.system, ((EditSystemFragmentArgs) obj).system)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Assumes system is non-null, which holds for instances made by fromBundle.
        return this.system.hashCode();
    }

    @Override
    public final String toString() {
        return "EditSystemFragmentArgs(system=" + this.system + ")";
    }
}
