package app.callback;

import functions.TypedFunction;

/**
 * This interface combines {@link ResultProvider} and {@link TypedFunction}
 *
 */

public interface ResultListener<R> extends ResultProvider<R>, TypedFunction<R> {}
