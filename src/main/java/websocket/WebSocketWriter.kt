package websocket

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import okhttp3.internal.ws.MessageDeflater
import okhttp3.internal.ws.WebSocketProtocol

/**
 * Writes WebSocket frames to a [BufferedSink], masking them on the client side and optionally
 * deflating message payloads.
 */
class WebSocketWriter(
    private val isClient: Boolean,
    private val sink: BufferedSink,
    private val random: Random,
    private val perMessageDeflate: Boolean,
    private val noContextTakeover: Boolean,
    private val minimumDeflateSize: Long,
) : Closeable {
    /**
     * Created lazily, the first time a message is large enough to be deflated.
     */
    private var messageDeflater: MessageDeflater? = null

    /** Holds a message payload while it is deflated and masked. */
    private val messageBuffer = Buffer()
    /**
     * This is the sink's own buffer, so bytes written here are sent on the next flush or emit with
     * no extra copy.
     */
    private val frameBuffer = sink.buffer
    private val maskKey = if (isClient) ByteArray(4) else null
    private val maskCursor = if (isClient) Buffer.UnsafeCursor() else null
    private var closed = false

    @Throws(IOException::class)
    private fun writeControlFrame(
        opcode: Int,
        payload: ByteString,
    ) {
        if (closed) throw IOException("closed")

        val payloadSize = payload.size
        // A control frame's length must fit the 7-bit field of the second header byte, so longer
        // payloads are rejected before any byte is written.
        require(payloadSize <= 125L) { "Payload size must be less than or equal to 125" }

        // Control frames always carry the FIN bit.
        val b0 = opcode or 128
        frameBuffer.writeByte(b0)

        if (isClient) {
            // Client frames set the mask bit and are followed by a random masking key.
            frameBuffer.writeByte(payloadSize or 128)

            val maskKey = this.maskKey!!
            random.nextBytes(maskKey)
            frameBuffer.write(maskKey)

            if (payloadSize > 0L) {
                // Recorded before the payload is appended, so only the payload is masked and the
                // header and key already in the buffer stay as they are.
                val payloadStart = frameBuffer.size
                frameBuffer.write(payload)

                val maskCursor = this.maskCursor!!
                // The cursor spans the whole frame buffer, so it is moved to the payload before
                // the mask is applied.
                frameBuffer.readAndWriteUnsafe(maskCursor)
                maskCursor.seek(payloadStart)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        } else {
            frameBuffer.writeByte(payloadSize)
            frameBuffer.write(payload)
        }
        sink.flush()
    }

    @Throws(IOException::class)
    fun sendClose(
        code: Int,
        reason: ByteString?,
    ) {
        var payload = ByteString.EMPTY
        // With no code and no reason the close frame is sent with an empty body.
        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketProtocol.validateCloseCode(code)
            }

            val buffer = Buffer()
            // The close code takes two big-endian bytes ahead of the reason, so a reason over 123
            // bytes fails the 125-byte control frame limit.
            buffer.writeShort(code)

            if (reason != null) {
                buffer.write(reason)
            }

            payload = buffer.readByteString()
        }

        try {
            // Opcode 8: close.
            writeControlFrame(8, payload)
        } finally {
            // Set even when the write throws, so later sends on this writer fail with "closed".
            closed = true
        }
    }

    @Throws(IOException::class)
    fun writeMessageFrame(
        formatOpcode: Int,
        data: ByteString,
    ) {
        if (closed) throw IOException("closed")

        // The payload is staged here so it can be deflated and masked in place before it is copied
        // into the frame.
        messageBuffer.write(data)

        // Write the opcode and compression flag.
        var b0 = formatOpcode or 128

        // The threshold is checked against the uncompressed size.
        if (perMessageDeflate && data.size >= minimumDeflateSize) {
            val messageDeflater =
                messageDeflater ?: MessageDeflater(noContextTakeover).also {
                    messageDeflater = it
                }

            messageDeflater.deflate(messageBuffer)

            // 0x40 is the RSV1 bit, which marks a compressed message for per-message deflate.
            b0 = b0 or 0x40
        }

        // Taken after deflation, so the length field gives the bytes actually sent.
        val messageSize = messageBuffer.size
        frameBuffer.writeByte(b0)

        // Payload length (7-bit, 16-bit or 64-bit), with the mask bit set for client frames.
        when {
            messageSize <= 125L -> frameBuffer.writeByte(messageSize.toInt() or if (isClient) 128 else 0)

            // For example, 300 bytes gives 0x7e followed by the two bytes 0x01 0x2c.
            messageSize <= 0xffffL -> {
                frameBuffer.writeByte(0x7e or if (isClient) 128 else 0)
                frameBuffer.writeShort(messageSize.toInt())
            }

            else -> {
                frameBuffer.writeByte(0x7f or if (isClient) 128 else 0)
                frameBuffer.writeLong(messageSize)
            }
        }

        if (isClient) {
            val maskKey = this.maskKey!!
            random.nextBytes(maskKey)
            frameBuffer.write(maskKey)

            if (messageSize > 0L) {
                val maskCursor = this.maskCursor!!
                messageBuffer.readAndWriteUnsafe(maskCursor)
                // messageBuffer holds only this message, so masking starts at offset 0.
                maskCursor.seek(0L)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        }

        // Moves exactly messageSize bytes, which leaves messageBuffer empty for the next message.
        frameBuffer.write(messageBuffer, messageSize)

        // Ensure that the frame buffer is completely written to the underlying sink.
        sink.emit()
    }

    @Throws(IOException::class)
    fun writePing(payload: ByteString) {
        // Opcode 9: ping.
        writeControlFrame(9, payload)
    }

    @Throws(IOException::class)
    fun writePong(payload: ByteString) {
        // Opcode 10: pong.
        writeControlFrame(10, payload)
    }

    override fun close() {
        // Only the deflater is released; the sink is not closed here.
        messageDeflater?.close()
    }
}
