/*
 * Throws IllegalArgumentException unless size and step are both positive; equal values report only
 * size.
 */
package app.collections2

fun checkSizeAndStep(size: Int, step: Int) {
    if (size <= 0 || step <= 0) {
        throw IllegalArgumentException(when {
            size != step -> "Both size $size and step $step must be greater than zero."
            else -> "size $size must be greater than zero."
        })
    }
}
