/*
 * Gson fills accessToken from the "access_token" member of the token answer. The getter returns it
 * as read, or null when that member is missing.
 */
package auth;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the token endpoint (oauth2/token).
 */
public final class TokenResponse {
    @SerializedName("access_token")
    private String accessToken;

    public final String getAccessToken() {
        return accessToken;
    }
}
