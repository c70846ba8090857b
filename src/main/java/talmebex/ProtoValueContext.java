/*
 * Encoder context that writes a single value, a string or a boolean, through protoWriter under
 * fieldName with the inline flag. Booleans go out as 1 or 0. After one value, any further c or d
 * call throws EncodingException, so each context serves exactly one value.
 */
package talmebex;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import n6.f_2;

public final class ProtoValueContext implements f_2 {
    public n6.b_2 fieldName;
    public final com.google.firebase.encoders.proto.b_2 protoWriter;
    public boolean valueWritten = false;
    /**
     * Both fieldName and inline are read at write time, so they must be set before c or d is
     * called.
     */
    public boolean inline = false;

    public ProtoValueContext(com.google.firebase.encoders.proto.b_2 protoWriter) {
        this.protoWriter = protoWriter;
    }

    @Override
    public final f_2 c(String value) throws IOException {
        if (!valueWritten) {
            valueWritten = true;
            this.protoWriter.j(fieldName, value, inline);
            return this;
        } else {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
    }

    @Override
    public final f_2 d(boolean value) throws IOException {
        if (!valueWritten) {
            valueWritten = true;
            this.protoWriter.c(fieldName, value ? 1 : 0, inline);
            return this;
        } else {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
    }
}
