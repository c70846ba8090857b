/*
 * Gson fills it from "LocationId", "LocationDescription" and "Slots", with one AssignedSlot per
 * slot type. displayName returns the location description.
 */
package dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A location with the slot types it offers.
 */
public final class LockerAssignment {
    @SerializedName("LocationId")
    private int id;
    @SerializedName("LocationDescription")
    private String locationDescription;
    @SerializedName("Slots")
    private List<AssignedSlot> slots;

    public final int getId() {
        return id;
    }

    public final String getLocationDescription() {
        return locationDescription;
    }

    /**
     * Returns null, not an empty list, when the JSON has no "Slots".
     */
    public final List<AssignedSlot> getSlots() {
        return slots;
    }

    public final String displayName() {
        return locationDescription;
    }
}
