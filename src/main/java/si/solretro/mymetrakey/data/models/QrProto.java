package si.solretro.mymetrakey.data.models;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.Syntax;

import e5.e_2;

import g8.j_2;

import java.net.ProtocolException;
import java.util.ArrayList;

import o8.f_2;

import okio.ByteString;

import app.callback.b_2;

import v7.c_2;
import v7.y_2;
import v7.z_2;

/**
 * Proto3 message with url as tag 1, locationId as tag 2 and lockerUserId as tag 3. Tag numbers
 * must stay the same across the writer, sizer and reader.
 */
public final class QrProto extends Message {
    public static final c_2 ADAPTER;

    public final String url;

    public final int locationId;

    public final int lockerUserId;

    static {
        FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        b_2 modelClass = f_2.a(QrProto.class);
        Syntax syntax = Syntax.PROTO_3;
        ADAPTER = new c_2(fieldEncoding, modelClass, syntax, null) {
            @Override
            public final void c(z_2 writer, Object value) {
                QrProto proto = (QrProto)value;
                e_2.w(writer, "writer");
                e_2.w(proto, "value");
                // Default values ("" and 0) are not written, as proto3 does. The reader restores
                // those same defaults when a tag is absent.
                if (!e_2.i(proto.url, "")) {
                    c_2.o.d(writer, 1, proto.url);
                }
                int locationId = proto.locationId;
                if (locationId != 0) {
                    c_2.f.d(writer, 2, locationId);
                }
                int lockerUserId = proto.lockerUserId;
                if (lockerUserId != 0) {
                    c_2.f.d(writer, 3, lockerUserId);
                }
                // Unknown fields kept from parsing are written after the known ones, so they
                // survive a decode and encode round trip.
                ByteString byteString = proto.a();
                e_2.w(byteString, "value");
                writer.a.o(byteString);
            }

            @Override
            public final int e(Object value) {
                QrProto proto = (QrProto)value;
                e_2.w(proto, "value");
                // Must match exactly what the writer emits, using the same skip conditions. Starts
                // from the size of the unknown fields.
                int size = proto.a().g();
                if (!e_2.i(proto.url, "")) {
                    size += c_2.o.f(1, proto.url);
                }
                int locationId = proto.locationId;
                if (locationId != 0) {
                    size += c_2.f.f(2, locationId);
                }
                int lockerUserId = proto.lockerUserId;
                return lockerUserId != 0 ? size + c_2.f.f(3, lockerUserId) : size;
            }

            @Override
            public final Object a(y_2 reader) throws ProtocolException {
                e_2.w(reader, "reader");
                long token = reader.c();
                // Each field starts at its proto3 default, so a missing tag yields "" or 0.
                String url = "";
                int locationId = 0;
                int lockerUserId = 0;
                while (true) {
                    int tag = reader.f();
                    if (tag == -1) {
                        break;
                    }
                    switch (tag) {
                        // If a tag repeats in the input, each case overwrites the earlier value,
                        // so the last one wins.
                        case 1:
                            url = (String)c_2.o.a(reader);
                            break;
                        case 2:
                            locationId = (Integer)c_2.f.a(reader);
                            break;
                        case 3:
                            lockerUserId = (Integer)c_2.f.a(reader);
                            break;
                        default:
                            reader.i(tag);
                            break;
                    }
                }
                ByteString unknownFields = reader.d(token);
                return new QrProto(url, locationId, lockerUserId, unknownFields);
            }
        };
    }

    @Override
    public int hashCode() {
        // this.i is the hash code cached by Message
        int hash = 0;
        // A cached value of 0 means not yet computed. A message whose hash really is 0 is
        // recomputed on every call.
        if (this.i != 0) {
            hash = this.i;
        } else {
            int result = a().hashCode();
            int seed = result * 37;
            result = androidx.activity.f_2.f(this.url, seed, 37) + this.locationId;
            int computed = result * 37 + this.lockerUserId;
            this.i = computed;
            hash = computed;
        }
        return hash;
    }

    @Override
    public String toString() {
        ArrayList localList = new ArrayList();
        CharSequence value = this.url;
        e_2.w(value, "value");
        StringBuilder sb = new StringBuilder(value.length());
        int index = 0;
        while (index < value.length()) {
            char c = value.charAt(index);
            // Prefixes any of , [ ] { } \ with a backslash so the url cannot be mistaken for the
            // list delimiters. For example, "a,b" prints as "a\,b".
            if (kotlin.text.b_2.u0(",[]{}\\", c, 0, false, 2) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
            index++;
        }
        String escapedUrl = sb.toString();
        e_2.v(escapedUrl, "StringBuilder(capacity).\u2026builderAction).toString()");
        localList.add("url=" + escapedUrl);
        localList.add("locationId=" + this.locationId);
        localList.add("lockerUserId=" + this.lockerUserId);
        return j_2.J(localList, "QrProto{", "}", null, 56);
    }

    public QrProto() {
        // Every field is at its proto3 default.
        this("", 0, 0, ByteString.l);
    }

    public QrProto(String url, int locationId, int lockerUserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        e_2.w(url, "url");
        e_2.w(unknownFields, "unknownFields");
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
        // Unknown fields take part in equality, so two messages with the same three values but
        // different extra bytes are not equal.
        boolean success = e_2.i(a(), value.a());
        if (!success) {
            return false;
        } else if (!e_2.i(this.url, value.url)) {
            return false;
        } else if (this.locationId != value.locationId) {
            return false;
        } else if (this.lockerUserId != value.lockerUserId) {
            return false;
        } else {
            return true;
        }
    }
}
