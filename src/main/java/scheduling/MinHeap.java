/*
 * Nodes occupy items[0.._size-1], with the smallest at index 0 and node i's children at 2i+1 and
 * 2i+2. add appends a node and sifts it up; removeAt fills the gap with the last node and sifts
 * that node up or down. Every position change goes through swap, which rewrites both nodes'
 * indexes, so a node's index keeps matching its slot. Only poll takes the heap's lock; add,
 * removeAt and peek do not lock.
 */
package scheduling;

import e5.e_2;

import java.util.Arrays;

// Array-backed binary min-heap whose nodes keep track of their own position.
public class MinHeap<T extends HeapNode & Comparable<? super T>> {
    private volatile int _size = 0;
    public T[] items;

    public final void add(T node) {
        // The node is cast to b_2 so that its i field can be written directly; a node of any other
        // type fails here with ClassCastException.
        kotlinx.coroutines.c_2.b_2 task = (kotlinx.coroutines.c_2.b_2) node;
        task.setHeap(this);
        T[] items = this.items;
        if (items == null) {
            // The first add allocates four slots, and each later growth doubles the array; the
            // fifth node, for example, grows it from 4 to 8.
            items = (T[]) new HeapNode[4];
            this.items = items;
        } else if (this._size >= items.length) {
            Object[] copyOf = Arrays.copyOf(items, this._size * 2);
            e_2.v(copyOf, "copyOf(this, newSize)");
            items = (T[]) ((HeapNode[]) copyOf);
            this.items = items;
        }
        int size = this._size;
        this._size = size + 1;
        items[size] = node;
        // The index is set before siftUp because swap rewrites it as the node climbs.
        task.i = size;
        siftUp(size);
    }

    public final T removeAt(int i) {
        T[] items = this.items;
        e_2.s(items);
        int last = this._size - 1;
        // Shrinking first keeps the sift-down below inside the new size and leaves the old last
        // slot outside the heap.
        this._size = last;
        // Move the last node into the gap, then restore the heap order up or down.
        restore:
        if (i < last) {
            swap(i, last);
            // Example: removing index 4 from a heap of 6 gives last = 5. Node 5 moves into slot 4,
            // and its parent is slot 1. If it is smaller than the parent it climbs; otherwise it
            // sifts down, but its children 9 and 10 lie beyond size 5, so it stays.
            int parent = (i - 1) / 2;
            if (i > 0) {
                T moved = items[i];
                e_2.s(moved);
                T parentNode = items[parent];
                e_2.s(parentNode);
                if (((Comparable) moved).compareTo(parentNode) < 0) {
                    swap(i, parent);
                    siftUp(parent);
                    break restore;
                }
            }
            while (true) {
                int child = (i * 2) + 1;
                if (child >= this._size) {
                    break;
                }
                T[] current = this.items;
                e_2.s(current);
                int right = child + 1;
                if (right < this._size) {
                    T rightNode = current[right];
                    e_2.s(rightNode);
                    T leftNode = current[child];
                    e_2.s(leftNode);
                    // The right child is chosen only if strictly smaller, so ties go to the left
                    // child.
                    if (((Comparable) rightNode).compareTo(leftNode) < 0) {
                        child = right;
                    }
                }
                T node = current[i];
                e_2.s(node);
                T childNode = current[child];
                e_2.s(childNode);
                // The node stops once it is no larger than its smaller child, which restores the
                // heap order below it.
                if (((Comparable) node).compareTo(childNode) <= 0) {
                    break;
                }
                swap(i, child);
                i = child;
            }
        }
        // The removed node now sits at index _size: the swap moved it there, or it was already
        // there when i equalled last.
        T removed = items[this._size];
        e_2.s(removed);
        // Clearing heap and index marks the node as no longer in any heap.
        removed.setHeap(null);
        removed.setIndex(-1);
        items[this._size] = null;
        return removed;
    }

    public final T poll() {
        T head;
        synchronized (this) {
            head = this._size > 0 ? removeAt(0) : null;
        }
        return head;
    }

    public final T peek() {
        T[] items = this.items;
        if (items != null) {
            // Slot 0 is read without checking _size; after the last removal it holds null, because
            // removeAt clears the vacated slot.
            return items[0];
        }
        return null;
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            T[] items = this.items;
            e_2.s(items);
            int parent = (i - 1) / 2;
            T parentNode = items[parent];
            e_2.s(parentNode);
            T node = items[i];
            e_2.s(node);
            // On ties the climb stops, so equal nodes never swap with each other.
            if (((Comparable) parentNode).compareTo(node) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    public final void swap(int i, int j) {
        T[] items = this.items;
        e_2.s(items);
        T first = items[j];
        e_2.s(first);
        T second = items[i];
        e_2.s(second);
        items[i] = first;
        items[j] = second;
        first.setIndex(i);
        second.setIndex(j);
    }
}
