/*
 * Pool item that accepts or refuses acquisition and yields continuations to resume on release.
 */
package util.pool;

import core.Unit;

import coroutines.Continuation;

public abstract class Poolable<F> {

    public abstract boolean tryAcquire(F pool);

    public abstract Continuation<Unit>[] getCleanupHandles(F pool);
}
