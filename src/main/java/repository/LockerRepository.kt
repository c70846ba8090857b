/*
 * A Retrofit interface whose suspend methods each map to one HTTP call on the current system.
 * Methods returning Response<ResultData<…>> hand back the status and body without throwing on an
 * error status. login returns its body type directly, so it throws HttpException on a non-2xx
 * reply. NoAuth and NoLocale are runtime markers that the client reads per method. @Url methods
 * take a complete address in place of a relative path.
 */
package repository

import annotations.ApiResponse
import api.EmailUpdateRequest
import api.RegisterResponse
import api.RegistrationRequest
import auth.TokenResponse
import dto.LockerAddRequest
import dto.LockerAssignment
import dto.SystemInfo
import dto.UserInfo
import model.ResultData
import network.NoAuth
import network.NoLocale
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import si.solretro.mymetrakey.data.models.CleaningLocker

/**
 * The locker system's server API. Paths are relative to the system address, which the route
 * interceptor puts in place of the client's placeholder base URL.
 */
interface LockerRepository {

    /** Headers Email and DeviceToken identify the registered device. */
    @NoAuth
    @FormUrlEncoded
    @POST("oauth2/token")
    suspend fun login(@HeaderMap headers: Map<String, String>, @Field("grant_type") grantType: String): TokenResponse

    /**
     * A new user has no token yet, so registration goes without one; the request object is sent as
     * a JSON body by the converter.
     */
    @NoAuth
    @POST("api/users")
    suspend fun register(@Body request: RegistrationRequest): Response<ResultData<RegisterResponse>>

    @POST("api/users/me/confirmation")
    suspend fun sendConfirmation(): Response<ResultData<Any>>

    @POST("api/users/me/confirmation")
    suspend fun requestEmailConfirmation(): Response<ResultData<Any>>

    @GET("api/users/me/confirmation")
    suspend fun checkConfirmation(): Response<ResultData<Any>>

    /** The link from the confirmation e-mail; it alone identifies the user. */
    @NoAuth
    @NoLocale
    @GET
    suspend fun confirmEmail(@Url continueUrl: String): Response<ResultData<Any>>

    /** The confirmation link handed to My lockers. */
    @NoAuth
    @NoLocale
    @GET
    suspend fun sendToken(@Url activationUrl: String): Response<ResultData<Any>>

    /**
     * The new address goes as the JSON body of a PUT on the current user.
     */
    @PUT("api/users/me/email")
    suspend fun updateEmail(@Body request: EmailUpdateRequest): Response<ResultData<Any>>

    /** Also probes a system before switching to it, so it needs no token of that system. */
    @NoAuth
    @GET("api/system")
    suspend fun getSystemInfo(): Response<ResultData<SystemInfo>>

    @DELETE("api/users/me")
    suspend fun deleteSystem(): Response<ResultData<Any>>

    /**
     * UserInfo arrives in the Data field of the ResultData wrapper.
     */
    @GET("api/users/me")
    suspend fun getUserInfo(): Response<ResultData<UserInfo>>

    /** The locations and slot types that a service user looks after. */
    @GET("api/service/locations")
    suspend fun getServiceLocations(): ApiResponse<List<LockerAssignment>>

    /** The lockers that wait for, are in or have finished service. */
    @GET("api/service/lockers")
    suspend fun getLockers(): ApiResponse<List<CleaningLocker>>

    /** The locations with a free locker. */
    @GET("api/locations")
    suspend fun getLocations(): ApiResponse<List<LockerAssignment>>

    /** The same, nearest first. */
    @GET("api/locations")
    suspend fun getLocations(@Query("longitude") longitude: Double, @Query("latitude") latitude: Double): ApiResponse<List<LockerAssignment>>

    /**
     * The whole LockerAddRequest is the JSON body, and the result's data stays untyped (Any).
     */
    @POST("api/lockers")
    suspend fun assignLocker(@Body request: LockerAddRequest): Response<ResultData<Any>>

    /**
     * lockerId fills the path and locationId the query: unlockLocker(5, 3) sends POST
     * api/lockers/5/unlock?locationId=3.
     */
    @POST("api/lockers/{lockerId}/unlock")
    suspend fun unlockLocker(@Path("lockerId") lockerId: Int, @Query("locationId") locationId: Int): Response<ResultData<Any>>

    /**
     * Same shape as unlock: releaseLocker(5, 3) posts to api/lockers/5/release?locationId=3.
     */
    @POST("api/lockers/{lockerId}/release")
    suspend fun releaseLocker(@Path("lockerId") lockerId: Int, @Query("locationId") locationId: Int): Response<ResultData<Any>>

    /** Asks for the locker to be cleaned. */
    @POST("api/lockers/{lockerId}/clean")
    suspend fun cleanLocker(@Path("lockerId") lockerId: Int, @Query("locationId") locationId: Int): Response<ResultData<Any>>

    /** Service staff open lockers for cleaning. */
    @POST("api/service/lockers/open")
    suspend fun openLockers(@Query("lockerId") lockerIds: List<Int>, @Query("locationId") locationId: Int): Response<ResultData<Any>>

    /**
     * Form-encoded, so the token travels as the field Token in the request body rather than as
     * JSON.
     */
    @FormUrlEncoded
    @PUT("api/users/me/fcm-token")
    suspend fun updateFCMToken(@Field("Token") token: String): Response<ResultData<Any>>
}
