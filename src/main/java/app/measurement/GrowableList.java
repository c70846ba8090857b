/*
 * Array-backed list that grows by about half again when full and checks a mutability guard before
 * each change. A shared immutable empty instance is the starting value for empty lists elsewhere.
 * mutableCopyWithCapacity creates a new list over a copied array, so the source is never written
 * to.
 */
package app.measurement;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableList<E> extends AbstractProtoList<E> implements RandomAccess {
    /**
     * Shared by every holder of an empty list, so it is locked as immutable at class load.
     */
    public static final GrowableList<Object> EMPTY;
    /**
     * Only the first size slots hold elements; the rest is spare capacity.
     */
    public E[] data;
    public int size;

    static {
        GrowableList<Object> growableList = new GrowableList<>(new Object[0], 0);
        EMPTY = growableList;
        growableList.isMutable = false;
    }

    /**
     * Takes the array as given without copying; size must not exceed the array length.
     */
    public GrowableList(E[] eArr, int i) {
        this.data = eArr;
        this.size = i;
    }

    /**
     * Valid indexes run from 0 to size - 1. The insert-at-index method does its own check because
     * it also allows size.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return text.StringHelper.concat(35, "Index:", i, ", Size:", this.size);
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, E e) {
        ensureIsMutable();
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                Object[] objArr = this.data;
                if (i2 < objArr.length) {
                    // With room to spare, the tail from i is shifted right by one in place to open
                    // slot i.
                    System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
                } else {
                    int i3 = ((i2 * 3) / 2) + 1;
                    Object[] objArr2 = new Object[i3];
                    // When growing, the head and tail are copied separately into the new array,
                    // leaving slot i free.
                    System.arraycopy(objArr, 0, objArr2, 0, i);
                    System.arraycopy(this.data, i, objArr2, i + 1, this.size - i);
                    this.data = (E[]) objArr2;
                }
                this.data[i] = e;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean add(E e) {
        ensureIsMutable();
        int i = this.size;
        E[] eArr = this.data;
        // Growth uses the same rule as the insert: length 10 becomes 16.
        if (i == eArr.length) {
            this.data = (E[]) Arrays.copyOf(eArr, ((i * 3) / 2) + 1);
        }
        E[] eArr2 = this.data;
        int i2 = this.size;
        this.size = i2 + 1;
        eArr2[i2] = e;
        modCount++;
        return true;
    }

    @Override // measurement.ProtoList
    public final ProtoList mutableCopyWithCapacity(int i) {
        // A capacity below the current size is rejected with IllegalArgumentException, because it
        // could not hold the existing elements.
        if (i >= this.size) {
            return new GrowableList(Arrays.copyOf(this.data, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override // java.util.AbstractList, java.util.List
    public final E get(int i) {
        checkIndex(i);
        return this.data[i];
    }

    @Override // measurement.AbstractProtoList, java.util.AbstractList, java.util.List
    public final E remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        E[] eArr = this.data;
        E e = eArr[i];
        int i2 = this.size;
        // Removing the last element needs no shifting; otherwise the elements after i move left by
        // one.
        if (i < i2 - 1) {
            System.arraycopy(eArr, i + 1, eArr, i, (i2 - i) - 1);
        }
        this.size--;
        modCount++;
        return e;
    }

    @Override // measurement.AbstractProtoList, java.util.AbstractList, java.util.List
    public final E set(int i, E e) {
        ensureIsMutable();
        checkIndex(i);
        E[] eArr = this.data;
        E e2 = eArr[i];
        eArr[i] = e;
        modCount++;
        return e2;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.size;
    }
}
