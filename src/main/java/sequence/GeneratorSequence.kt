package sequence

import java.util.NoSuchElementException

/** Provides a [Sequence] that builds by generating from previous value, beginning with given [seed] */
class GeneratorSequence<T : Any>(private val seed : () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {

    override fun iterator(): Iterator<T> = GeneratorIterator ()

    private inner class GeneratorIterator: Iterator<T> {

        // null means end, next value otherwise
        private var value: T? = null

        // -2 means seed not computed, -1 means next value not computed, 0 means no more values, 1 means value ready
        private var state = -2

        private fun computeNext() {
            // Only the first computation calls seed. Later ones derive from the last returned
            // value, which is non-null because state 0 never recomputes.
            value = if (state == -2) seed() else getNextValue(value!!)

            state = if (value == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) computeNext()
            if (state == 0) throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = value as T
            // The following value is computed lazily on the next hasNext or next. Each iterator
            // starts again from seed.
            state = -1
            return result
        }

    }
}
