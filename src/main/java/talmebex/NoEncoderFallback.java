/*
 * Default fallback encoder for the registry builder: any value reaching it throws
 * EncodingException naming its class.
 */
package talmebex;

import com.google.firebase.encoders.EncodingException;

public final class NoEncoderFallback implements n6.c_2<Object> {

    public static final NoEncoderFallback INSTANCE = new NoEncoderFallback();

    @Override
    public void a(Object o, n6.d context) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
}
