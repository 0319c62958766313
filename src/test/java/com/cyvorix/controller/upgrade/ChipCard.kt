/*
 * Plays the card's side of an NFC chip read in tests: the Reader shadow hands every APDU the app
 * sends through IsoDep.transceive to the held card's answer. At construction the card derives its
 * BAC keys from the MRZ and builds its data group files plus an SOD signed over their SHA-256
 * hashes. Before authentication, answer routes commands to plain; a successful EXTERNAL
 * AUTHENTICATE sets session and ssc. After that, every command must carry a valid MAC, is
 * deciphered, is handled by select or read, and is answered enciphered and MACed.
 */
package com.cyvorix.controller.upgrade

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.nfc.tech.IsoDep
import net.sf.scuba.data.Gender
import org.jmrtd.Util
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Stand-in for the chip of a Turkish ID card (an ICAO 9303 eMRTD) held to the phone: the card side of the BAC
 * protocol (GET CHALLENGE, EXTERNAL AUTHENTICATE with the keys of its MRZ, then 3DES secure messaging) and its
 * files (DG1 of [mrz], DG2 with a face picture, DG11 and an SOD over them, signed by the sandbox's CSCA whose
 * certificate the app holds in assets/masterTR). Files it lacks (DG14, DG15) are answered "file not found".
 */
class ChipCard(mrz: String, placeOfBirth: String) {
    private val mrzInfo = MRZInfo(mrz)
    /**
     * Encoded files keyed by file identifier, filled once in init; select and read only look them
     * up.
     */
    private val files = HashMap<Int, ByteArray>()
    private val random = SecureRandom()
    private val kEnc: SecretKey
    private val kMac: SecretKey
    /**
     * The challenge last sent by GET CHALLENGE; EXTERNAL AUTHENTICATE must echo it inside its
     * cryptogram.
     */
    private var rndIC = ByteArray(8)
    /**
     * Encryption and MAC keys of the secure-messaging session; null until authentication succeeds
     * and again after a bad MAC, which sends commands back to plain.
     */
    private var session: Pair<SecretKey, SecretKey>? = null
    /**
     * Send sequence counter, incremented before checking each command and again before its answer,
     * so the two MACs use successive values.
     */
    private var ssc = 0L
    /**
     * File identifier chosen by the last successful select; 0 matches no file, so read then
     * answers 0x6986.
     */
    private var selected = 0
    /** The commands the reader sent, by instruction byte, as the card understood them. */
    val commands = mutableListOf<Int>()

    init {
        // The seed comes from the MRZ's document number, birth date and expiry date, the inputs
        // the reader also has, so both sides derive equal kEnc and kMac.
        val seed = Util.computeKeySeed(mrzInfo.documentNumber, mrzInfo.dateOfBirth, mrzInfo.dateOfExpiry, "SHA-1", true)
        kEnc = Util.deriveKey(seed, Util.ENC_MODE)
        kMac = Util.deriveKey(seed, Util.MAC_MODE)
        val dg1 = DG1File(mrzInfo).encoded
        // The name joins both identifiers with "<<" after dropping trailing fillers, and a YYMMDD
        // birth date becomes 19YYMMDD.
        val dg11 = DG11File(mrzInfo.primaryIdentifier + "<<" + mrzInfo.secondaryIdentifier.trimEnd('<'), emptyList(),
            mrzInfo.personalNumber, "19" + mrzInfo.dateOfBirth, listOf(placeOfBirth), emptyList(), null, null, null, null,
            null, emptyList(), null).encoded
        val jpeg = face().let { ByteArrayOutputStream().also { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }.toByteArray() }
        val image = FaceImageInfo(Gender.FEMALE, FaceImageInfo.EyeColor.UNSPECIFIED, 0, FaceImageInfo.HAIR_COLOR_UNSPECIFIED,
            FaceImageInfo.EXPRESSION_UNSPECIFIED.toInt(), IntArray(3), IntArray(3), FaceImageInfo.FACE_IMAGE_TYPE_BASIC,
            FaceImageInfo.IMAGE_COLOR_SPACE_RGB24, FaceImageInfo.SOURCE_TYPE_UNSPECIFIED, 0, 0, emptyArray(), 140, 180,
            ByteArrayInputStream(jpeg), jpeg.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG)
        val dg2 = DG2File(listOf(FaceInfo(listOf(image)))).encoded
        val sha = { bytes: ByteArray -> MessageDigest.getInstance("SHA-256").digest(bytes) }
        val keys = KeyStore.getInstance("PKCS12").apply { ChipCard::class.java.getResourceAsStream("/chip/csca.p12").use { load(it, PASS) } }
        // The SOD maps data groups 1, 2 and 11 to their hashes and is signed with the keystore's
        // csca key and certificate, so the reader can check each file's hash against it.
        val sod = SODFile("SHA-256", "SHA256withRSA", mapOf(1 to sha(dg1), 2 to sha(dg2), 11 to sha(dg11)),
            keys.getKey("csca", PASS) as PrivateKey, keys.getCertificate("csca") as X509Certificate).encoded
        // Each file is stored under the identifier the reader selects it by; any other identifier
        // makes select answer 0x6A82.
        files += mapOf(0x0101 to dg1, 0x0102 to dg2, 0x010B to dg11, 0x011D to sod)
    }

    /** The chip's answer to the reader's [apdu]. */
    @Synchronized
    fun answer(apdu: ByteArray): ByteArray {
        // Every instruction byte is recorded before handling, including commands that then fail.
        val ins = apdu[1].toInt() and 0xFF
        commands += ins
        val keys = session ?: return plain(ins, apdu)
        // Secure messaging: the command's MAC over its header and data objects, then its data deciphered.
        ssc++
        val body = apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xFF))
        val objects = tlvs(body)
        // The MAC covers the padded header plus every data object except the trailing 10 bytes,
        // which are the 0x8E object's tag, length and 8-byte MAC.
        val macInput = Util.pad(byteArrayOf(apdu[0], apdu[1], apdu[2], apdu[3]), 8) + body.copyOfRange(0, body.size - 10)
        // A wrong MAC ends the session: later commands go back to plain, and the reader must
        // authenticate again.
        if (!mac(keys.second, counter() + macInput).contentEquals(objects[0x8E])) { session = null; return sw(0x6988) }
        // The first byte of the 0x87 value is a padding indicator, skipped before deciphering and
        // unpadding.
        val data = objects[0x87]?.let { Util.unpad(cipher(Cipher.DECRYPT_MODE, keys.first, it.copyOfRange(1, it.size))) }
        // The 0x97 object holds the expected length; a zero byte means 256, and without the object
        // le is 0.
        val le = objects[0x97]?.let { (it[0].toInt() and 0xFF).takeIf { n -> n > 0 } ?: 256 } ?: 0
        val p1 = apdu[2].toInt() and 0xFF
        val p2 = apdu[3].toInt() and 0xFF
        val (out, status) = when {
            ins == 0xA4 && data != null -> select(((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF))
            // With bit 0x80 of P1 set, its low five bits name the file and P2 is the offset: P1
            // 0x81, P2 0x10 selects 0x0101 and reads from byte 16.
            ins == 0xB0 && p1 and 0x80 != 0 -> select(0x0100 or (p1 and 0x1F)).let { if (it.second == 0x9000) read(p2, le) else it }
            // Otherwise P1 and P2 form the offset in the selected file: 0x01 0x00 reads from byte
            // 256.
            ins == 0xB0 -> read((p1 shl 8) or p2, le)
            else -> ByteArray(0) to 0x6D00
        }
        // The answer: its data enciphered, its status and their MAC.
        ssc++
        val do87 = if (out.isEmpty()) ByteArray(0) else tlv(0x87, byteArrayOf(1) + cipher(Cipher.ENCRYPT_MODE, keys.first, Util.pad(out, 8)))
        val do99 = tlv(0x99, byteArrayOf((status shr 8).toByte(), status.toByte()))
        // The MAC covers the counter and the 0x87 and 0x99 objects; the two status bytes then
        // follow in the clear.
        return do87 + do99 + tlv(0x8E, mac(keys.second, counter() + do87 + do99)) + sw(status).let { byteArrayOf(it[0], it[1]) }
    }

    /** The commands before secure messaging: SELECT of the applet, GET CHALLENGE and EXTERNAL AUTHENTICATE (BAC). */
    private fun plain(ins: Int, apdu: ByteArray): ByteArray = when (ins) {
        0xA4 -> sw(0x9000)
        // A fresh 8-byte challenge replaces the previous one and is returned with success.
        0x84 -> { random.nextBytes(rndIC); rndIC + sw(0x9000) }
        0x82 -> {
            // Expects 40 data bytes: a 32-byte cryptogram, then its 8-byte MAC under kMac.
            val data = apdu.copyOfRange(5, 5 + 40)
            val eIFD = data.copyOfRange(0, 32)
            if (!mac(kMac, eIFD).contentEquals(data.copyOfRange(32, 40))) sw(0x6300) else {
                // Deciphered, the cryptogram holds the reader's random in bytes 0–8, the echoed
                // challenge in 8–16 and the reader's key part in 16–32.
                val s = cipher(Cipher.DECRYPT_MODE, kEnc, eIFD)
                if (!s.copyOfRange(8, 16).contentEquals(rndIC)) sw(0x6300) else {
                    val rndIFD = s.copyOfRange(0, 8)
                    val kIC = ByteArray(16).also { random.nextBytes(it) }
                    val eIC = cipher(Cipher.ENCRYPT_MODE, kEnc, rndIC + rndIFD + kIC)
                    // The session seed is the byte-wise XOR of the reader's key part and the
                    // card's fresh kIC; each side learns the other's part, so both derive the same
                    // keys.
                    val seed = ByteArray(16) { (s[16 + it].toInt() xor kIC[it].toInt()).toByte() }
                    session = Util.deriveKey(seed, Util.ENC_MODE) to Util.deriveKey(seed, Util.MAC_MODE)
                    // The counter starts as the last four bytes of rndIC followed by the last four
                    // of rndIFD, read as one big-endian 64-bit number.
                    ssc = (rndIC.copyOfRange(4, 8) + rndIFD.copyOfRange(4, 8)).fold(0L) { n, b -> (n shl 8) or (b.toLong() and 0xFF) }
                    eIC + mac(kMac, eIC) + sw(0x9000)
                }
            }
        }
        else -> sw(0x6982)
    }

    /**
     * An unknown identifier leaves the previous selection in place.
     */
    private fun select(fid: Int) = if (fid in files) { selected = fid; ByteArray(0) to 0x9000 } else ByteArray(0) to 0x6A82

    private fun read(offset: Int, length: Int): Pair<ByteArray, Int> {
        val file = files[selected] ?: return ByteArray(0) to 0x6986
        // An offset past the end fails, but a length past the end is cut short: offset 256 of a
        // 300-byte file with le 256 returns 44 bytes.
        if (offset >= file.size) return ByteArray(0) to 0x6B00
        return file.copyOfRange(offset, minOf(file.size, offset + length)) to 0x9000
    }

    /**
     * The counter as 8 big-endian bytes, the form both MACs are computed over.
     */
    private fun counter() = ByteArray(8) { (ssc shr (56 - 8 * it)).toByte() }

    /**
     * 3DES in CBC mode with a zero IV and no padding, so callers pass data already a multiple of 8
     * bytes.
     */
    private fun cipher(mode: Int, key: SecretKey, data: ByteArray): ByteArray =
        Util.getCipher("DESede/CBC/NoPadding").apply { init(mode, key, IvParameterSpec(ByteArray(8))) }.doFinal(data)

    /**
     * Retail MAC over the data padded to 8 bytes here, so callers pass unpadded data.
     */
    private fun mac(key: SecretKey, data: ByteArray): ByteArray = Util.getMac("ISO9797Alg3Mac", key).doFinal(Util.pad(data, 8))

    private fun sw(status: Int) = byteArrayOf((status shr 8).toByte(), status.toByte())

    /**
     * Short lengths take one byte; 200 is written 0x81 0xC8 and 300 is written 0x82 0x01 0x2C.
     */
    private fun tlv(tag: Int, value: ByteArray): ByteArray = byteArrayOf(tag.toByte()) + when {
        value.size < 0x80 -> byteArrayOf(value.size.toByte())
        value.size < 0x100 -> byteArrayOf(0x81.toByte(), value.size.toByte())
        else -> byteArrayOf(0x82.toByte(), (value.size shr 8).toByte(), value.size.toByte())
    } + value

    /**
     * Tags are one byte; a length byte above 0x80 gives the number of length bytes that follow, so
     * 0x81 0xC8 reads 200, and a repeated tag keeps its last value.
     */
    private fun tlvs(data: ByteArray): Map<Int, ByteArray> {
        val objects = HashMap<Int, ByteArray>()
        var i = 0
        while (i < data.size) {
            val tag = data[i++].toInt() and 0xFF
            var length = data[i++].toInt() and 0xFF
            if (length > 0x80) length = (0 until length - 0x80).fold(0) { n, _ -> (n shl 8) or (data[i++].toInt() and 0xFF) }
            objects[tag] = data.copyOfRange(i, i + length)
            i += length
        }
        return objects
    }

    /** Her face as the chip keeps it: a skin-coloured oval with dark eyes, as the card's picture. */
    private fun face(): Bitmap = Bitmap.createBitmap(140, 180, Bitmap.Config.ARGB_8888).apply {
        // White first, so the corners outside the oval stay white in the JPEG.
        eraseColor(Color.WHITE)
        val canvas = Canvas(this)
        canvas.drawOval(RectF(0f, 0f, 140f, 180f), Paint().apply { color = Color.rgb(224, 172, 105) })
        val dark = Paint().apply { color = Color.rgb(40, 30, 20) }
        for (x in listOf(0.33f, 0.67f)) canvas.drawCircle(140 * x, 180 * 0.4f, 140 * 0.08f, dark)
    }

    /** The IsoDep of the tag held to the phone talks to [held]. */
    @Implements(IsoDep::class)
    class Reader : ShadowIsoDep() {
        /**
         * Throws NullPointerException if no card has been set in held.
         */
        @Implementation
        override fun transceive(data: ByteArray): ByteArray = held!!.answer(data)

        companion object {
            /** The card the person holds to the phone. */
            @Volatile var held: ChipCard? = null
        }
    }

    private companion object {
        /**
         * Password of the bundled keystore and of its csca key entry.
         */
        val PASS = "sandbox".toCharArray()
    }
}
