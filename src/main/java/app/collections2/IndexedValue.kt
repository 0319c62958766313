/*
 * Immutable pairing of an index with a value, compared by both fields.
 */
package app.collections2

public data class IndexedValue<out T>(public val index: Int, public val value: T)
