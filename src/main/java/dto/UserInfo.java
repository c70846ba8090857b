/*
 * Gson fills permissions from "Permissions" and lockers from "Lockers"; has answers permission
 * checks.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import si.solretro.mymetrakey.data.models.Locker;
import si.solretro.mymetrakey.data.models.PermissionType;

/**
 * The signed-in user: what they may do and the lockers assigned to them.
 */
public final class UserInfo {
    @SerializedName("Permissions")
    private List<PermissionType> permissions;
    @SerializedName("Lockers")
    private List<Locker> lockers;

    public final boolean has(PermissionType permission) {
        // A missing "Permissions" list counts as having no permission; getLockers can still return
        // null.
        return permissions != null && permissions.contains(permission);
    }

    public final List<Locker> getLockers() {
        return lockers;
    }
}
