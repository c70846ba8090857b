package si.solretro.mymetrakey.data.models;

import f7.b_2;

/**
 * Renaming a constant leaves its annotation string unchanged.
 */
public enum PermissionType {
    @b_2("mymetrakeygetlockers")
    ADD_LOCKER,
    @b_2("mymetrakeyservicelockers")
    CLEAN_LOCKER,
    @b_2("mymetrakeyservicepersonnel")
    SERVICE_MODE
}
