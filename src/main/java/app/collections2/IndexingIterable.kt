/*
 * Iterable that calls the factory anew for each iterator, pairing elements with indices.
 */
package app.collections2

class IndexingIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
