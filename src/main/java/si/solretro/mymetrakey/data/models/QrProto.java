/*
 * Defines a proto3 message with three fields for the Wire runtime: url as tag 1, locationId as tag
 * 2 and lockerUserId as tag 3. The static ADAPTER writes, sizes, reads and redacts instances, and
 * the Message superclass receives it in every constructor. Default values (empty url, zero ints)
 * are never written, and decoding restores them when a tag is absent. Tags the adapter does not
 * know are kept as unknown-field bytes, which are written back out, compared in equals and copied
 * by newBuilder.
 */
package si.solretro.mymetrakey.data.models;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import okio.ByteString;

import kotlin.reflect.KClass;

public final class QrProto extends Message<QrProto, QrProto.Builder> {
    /**
     * This adapter is the only codec for the class. encode and encodedSize must skip exactly the
     * same fields, or the computed size will not match the bytes written.
     */
    public static final ProtoAdapter<QrProto> ADAPTER;

    public final String url;

    public final int locationId;

    public final int lockerUserId;

    static {
        FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        KClass<QrProto> modelClass = Reflection.getOrCreateKotlinClass(QrProto.class);
        Syntax syntax = Syntax.PROTO_3;
        ADAPTER = new ProtoAdapter<QrProto>(fieldEncoding, modelClass, null, syntax, null) {
            @Override
            public final void encode(ProtoWriter writer, QrProto value) throws IOException {
                Intrinsics.checkNotNullParameter(writer, "writer");
                Intrinsics.checkNotNullParameter(value, "value");
                // proto3 leaves default values off the wire. A message with empty url, both ints 0
                // and no unknown fields therefore encodes to zero bytes.
                if (!Intrinsics.areEqual(value.url, "")) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
                }
                int locationId = value.locationId;
                if (locationId != 0) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 2, locationId);
                }
                int lockerUserId = value.lockerUserId;
                if (lockerUserId != 0) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 3, lockerUserId);
                }
                // Unknown bytes go out after the known fields, so tags from another schema survive
                // a decode and encode round trip.
                ByteString byteString = value.unknownFields();
                Intrinsics.checkNotNullParameter(byteString, "value");
                writer.writeBytes(byteString);
            }

            @Override
            public final int encodedSize(QrProto value) {
                Intrinsics.checkNotNullParameter(value, "value");
                // The size is the unknown-field length plus each non-default field with its key.
                // For example, url "ab" adds 1 key + 1 length + 2 = 4 bytes, and locationId 5 adds
                // 1 + 1 = 2 bytes.
                int size = value.unknownFields().size();
                if (!Intrinsics.areEqual(value.url, "")) {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url);
                }
                int locationId = value.locationId;
                if (locationId != 0) {
                    size += ProtoAdapter.INT32.encodedSizeWithTag(2, locationId);
                }
                int lockerUserId = value.lockerUserId;
                // A negative int32 is written as a sign-extended varint, so lockerUserId -1 costs
                // 1 key byte plus 10 value bytes.
                return lockerUserId != 0 ? size + ProtoAdapter.INT32.encodedSizeWithTag(3, lockerUserId) : size;
            }

            @Override
            public final QrProto decode(ProtoReader reader) throws IOException {
                Intrinsics.checkNotNullParameter(reader, "reader");
                // The token from beginMessage must be handed to endMessageAndGetUnknownFields
                // below to close this message's read.
                long token = reader.beginMessage();
                String url = "";
                int locationId = 0;
                int lockerUserId = 0;
                while (true) {
                    // nextTag returns -1 at the end of the message. If a tag repeats, the later
                    // value overwrites the earlier one.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    switch (tag) {
                        case 1:
                            url = ProtoAdapter.STRING.decode(reader);
                            break;
                        case 2:
                            locationId = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 3:
                            lockerUserId = ProtoAdapter.INT32.decode(reader);
                            break;
                        default:
                            // Unrecognised tags are buffered by the reader and returned as the
                            // unknown-field bytes below.
                            reader.readUnknownField(tag);
                            break;
                    }
                }
                ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
                return new QrProto(url, locationId, lockerUserId, unknownFields);
            }

            @Override
            public final QrProto redact(QrProto value) {
                // No field is marked redacted: only the unknown fields are dropped.
                return new QrProto(value.url, value.locationId, value.lockerUserId, ByteString.EMPTY);
            }
        };
    }

    @Override
    public int hashCode() {
        // this.hashCode is the hash code cached by Message
        int hash = 0;
        // Zero means "not yet computed". The fields are final, so the cached value stays valid,
        // but a message whose hash works out to 0 is recomputed on every call.
        if (this.hashCode != 0) {
            hash = this.hashCode;
        } else {
            int result = unknownFields().hashCode();
            int seed = result * 37;
            // The value is ((unknownHash*37 + url hash)*37 + locationId)*37 + lockerUserId.
            result = (seed + this.url.hashCode()) * 37 + this.locationId;
            int computed = result * 37 + this.lockerUserId;
            this.hashCode = computed;
            hash = computed;
        }
        return hash;
    }

    @Override
    public String toString() {
        ArrayList fields = new ArrayList();
        CharSequence value = this.url;
        Intrinsics.checkNotNullParameter(value, "value");
        StringBuilder sb = new StringBuilder(value.length());
        int index = 0;
        while (index < value.length()) {
            char c = value.charAt(index);
            // Commas, brackets, braces and backslashes in url get a backslash before them, so
            // "a,b" prints as a\,b and cannot be confused with the field separators.
            if (",[]{}\\".indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
            index++;
        }
        String escapedUrl = sb.toString();
        Intrinsics.checkNotNullExpressionValue(escapedUrl, "StringBuilder(capacity).\u2026builderAction).toString()");
        fields.add("url=" + escapedUrl);
        fields.add("locationId=" + this.locationId);
        fields.add("lockerUserId=" + this.lockerUserId);
        // A limit of -1 means every field is joined and the "..." truncation marker is never used.
        return CollectionsKt.joinToString(fields, ", ", "QrProto{", "}", -1, "...", null);
    }

    /**
     * The no-argument instance holds every proto3 default and no unknown fields.
     */
    public QrProto() {
        this("", 0, 0, ByteString.EMPTY);
    }

    /**
     * Both url and unknownFields must be non-null, which is why the Builder starts url at "".
     */
    public QrProto(String url, int locationId, int lockerUserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        this.url = url;
        this.locationId = locationId;
        this.lockerUserId = lockerUserId;
    }

    @Override
    public boolean equals(Object other) {
        QrProto value;
        if (other == this) {
            return true;
        }
        if (!(other instanceof QrProto)) {
            return false;
        }
        value = (QrProto) other;
        // Two messages whose known fields match but whose unknown bytes differ are not equal.
        boolean success = Intrinsics.areEqual(unknownFields(), value.unknownFields());
        if (!success) {
            return false;
        } else if (!Intrinsics.areEqual(this.url, value.url)) {
            return false;
        } else if (this.locationId != value.locationId) {
            return false;
        } else if (this.lockerUserId != value.lockerUserId) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Builder newBuilder() {
        // Copying the unknown bytes too means build() on an untouched builder yields a message
        // equal to this one.
        Builder builder = new Builder();
        builder.url = url;
        builder.locationId = locationId;
        builder.lockerUserId = lockerUserId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<QrProto, Builder> {
        /**
         * Starting at "" keeps build() from failing the constructor's non-null check when url is
         * never set.
         */
        public String url = "";

        public int locationId;

        public int lockerUserId;

        @Override
        public QrProto build() {
            return new QrProto(url, locationId, lockerUserId, buildUnknownFields());
        }
    }
}
