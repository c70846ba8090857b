/*
 * Holds encoder maps keyed by class and serializes objects to an OutputStream. Builder collects
 * object encoders, and build copies its maps, so later registrations leave already built
 * registries untouched. encode creates a fresh protoWriter for each call and starts with the
 * encoder registered for the value's exact runtime class.
 */
package talmebex;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class TalmeBexRegistry {
    public final Map<Class<?>, n6.c_2<?>> objectEncoders;
    public final Map<Class<?>, n6.e_2<?>> valueEncoders;
    public final n6.c_2<Object> fallbackEncoder;

    public static final class Builder implements o6.a_2 {
        public final HashMap objectEncoders = new HashMap();
        public final HashMap valueEncoders = new HashMap();
        public NoEncoderFallback fallbackEncoder = NoEncoderFallback.INSTANCE;

        @Override
        public final o6.a_2 a(Class cls, n6.c_2 encoder) {
            objectEncoders.put(cls, encoder);
            // Registering an object encoder drops any value encoder for the same class, so one
            // class keeps only one kind of encoder.
            valueEncoders.remove(cls);
            return this;
        }

        public final TalmeBexRegistry build() {
            return new TalmeBexRegistry(new HashMap(objectEncoders), new HashMap(valueEncoders), fallbackEncoder);
        }
    }

    public TalmeBexRegistry(Map<Class<?>, n6.c_2<?>> objectEncoders, Map<Class<?>, n6.e_2<?>> valueEncoders, n6.c_2<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final void encode(Object value, OutputStream stream) throws IOException {
        com.google.firebase.encoders.proto.b_2 protoWriter = new com.google.firebase.encoders.proto.b_2(stream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        // A null value writes nothing.
        if (value != null) {
            // Lookup is by exact class, so a subclass of a registered type is not found and
            // throws, without using fallbackEncoder at this level.
            n6.c_2<?> encoder = this.objectEncoders.get(value.getClass());
            if (encoder != null) {
                ((n6.c_2<Object>) encoder).a(value, protoWriter);
            } else {
                throw new EncodingException("No encoder for " + value.getClass());
            }
        }
    }
}
