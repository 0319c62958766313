package app.collections

/**
 * An indexed source that [iterator] walks: its current size and the element at an index.
 */
interface NfcCallback<T> {
    val size: Int
    operator fun get(index: Int): T
}
