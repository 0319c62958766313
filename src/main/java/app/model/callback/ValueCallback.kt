package app.model.callback

/**
 * Generic single-argument callback.
 */
fun interface ValueCallback<T> {
    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed directly.
     */
    fun accept(value: T)
}
