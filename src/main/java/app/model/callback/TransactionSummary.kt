/*
 * Read-only transaction fields; only the pinned flag may be null.
 */
package app.model.callback

/**
 * Read-only transaction summary.
 */
interface TransactionSummary {
    val pinned: Boolean?
    val createdAt: Long
    val title: String
    val note: String
}
