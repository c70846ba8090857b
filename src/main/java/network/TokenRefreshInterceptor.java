package network;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;

import d9.a0_2;
import d9.n_2;
import d9.p_2;
import d9.q_2;
import d9.u_2;
import d9.z_2;

import java.util.ArrayList;
import java.util.Date;

import annotations.i_2;

import app.settings.SettingsStore;

import auth.TokenResponse;

import logging.Logger;

import e5.e_2;

public final class TokenRefreshInterceptor implements q_2 {
    public final SettingsStore storage;
    public final e7.h_2 gson;

    @Override
    public final z_2 a(q_2.a_2 chain) {
        SettingsStore storage = this.storage;
        e7.h_2 gson = this.gson;
        e_2.w(storage, "$storage");
        e_2.w(gson, "$gson");
        try {
            String token = storage.getToken();
            if (token != null) {
                String email = storage.getEmail();
                if (email != null) {
                    String baseUrl = storage.getBaseUrl();
                    if (baseUrl != null) {
                        i_2 invocation = (i_2) ((i9.f_2) chain).f.b();
                        // Endpoints annotated with NoAuth never trigger a refresh.
                        if ((invocation != null ? invocation.a : null) == null || invocation.a.getAnnotation(NoAuth.class) == null) {
                            JWT jwt = new JWT(token);
                            Logger.debug("Token expires at " + jwt.j.a);
                            // Refreshes only once the expiry time has passed, not shortly before
                            // it.
                            if (new Date().after(jwt.j.a)) {
                                u_2 request = ((i9.f_2) chain).f;
                                u_2.a_2 newRequest = new u_2.a_2(request);
                                newRequest.a("Email", email);
                                newRequest.a("DeviceToken", storage.getDeviceToken());
                                newRequest.g(baseUrl + "oauth2/token");
                                ArrayList<String> names = new ArrayList<>();
                                ArrayList<String> values = new ArrayList<>();
                                // Form body carrying a single field, grant_type=password.
                                names.add(p_2.b_2.a("grant_type", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false,
                                        true, false, null, 91));
                                values.add(p_2.b_2.a("password", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false,
                                        true, false, null, 91));
                                newRequest.d("POST", new n_2(names, values));
                                z_2 response = ((i9.f_2) chain).c(newRequest.b());
                                // Only status 200 replaces the stored token. Any other status
                                // keeps the old one.
                                if (response.k == 200) {
                                    a0_2 body = response.n;
                                    storage.setToken(((TokenResponse) gson.b(body != null ? body.e() : null)).getAccessToken());
                                }
                                // The refresh response is closed either way, since only the final
                                // response is returned.
                                response.close();
                            }
                        }
                    }
                }
            }
        } catch (DecodeException e) {
            Logger.error(e);
        }
        // Sent from chain.f, unaffected by the refresh request built above.
        return ((i9.f_2) chain).c(((i9.f_2) chain).f);
    }

    public TokenRefreshInterceptor(SettingsStore storage, e7.h_2 gson) {
        this.storage = storage;
        this.gson = gson;
    }
}
