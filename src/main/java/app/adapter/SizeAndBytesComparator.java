/*
 * Compares two kinds of values, chosen by kind. Kind 0 orders android Size objects by pixel area.
 * Any other kind orders byte arrays first by length, then by the first differing byte read as a
 * signed value. The class is raw-typed, so passing the wrong element type fails with
 * ClassCastException inside compare.
 */
package app.adapter;

import android.util.Size;

import java.util.Comparator;

public final class SizeAndBytesComparator implements Comparator {

    public final int kind;

    public static final SizeAndBytesComparator SIZE_AREA_COMPARATOR = new SizeAndBytesComparator(0);
    public static final SizeAndBytesComparator BYTE_ARRAY_COMPARATOR = new SizeAndBytesComparator(1);

    public SizeAndBytesComparator(int kind) {
        super();
        this.kind = kind;
    }
    @Override
    public final int compare(Object lhs, Object rhs) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Size size1 = (Size)(java.lang.Object)lhs;
                Size size2 = (Size)(java.lang.Object)rhs;
                // Width and height are widened to long before multiplying so large dimensions
                // cannot overflow int; e.g. 1920x1080 gives 2073600.
                long area1 = (long)size1.getWidth() * (long)size1.getHeight();
                long area2 = (long)size2.getWidth() * (long)size2.getHeight();
                // signum reduces the long difference to -1, 0 or 1, avoiding the loss a plain int
                // cast of that difference could cause.
                return Long.signum(area1 - area2);
            }
            default: {
                byte[] array1 = (byte[])(java.lang.Object)lhs;
                byte[] array2 = (byte[])(java.lang.Object)rhs;
                SizeAndBytesComparator comparator = w0.d.a;

                // shorter arrays first, then the first differing byte decides
                int value = 0;
                if (array1.length != array2.length) {
                    value = array1.length - array2.length;
                } else {
                    int index = 0;
                    while (index < array1.length) {
                        if (array1[index] != array2[index]) {
                            // Bytes are signed, so 0x80 (-128) sorts before 0x01: -128 - 1 = -129,
                            // which is negative.
                            value = array1[index] - array2[index];
                            break;
                        }

                        index += 1;
                    }
                }
                // Arrays of equal length with no differing byte leave value at 0, so identical
                // contents compare equal.
                return value;
            }
        }
    }
}
