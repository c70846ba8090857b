/*
 * Holds a context, a mutable index, and two parallel arrays of the same length: values and
 * continuations.
 */
package scheduling;

import w8.z0_2;

public final class Frame {
    public int index;

    public final kotlin.coroutines.a_2 context;

    public final z0_2<Object>[] continuations;

    public final Object[] values;

    public Frame(kotlin.coroutines.a_2 context, int size) {
        this.context = context;
        this.values = new Object[size];
        this.continuations = new z0_2[size];
    }
}
