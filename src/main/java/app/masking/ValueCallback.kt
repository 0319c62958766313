package app.masking

/**
 * Callback that receives a changed value as a string.
 */
interface ValueCallback {
    fun onValueChanged(value: String)
}
