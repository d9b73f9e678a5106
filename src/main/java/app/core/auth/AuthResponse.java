package app.core.auth;

import com.google.gson.annotations.SerializedName;

/** The access token the courier API grants at login. */
public class AuthResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
