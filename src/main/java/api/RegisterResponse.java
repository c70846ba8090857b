/*
 * Gson fills the one field from the "Key" member of a registration answer, and getKey hands it out
 * unchanged.
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * The payload of a successful registration: the name under which the system is stored.
 */
public final class RegisterResponse {
    @SerializedName("Key")
    private String key;

    public final String getKey() {
        return key;
    }
}
