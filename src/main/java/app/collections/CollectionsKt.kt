/*
 * Lets an NfcCallback be looped over with for-in, reading elements by index from zero up to its
 * size.
 */
package app.collections

fun <T> NfcCallback<T>.iterator(): Iterator<T> {
    return object : Iterator<T> {
        private var index = 0

        override fun hasNext(): Boolean {
            return index < this@iterator.size
        }

        override fun next(): T {
            return this@iterator[index++]
        }
    }
}
