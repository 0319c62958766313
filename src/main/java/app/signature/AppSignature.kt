/*
 * Builds a fingerprint string of the app's own signing certificates. It reads them from
 * PackageManager for the app's own package, hashes each with SHA-1, Base64-encodes each hash and
 * joins the results with colons.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {

    /**
     * Returns the Base64-encoded SHA-1 digest of each signing certificate of the app,
     * joined with ":", or an empty string if it cannot be computed.
     */
    @JvmStatic
    fun getSignatureSha1(ctx: Context): String {
        // Only a missing package or a missing SHA1 algorithm turns into the empty result; any
        // other exception reaches the caller.
        return try {
            val packageInfo: PackageInfo =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures: Array<Signature> = packageInfo.signatures
            // With no certificates the builder stays empty, so the trailing-separator step is
            // skipped and an empty string is returned.
            val signatureBuilder = StringBuilder()
            // One digest instance serves every certificate, because digest() resets it after each
            // hash, so no bytes carry over from one certificate into the next.
            val digest: MessageDigest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                digest.update(signature.toByteArray())
                // With Base64.DEFAULT each encoded hash ends in a newline, so two certificates
                // give "hash1\n:hash2\n".
                signatureBuilder.append(
                    Base64.encodeToString(
                        digest.digest(),
                        Base64.DEFAULT
                    )
                )
                signatureBuilder.append(":")
            }
            // Drop the trailing separator
            if (signatureBuilder.isNotEmpty()) {
                signatureBuilder.setLength(signatureBuilder.length - 1)
            }
            signatureBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
