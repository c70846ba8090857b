/*
 * Holds the JSON body of a device registration: four strings fixed at construction, which Gson
 * writes under the keys in their annotations. The fields and keys are the same as in
 * EmailUpdateRequest.
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * Registers this device for an e-mail address with a locker system.
 */
public final class RegistrationRequest {
    @SerializedName("Email")
    private final String email;
    @SerializedName("DeviceToken")
    private final String deviceToken;
    @SerializedName("DeviceName")
    private final String deviceName;
    @SerializedName("OsVersion")
    private final String osVersion;

    public RegistrationRequest(String email, String deviceToken, String deviceName, String osVersion) {
        this.email = email;
        this.deviceToken = deviceToken;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
    }
}
