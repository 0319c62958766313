package app.masking

/**
 * Callback that reports a changed start position or a reset.
 */
interface NumberCallback {
    fun onPositionChanged(startPosition: Int)
    fun onReset()
}
