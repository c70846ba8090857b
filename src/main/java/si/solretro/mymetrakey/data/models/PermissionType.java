/*
 * Lists three permission kinds, and Gson maps each constant to the lowercase string shown on it
 * when reading or writing JSON.
 */
package si.solretro.mymetrakey.data.models;

import com.google.gson.annotations.SerializedName;

public enum PermissionType {
    @SerializedName("mymetrakeygetlockers")
    ADD_LOCKER,
    @SerializedName("mymetrakeyservicelockers")
    CLEAN_LOCKER,
    @SerializedName("mymetrakeyservicepersonnel")
    SERVICE_MODE
}
