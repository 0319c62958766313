package util

/** Byte-array helpers of app.crypto's payload, which keeps its own copies of what it is given. */
object ByteArrays {
    @JvmStatic
    fun copy(bytes: ByteArray?): ByteArray? = bytes?.copyOf()
}
