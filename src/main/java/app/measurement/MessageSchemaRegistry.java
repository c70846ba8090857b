/*
 * Finds or builds the serialization codec for a message class and caches one per class. The codec
 * is chosen from the class family (lite or full) and two flags read from the class's message info.
 * Full-family classes need their support handlers loaded, or an IllegalStateException is thrown.
 * DEFAULT is the shared registry.
 */
package app.measurement;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaRegistry {
    public static final MessageSchemaRegistry DEFAULT = new MessageSchemaRegistry();
    /**
     * Keyed by message Class; safe for concurrent lookups.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final CodecFactory schemaFactory;

    /**
     * Any failure while creating the factory is rethrown unchanged and unchecked.
     */
    public MessageSchemaRegistry() {
        try {
            this.schemaFactory = new CodecFactory();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final <T> MessageCodec<T> schemaFor(Class<T> cls) {
        MessageInfo info;
        Charset charset = ProtoText.CHARSET;
        Objects.requireNonNull(cls, "messageType");
        MessageCodec schema = (MessageCodec) this.schemaCache.get(cls);
        if (schema == null) {
            CodecFactory factory = this.schemaFactory;
            Objects.requireNonNull(factory);
            Class<?> fullMessageClass = CodecSupport.fullMessageClass;
            // Classes outside the lite family must extend the full message class. When that class
            // is not available (null), the check is skipped.
            if (!LiteMessage.class.isAssignableFrom(cls)) {
                Class requiredClass = CodecSupport.fullMessageClass;
                if (requiredClass != null && !requiredClass.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            info = factory.infoProvider.infoFor(cls);
            // Info with the proto2 bit uses the compact codec, built with the unknown-field and
            // extension handlers of the class's family.
            if (info.isProto2()) {
                if (LiteMessage.class.isAssignableFrom(cls)) {
                    schema = new CompactCodec(CodecSupport.liteUnknownFields, ExtensionSupport.lite, info.getDefaultInstance());
                } else {
                    ExtensionHandler extensions = ExtensionSupport.full;
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new CompactCodec(CodecSupport.fullUnknownFields, extensions, info.getDefaultInstance());
                }
            } else if (LiteMessage.class.isAssignableFrom(cls)) {
                // Syntax 1 gets extension support; any other syntax passes null for extensions.
                if (info.getSyntax() == 1) {
                    schema = FullCodec.create(info, InstantiatorSupport.lite, ListFieldSupport.lite, CodecSupport.liteUnknownFields, ExtensionSupport.lite, MapFieldSupport.lite);
                } else {
                    schema = FullCodec.create(info, InstantiatorSupport.lite, ListFieldSupport.lite, CodecSupport.liteUnknownFields, null, MapFieldSupport.lite);
                }
            } else if (info.getSyntax() == 1) {
                ExtensionHandler extensions = ExtensionSupport.full;
                if (extensions == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = FullCodec.create(info, InstantiatorSupport.full, ListFieldSupport.full, CodecSupport.fullUnknownFields, extensions, MapFieldSupport.full);
            } else {
                // Non-lite syntax-2 classes use a separate unknown-field handler from syntax 1.
                schema = FullCodec.create(info, InstantiatorSupport.full, ListFieldSupport.full, CodecSupport.fullUnknownFieldsSyntax2, null, MapFieldSupport.full);
            }
            // If two threads build a codec for the same class at once, the first one stored wins
            // and both callers get that same instance.
            MessageCodec existing = (MessageCodec) this.schemaCache.putIfAbsent(cls, schema);
            return existing != null ? existing : schema;
        }
        return schema;
    }
}
