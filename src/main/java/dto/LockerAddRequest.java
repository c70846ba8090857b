/*
 * Gson writes this as JSON with "LocationId" and "SlotId", taken from its two private fields.
 */
package dto;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for a free locker of one slot type at one location.
 */
public final class LockerAddRequest {
    @SerializedName("LocationId")
    private final int locationId;
    @SerializedName("SlotId")
    private final int slotId;

    public LockerAddRequest(int locationId, int slotId) {
        this.locationId = locationId;
        this.slotId = slotId;
    }
}
