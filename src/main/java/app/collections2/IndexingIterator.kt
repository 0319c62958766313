/*
 * Wraps an iterator, pairing each element with a zero-based running index, and throws once the Int
 * counter wraps negative.
 */
package app.collections2

class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // The counter advances before iterator.next runs, so a failing next still consumes an
        // index.
        val current = index++
        // the index has overflowed
        if (current < 0) {
            throw ArithmeticException("Index overflow has happened.")
        }
        return IndexedValue(current, iterator.next())
    }
}
