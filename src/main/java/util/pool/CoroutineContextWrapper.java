/*
 * Coroutine context that carries a Throwable alongside a delegate context, and forwards fold, get,
 * plus and minusKey to the delegate unchanged.
 */
package util.pool;

import functions.Function2;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextWrapper implements CoroutineContext {

    public final Throwable cause;

    public final CoroutineContext delegate;

    public CoroutineContextWrapper(Throwable cause,
        CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public final CoroutineContext minusKey(
        CoroutineContext.Key<?> key) {
        // Results come from the delegate alone, so a context returned by minusKey or plus no
        // longer carries cause.
        return this.delegate.minusKey(key);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(
        CoroutineContext.Key<E> key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
