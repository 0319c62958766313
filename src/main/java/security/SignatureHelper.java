package security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The hashes of the identity-verification back office's signed messages: SHA-256 for contents and
 * payloads, an HMAC-SHA256 keyed by the request-signing key that the back office shares with the
 * app (setPrivateKey) for the signature. Hashes are written in Base64, byte lists in hex.
 */
public final class SignatureHelper {

    private static String privateKey = "";

    private SignatureHelper() {
    }

    public static void setPrivateKey(String key) {
        privateKey = key == null ? "" : key;
    }

    public static byte[] computeHash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hashToString(byte[] hash) {
        return Base64.getEncoder().encodeToString(hash);
    }

    public static String hashPayload(String payload) {
        return hashToString(computeHash(payload.getBytes(StandardCharsets.UTF_8)));
    }

    /** Each value as two hex digits, e.g. {10, 255} gives "0aff". */
    public static String bytesToString(int[] bytes) {
        StringBuilder text = new StringBuilder();
        for (int value : bytes) {
            text.append(String.format("%02x", value & 0xff));
        }
        return text.toString();
    }

    /** The salt both sides derive from the shared key: its SHA-256 in hex. */
    public static String getSalt() {
        byte[] hash = computeHash(privateKey.getBytes(StandardCharsets.UTF_8));
        int[] values = new int[hash.length];
        for (int i = 0; i < hash.length; i++) {
            values[i] = hash[i];
        }
        return bytesToString(values);
    }

    public static String hashSignature(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(privateKey.isEmpty() ? new byte[1] : privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hashToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
