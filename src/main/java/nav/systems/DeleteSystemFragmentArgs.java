/*
 * Holds the two arguments of the delete-system screen and rebuilds them from a Bundle. fromBundle
 * checks, in order, that the system key is present, that the system type can be stored in a
 * Bundle, that the stored value is non-null, and that logoutOnSuccess is present. The first failed
 * check throws IllegalArgumentException, or UnsupportedOperationException for the type check.
 * Equality and hashing cover both fields.
 */
package nav.systems;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import si.solretro.mymetrakey.data.models.LockerSystemDomain;

public final class DeleteSystemFragmentArgs implements NavArgs {
    public final LockerSystemDomain system;
    public final boolean logoutOnSuccess;

    public static final DeleteSystemFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before bundle.get so that a stored LockerSystemDomain can be
        // rebuilt with this app's classes.
        bundle.setClassLoader(DeleteSystemFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("system")) {
            throw new IllegalArgumentException("Required argument \"system\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(LockerSystemDomain.class) && !Serializable.class.isAssignableFrom(LockerSystemDomain.class)) {
            throw new UnsupportedOperationException(LockerSystemDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            LockerSystemDomain system = (LockerSystemDomain) bundle.get("system");
            if (system == null) {
                throw new IllegalArgumentException("Argument \"system\" is marked as non-null but was passed a null value.");
            } else if (bundle.containsKey("logoutOnSuccess")) {
                boolean logoutOnSuccess = bundle.getBoolean("logoutOnSuccess");
                return new DeleteSystemFragmentArgs(system, logoutOnSuccess);
            } else {
                throw new IllegalArgumentException("Required argument \"logoutOnSuccess\" is missing and does not have an android:defaultValue");
            }
        }
    }

    public DeleteSystemFragmentArgs(LockerSystemDomain system, boolean logoutOnSuccess) {
        this.system = system;
        this.logoutOnSuccess = logoutOnSuccess;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSystemFragmentArgs)) {
            return false;
        }
        DeleteSystemFragmentArgs other = (DeleteSystemFragmentArgs) obj;
        // areEqual is null-safe, but fromBundle never builds an instance with a null system.
        if (!Intrinsics.areEqual(this.system, other.system)) {
            return false;
        }
        return this.logoutOnSuccess == other.logoutOnSuccess;
    }

    @Override
    public final int hashCode() {
        // The system hash comes first and the boolean last: for a system hash of 10 and
        // logoutOnSuccess true the result is 10 * 31 + 1 = 311.
        int hashCode = this.system.hashCode() * 31;
        boolean logoutOnSuccess = this.logoutOnSuccess;
        if (logoutOnSuccess) {
            logoutOnSuccess = true;
        }
        return hashCode + (logoutOnSuccess ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "DeleteSystemFragmentArgs(system=" + system + ", logoutOnSuccess=" + logoutOnSuccess + ")";
    }
}
