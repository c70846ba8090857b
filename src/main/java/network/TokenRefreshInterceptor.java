/*
 * Before each request, renews the stored access token if it has expired, then sends the original
 * request. A refresh is tried only when token, email and base URL are all stored and the Retrofit
 * method lacks NoAuth. It posts a password-grant form to baseUrl + "oauth2/token" with Email and
 * DeviceToken headers. On status 200 it stores the access token that Gson parses from the body. A
 * token that cannot be decoded as a JWT is logged, and the request still goes out.
 */
package network;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Date;

import retrofit2.Invocation;

import app.settings.SettingsStore;

import auth.TokenResponse;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRefreshInterceptor implements Interceptor {
    public final SettingsStore storage;
    public final Gson gson;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Gson gson = this.gson;
        Intrinsics.checkNotNullParameter(gson, "$gson");
        try {
            String token = storage.getToken();
            if (token != null) {
                String email = storage.getEmail();
                if (email != null) {
                    String baseUrl = storage.getBaseUrl();
                    if (baseUrl != null) {
                        Invocation invocation = chain.request().tag(Invocation.class);
                        // Endpoints annotated with NoAuth never trigger a refresh.
                        if ((invocation != null ? invocation.method() : null) == null || invocation.method().getAnnotation(NoAuth.class) == null) {
                            JWT jwt = new JWT(token);
                            Logger.debug("Token expires at " + jwt.getExpiresAt());
                            // The token counts as expired once the current time is strictly after
                            // its exp time; no safety margin is applied.
                            if (new Date().after(jwt.getExpiresAt())) {
                                Request request = chain.request();
                                // Because the refresh is derived from the current request, it
                                // keeps that request's headers and tags but gets a new URL, method
                                // and body.
                                Request.Builder newRequest = request.newBuilder();
                                newRequest.addHeader("Email", email);
                                newRequest.addHeader("DeviceToken", storage.getDeviceToken());
                                newRequest.url(baseUrl + "oauth2/token");
                                FormBody.Builder form = new FormBody.Builder();
                                form.add("grant_type", "password");
                                newRequest.method("POST", form.build());
                                Response response = chain.proceed(newRequest.build());
                                // Any status other than 200 leaves the stored token unchanged.
                                if (response.code() == 200) {
                                    ResponseBody body = response.body();
                                    storage.setToken(((TokenResponse) gson.fromJson(body != null ? body.string() : null, TokenResponse.class)).getAccessToken());
                                }
                                // Closing the refresh response releases its connection before the
                                // original request is sent.
                                response.close();
                            }
                        }
                    }
                }
            }
        } catch (DecodeException e) {
            Logger.error(e);
        }
        // Sent from chain.request(), unaffected by the refresh request built above.
        return chain.proceed(chain.request());
    }

    public TokenRefreshInterceptor(SettingsStore storage, Gson gson) {
        this.storage = storage;
        this.gson = gson;
    }
}
