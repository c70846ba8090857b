/*
 * Carries the JSON body of a request that moves this device's account to a new e-mail address.
 * Gson writes each of the four fixed strings under the key in its annotation, for example email
 * under "Email".
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * Moves this device's account to a new e-mail address.
 */
public final class EmailUpdateRequest {
    @SerializedName("Email")
    private final String email;
    @SerializedName("DeviceToken")
    private final String deviceToken;
    @SerializedName("DeviceName")
    private final String deviceName;
    @SerializedName("OsVersion")
    private final String osVersion;

    public EmailUpdateRequest(String email, String deviceToken, String deviceName, String osVersion) {
        this.email = email;
        this.deviceToken = deviceToken;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
    }
}
