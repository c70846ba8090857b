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

import si.solretro.mymetrakey.utils.exceptions.MissingBaseUrl;

// Variant 0 points requests at the stored base URL; any other variant adds the locale header.
public final class ApiRouteInterceptor implements q_2 {
    /**
     * 0 selects base-URL routing. Any other value selects the locale header.
     */
    public final int variant;
    public final SettingsStore storage;

    @Override
    public final z_2 a(q_2.a_2 chain) {
        try {
            switch (this.variant) {
                case 0: {
                    SettingsStore storage = this.storage;
                    e_2.w(storage, "$storage");
                    String baseUrl = storage.getBaseUrl();
                    // Without a stored base URL no request is sent and MissingBaseUrl is thrown.
                    if (baseUrl == null) {
                        throw new MissingBaseUrl();
                    }
                    u_2 request = ((i9.f_2) chain).f;
                    String url = request.b.j;
                    u_2.a_2 builder = new u_2.a_2(request);
                    builder.g(v8.f_2.m0(url, "https://api.example/", baseUrl));
                    return ((i9.f_2) chain).c(builder.b());
                }
                default: {
                    SettingsStore storage2 = this.storage;
                    e_2.w(storage2, "$storage");
                    // A request without an invocation tag, or without NoLocale, gets the header.
                    i_2 invocation = (i_2) ((i9.f_2) chain).f.b();
                    // Endpoints annotated with NoLocale are sent unchanged.
                    if ((invocation != null ? invocation.a : null) != null && invocation.a.getAnnotation(NoLocale.class) != null) {
                        return ((i9.f_2) chain).c(((i9.f_2) chain).f);
                    }
                    u_2 original = ((i9.f_2) chain).f;
                    e_2.w(original, "request");
                    new LinkedHashMap();
                    p_2 url = original.b;
                    String method = original.c;
                    y_2 body = original.e;
                    // Tags are copied, so the rebuilt request keeps its own map.
                    Map map = original.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(original.f);
                    o_2.a_2 headerBuilder = original.d.h();
                    headerBuilder.a("locale", storage2.getLanguage().getLocale().getLanguage());
                    if (url != null) {
                        o_2 headers = headerBuilder.c();
                        // Empty tags use a shared empty map. Otherwise an unmodifiable copy is
                        // attached.
                        Map tags = map.isEmpty() ? kotlin.collections.a_2.g0() : Collections.unmodifiableMap(new LinkedHashMap(map));
                        return ((i9.f_2) chain).c(new u_2(url, method, headers, body, tags));
                    }
                    // A request with no URL cannot be rebuilt.
                    throw new IllegalStateException("url == null".toString());
                }
            }
        } catch (Throwable thrown) {
            // Every failure, checked ones included, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public ApiRouteInterceptor(SettingsStore storage, int i) {
        this.variant = i;
        this.storage = storage;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
