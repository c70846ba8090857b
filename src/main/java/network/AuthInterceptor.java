package network;

import d9.o_2;
import d9.p_2;
import d9.q_2;
import d9.u_2;
import d9.y_2;
import d9.z_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import annotations.i_2;

import app.settings.SettingsStore;

import e5.e_2;

public final class AuthInterceptor implements q_2 {
    public final SettingsStore storage;

    @Override
    public final z_2 a(q_2.a_2 chain) {
        SettingsStore storage = this.storage;
        e_2.w(storage, "$storage");
        i_2 invocation = (i_2) ((i9.f_2) chain).f.b();
        // Endpoints annotated with NoAuth are sent without the bearer token.
        if ((invocation != null ? invocation.a : null) != null && invocation.a.getAnnotation(NoAuth.class) != null) {
            return ((i9.f_2) chain).c(((i9.f_2) chain).f);
        }
        u_2 original = ((i9.f_2) chain).f;
        e_2.w(original, "request");
        new LinkedHashMap();
        p_2 url = original.b;
        String method = original.c;
        y_2 body = original.e;
        // Tags are copied into a new map for the rebuilt request.
        Map map = original.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(original.f);
        o_2.a_2 headerBuilder = original.d.h();
        // The stored token is used as is. A null token becomes the text "null".
        String value = "Bearer " + storage.getToken();
        e_2.w(value, "value");
        headerBuilder.a("Authorization", value);
        if (url != null) {
            o_2 headers = headerBuilder.c();
            // Empty tags use a shared empty map, otherwise an unmodifiable copy.
            Map tags = map.isEmpty() ? kotlin.collections.a_2.g0() : Collections.unmodifiableMap(new LinkedHashMap(map));
            return ((i9.f_2) chain).c(new u_2(url, method, headers, body, tags));
        }
        throw new IllegalStateException("url == null".toString());
    }

    public AuthInterceptor(SettingsStore storage) {
        this.storage = storage;
    }
}
