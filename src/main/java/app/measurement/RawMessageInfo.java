/*
 * Holds a default message instance, an info string and an object table, and decodes a flags int
 * from the string's leading characters. isProto2 and getSyntax read bits of those flags.
 */
package app.measurement;

public final class RawMessageInfo implements MessageInfo {
    public final MessageInstance schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(MessageInstance messageInstance, String str, Object[] objArr) {
        this.schema = messageInstance;
        this.info = str;
        this.objects = objArr;
        // The flags are encoded in the leading characters, 13 bits per high character.
        char charAt = str.charAt(0);
        // A first char below 0xD800 is the whole value; for example char 3 gives flags 3, so
        // isProto2 is true and the syntax is 1.
        if (charAt < '\ud800') {
            this.flags = charAt;
            return;
        }
        // Example: 0xD801 followed by char 2 gives 0x1801 (6145), then 6145 | (2 << 13) = 22529,
        // which has bit 1 set and bit 2 clear.
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        char charAt2;
        while (true) {
            int i4 = i3 + 1;
            charAt2 = str.charAt(i3);
            // The first char below 0xD800 ends the value and supplies the highest bits.
            if (charAt2 < '\ud800') {
                break;
            }
            i |= (charAt2 & 8191) << i2;
            i2 += 13;
            i3 = i4;
        }
        this.flags = i | (charAt2 << i2);
    }

    @Override // measurement.MessageInfo
    public final MessageInstance getDefaultInstance() {
        return this.schema;
    }

    /**
     * Bit 2 marks proto2.
     */
    @Override // measurement.MessageInfo
    public final boolean isProto2() {
        return (this.flags & 2) == 2;
    }

    /**
     * Bit 1 gives syntax 1; otherwise 2.
     */
    @Override // measurement.MessageInfo
    public final int getSyntax() {
        return (this.flags & 1) == 1 ? 1 : 2;
    }
}
