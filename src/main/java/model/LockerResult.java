/*
 * Gson fills the private fields by their SerializedName keys. A key absent from the JSON leaves
 * false or null, so errors() and getItems() can return null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a list call: success flag, the items and error messages.
 */
public final class LockerResult<T> {
    @SerializedName("IsSuccess")
    private boolean isSuccess;
    @SerializedName("Items")
    private T items;
    @SerializedName("Errors")
    private List<String> errors;

    public final boolean isSuccess() {
        return isSuccess;
    }

    public final T getItems() {
        return items;
    }

    public final List<String> errors() {
        return errors;
    }
}
