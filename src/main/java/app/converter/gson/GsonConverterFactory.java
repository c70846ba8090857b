package app.converter.gson;

import d9.a0_2;

import e7.h_2;
import e7.r_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import annotations.f_2;
import annotations.v_2;

import app.measurement.a2_2;

/**
 * Supplies Gson-backed converters; request and response converters share this one gson instance.
 */
public final class GsonConverterFactory extends f_2.a_2 {
    public final h_2 gson;

    @Override
    public final f_2 a(Type type) {
        // Request bodies use the adapter that gson resolves for the declared parameter type.
        r_2<?> adapter = gson.d(new k7.a_2<>(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public final f_2<a0_2, ?> b(Type type, Annotation[] annotations, v_2 retrofit) {
        // Responses use a2_2, built with the same gson and an adapter for the return type.
        r_2<?> adapter = gson.d(new k7.a_2<>(type));
        return new a2_2(gson, adapter);
    }

    public GsonConverterFactory(h_2 gson) {
        this.gson = gson;
    }
}
