/*
 * Gson reads "ApiInfo" into the nested ApiInfo and "Version" into its string. Either one is null
 * when it is absent from the JSON.
 */
package dto;

import com.google.gson.annotations.SerializedName;

/**
 * Facts about the locker system itself.
 */
public final class SystemInfo {
    @SerializedName("ApiInfo")
    private ApiInfo apiInfo;

    public final ApiInfo getApiInfo() {
        return apiInfo;
    }

    public static final class ApiInfo {
        @SerializedName("Version")
        private String version;

        public final String getVersion() {
            return version;
        }
    }
}
