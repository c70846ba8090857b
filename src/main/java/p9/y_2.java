/*
 * Builds a Base64 alphabet byte table once in the static initializer from ByteString values.
 */
package p9;

import okio.ByteString;

public final class y_2 {
    // Standard Base64 alphabet as bytes
    public static final byte[] a;

    static {
        // Index i of a maps a 6-bit value to its character; e.g. 26 maps to a.
        a = ByteString.k.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").h;
        ByteString.k.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
