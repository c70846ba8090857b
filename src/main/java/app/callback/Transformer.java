/*
 * Joins ValueSource and Mapper, declaring get to map a T source to a V.
 */
package app.callback;

import mappers.Mapper;

public interface Transformer<T, V> extends ValueSource<V>, Mapper<T, V> {
    V get(T source);
}
