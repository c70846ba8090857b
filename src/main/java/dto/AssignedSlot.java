/*
 * Gson fills id from "SlotId" and description from "Description". displayName returns the
 * description, which is null when the JSON lacks it.
 */
package dto;

import com.google.gson.annotations.SerializedName;

/**
 * A slot type (locker size) offered at a location.
 */
public final class AssignedSlot {
    @SerializedName("SlotId")
    private int id;
    @SerializedName("Description")
    private String description;

    public final int getId() {
        return id;
    }

    public final String getDescription() {
        return description;
    }

    public final String displayName() {
        return description;
    }
}
