/*
 * Pool guarded by its own monitor, over a lazily created, growable array of Poolable items.
 * acquire scans circularly from nextIndex, creating missing items, until one accepts tryAcquire,
 * and counts it as active. release lowers the count, collects the item's cleanup continuations
 * under the lock, and resumes them after it. Subclasses supply the initial array and new items.
 */
package util.pool;

import core.Unit;

import coroutines.Continuation;

import intrinsics.Intrinsics;

import java.util.Arrays;

//noinspection unchecked
public abstract class ObjectPool<S extends Poolable<?>> {

    public S[] items;

    public int activeCount;

    public int nextIndex;

    public final S acquire() {
        Poolable result;
        synchronized (this) {
            Poolable[] s = this.items;
            if (s == null) {
                s = this.newArray();
                this.items = (S[]) s;
            } else if (this.activeCount >= s.length) {
                Object[] copy = Arrays.copyOf(s, s.length * 2);
                Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
                this.items = (S[]) copy;
                s = (Poolable[]) copy;
            }
            int i = this.nextIndex;
            while (true) {
                result = s[i];
                if (result == null) {
                    result = this.newInstance();
                    s[i] = result;
                }

                // Moves to the slot after the one just tried, wrapping to 0; taking slot 3 of 4
                // leaves nextIndex at 0.
                ++i;
                if (i >= s.length) {
                    i = 0;
                }

                // A slot whose tryAcquire returns false is skipped and the scan continues.
                if (result.tryAcquire(this)) {
                    this.nextIndex = i;
                    ++this.activeCount;
                    break;
                }
            }
        }
        return (S) result;
    }

    public abstract S newInstance();

    public abstract Poolable[] newArray();

    public final void release(S item) {
        Continuation<Unit>[] cleanups;
        synchronized (this) {
            this.activeCount--;

            if (this.activeCount == 0) {
                // Restarts the scan at slot 0 once nothing is in use.
                this.nextIndex = 0;
            }
            cleanups = ((Poolable) item).getCleanupHandles(this);
        }
        // Продолжения возобновляются уже вне блокировки
        for (Continuation<Unit> cleanup : cleanups) {
            if (cleanup != null) {
                cleanup.resumeWith(Unit.INSTANCE);
            }
        }
    }
}
