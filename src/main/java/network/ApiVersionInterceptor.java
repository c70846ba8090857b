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

import e5.e_2;

/**
 * Holds no state, so one shared instance serves every chain.
 */
public final class ApiVersionInterceptor implements q_2 {
    public static final ApiVersionInterceptor INSTANCE = new ApiVersionInterceptor();

    @Override
    public final z_2 a(q_2.a_2 chain) {
        // Rebuilds each request with a URL derived from the original plus "api-version" = "2".
        // Method, headers, body and tags carry over.
        i9.f_2 it = (i9.f_2) chain;
        p_2 address = it.f.b;
        p_2.a_2 newUrl = address.f();
        newUrl.b("api-version", "2");
        p_2 orig = newUrl.c();

        u_2 request = it.f;
        e_2.w(request, "request");
        new LinkedHashMap();
        String method = request.c;
        y_2 body = request.e;
        Map map = request.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f);
        o_2.a_2 newBuilder = request.d.h();
        o_2 headers = newBuilder.c();
        byte[] bytes = e9.c_2.a;
        // Empty tags use a shared empty map, otherwise an unmodifiable copy.
        Map tags = map.isEmpty() ? kotlin.collections.a_2.g0() : Collections.unmodifiableMap(new LinkedHashMap(map));
        u_2 updated = new u_2(orig, method, headers, body, tags);

        return it.c(updated);
    }
}
