/*
 * Reads secrets kept as Base64 ciphertext in the app's private shared preferences, under SHA-256
 * hex keys of fixed names, and decrypts them with AES. The single instance is built when the class
 * loads: it opens the Android keystore, makes sure an RSA pair exists under the installation id,
 * then loads a certificate from a raw resource. From API 23 decryptAes uses a keystore AES key
 * with a per-secret IV stored in the same preferences; below that, decryptLegacy unwraps an
 * RSA-encrypted AES key saved in preferences. Failures are logged or printed and surface as null
 * or empty results.
 */
package app.contacts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Base64;

import com.cyvorix.fups.core.FupsApplication;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.enums.BuildFlavor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public class SecureStore {

    private String pendingValue = "";
    private PrivateKey privateKey = null;
    private final char[] seedChars = {'S', 'E', 'E', 'D', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
    private final Logger log = LoggerFactory.getLogger(getClass());

    private static final char[] keyPassword = {'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
    private static final SecureRandom random = new SecureRandom();
    /**
     * IVs already read, keyed by the unhashed IV name; shared by every instance, with entries only
     * ever added.
     */
    private static final Map<String, byte[]> keyCache = new HashMap<>();
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    private final KeyStore keyStore;
    /**
     * Field initializers run in textual order before the constructor body, so context and prefs
     * already exist when rsaAlias calls loadInstallationId.
     */
    private final Context context = FupsApplication.Companion.getInstance();
    private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    /**
     * The RSA alias is the installation id, so each install gets its own key pair; the AES alias
     * appends a suffix to the same id.
     */
    private final String rsaAlias = loadInstallationId();
    private final String aesAlias = rsaAlias + "AES";

    private final byte[] certificate;

    /**
     * Built eagerly during class initialization; the static fields above it are set first because
     * static initializers run in declaration order.
     */
    public static final SecureStore INSTANCE = new SecureStore();

    /**
     * If the keystore cannot be loaded, keyStore stays null and the keystore call inside
     * ensureKeyPair throws into that method's own catch, so construction still completes.
     */
    private SecureStore() {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.keyStore = ks;
        ensureKeyPair();
        certificate = loadCertificate();
    }

    /**
     * Decrypts with the pair's private key and PKCS#1 padding, reading the plaintext one byte at a
     * time through a CipherInputStream into boxed bytes, then copying them into an array of
     * exactly that size.
     */
    private byte[] rsaDecrypt(byte[] encrypted) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(rsaAlias, null);
        Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
        output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
        CipherInputStream cipherInputStream
                = new CipherInputStream(new ByteArrayInputStream(encrypted), output);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte)nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for(int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }
        return bytes;
    }

    /**
     * Encrypts with the public key from the pair's certificate; closing the CipherOutputStream
     * runs the final cipher step, so the output array is read only after close.
     */
    private byte[] rsaEncrypt(byte[] secret) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(rsaAlias, null);
        Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
        inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(
                outputStream, inputCipher);
        cipherOutputStream.write(secret);
        cipherOutputStream.close();

        return outputStream.toByteArray();
    }

    /**
     * commit writes synchronously and reports success, which ensureLegacyKey checks before
     * treating the wrapped key as stored.
     */
    private boolean savePref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Uses GCM with a 128-bit tag and the IV stored for ivName, which must be the IV used when the
     * value was encrypted. A missing IV makes cipher setup throw, and any failure, including a tag
     * mismatch, is logged and yields null. Below API 23 ivName is ignored.
     */
    private String decryptAes(byte[] cipher, String ivName) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return decryptLegacy(cipher);
        }
        SecretKey key = getAesKey();
        try {
            byte[] ivBytes = getIv(ivName);
            Cipher cipherInstance = Cipher.getInstance("AES/GCM/NoPadding");
            cipherInstance.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, ivBytes));
            byte[] plainText = cipherInstance.doFinal(cipher);
            return new String(plainText);
        } catch (Exception e) {
            log.error("decryptWithAES failed!", e);
        }
        return null;
    }

    /**
     * Creates the AES key only when the alias is absent: 16 random bytes (a 128-bit key) made in
     * software are imported into the keystore for GCM without padding. Errors are printed and
     * leave the alias unset.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void ensureAesKey() {

        try {

            if(keyStore.containsAlias(aesAlias)) {
                return;
            }

            SecretKey secretKey = generateAesKey();

            KeyProtection protection =
                    new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                            | KeyProperties.PURPOSE_VERIFY)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .build();

            KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(secretKey);
            keyStore.setEntry(aesAlias, secretKeyEntry, protection);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no wrapped key is stored yet, 16 random bytes are encrypted with the RSA public key and
     * saved Base64-encoded under the hashed key name; an existing entry is left untouched, so the
     * key stays the same across calls.
     */
    private void ensureLegacyKey() {
        try {
            String keyId = hashKey(aesKeyName());
            String prefValue = getPref(keyId);
            if(prefValue == null) {
                // store a random AES key wrapped with the RSA key pair
                byte[] encryptedWithPublicKey = rsaEncrypt(generateRandomBytes());
                String base64 = Base64.encodeToString(encryptedWithPublicKey, Base64.DEFAULT);
                if(!savePref(keyId, base64)) {
                    throw new Exception("could not save pref server public");
                }
            }
        } catch (Exception e) {
            log.error("generateSecretKeyIfNeededForApiBelow23", e);
        }
    }

    /**
     * Returns null if the key cannot be created or read, in which case decryptAes ends in its
     * catch and returns null.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private SecretKey getAesKey() {
        Key fetchedKey;
        SecretKey key = null;
        try {
            ensureAesKey();
            fetchedKey = keyStore.getKey(aesAlias, keyPassword);
            key = ((SecretKey) fetchedKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Picks the production or development certificate by build flavor, drops every line containing
     * a PEM begin or end marker, joins the rest and Base64-decodes it into DER bytes; a read error
     * is logged and gives an empty array.
     */
    private byte[] loadCertificate() {
        try {
            StringBuilder sb = new StringBuilder();
            InputStream inputStream;
            if(BuildFlavor.INSTANCE.isProdEnvironment()) {
                inputStream = context.getResources().openRawResource(R.raw.certprod);
            } else {
                inputStream = context.getResources().openRawResource(R.raw.certdev);
            }
            try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, java.nio.charset.StandardCharsets.UTF_8))) {
                String line;
                while((line = br.readLine()) != null) {
                    if(line.contains("--BEGIN") || line.contains("--END")) {
                        continue;
                    }
                    sb.append(line);
                }
            }
            String s = sb.toString().trim();
            return Base64.decode(s.getBytes(), Base64.DEFAULT);

        } catch (IOException ex) {
            log.error("security", ex);
        }
        return new byte[0];
    }

    /**
     * Looks the IV up first in the cache by its plain name, then in preferences under the hashed
     * name. A missing IV returns null without being cached, so an IV saved later is still found.
     */
    private byte[] getIv(String ivKey) {

        if(keyCache.containsKey(ivKey)) {
            return keyCache.get(ivKey);
        }

        String ivHash = hashKey(ivKey);
        String iv = this.getPref(ivHash);
        if(iv == null) {
            return null;
        }

        byte[] ivValue = Base64.decode(iv, Base64.NO_WRAP);
        keyCache.put(ivKey, ivValue);
        return ivValue;
    }

    /**
     * Hashes the string's bytes in the platform default charset; if SHA-256 is unavailable it logs
     * and returns an empty array.
     */
    private byte[] sha256(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            return digest.digest(str.getBytes());
        } catch (NoSuchAlgorithmException ex) {
            log.error("security", ex);
            return new byte[0];
        }
    }

    /**
     * Calls ensureLegacyKey first so a wrapped key exists, then Base64-decodes it and RSA-decrypts
     * it; the unwrapped bytes become the AES key.
     */
    private Key getLegacyKey() throws Exception {
        ensureLegacyKey();
        String keyName = hashKey(aesKeyName());
        String prefValue = getPref(keyName);
        byte[] encryptedKey = Base64.decode(prefValue, Base64.NO_WRAP);
        byte[] decryptedAesKey = rsaDecrypt(encryptedKey);
        return new SecretKeySpec(decryptedAesKey, "AES");
    }

    /**
     * Returns an empty string when nothing is stored and null when decryption fails, so callers
     * must handle both.
     */
    public String getSignSecret() {
        String signSecretHash = hashKey(signSecretName());
        String signSecret = this.getPref(signSecretHash);
        String secret = "";
        if(signSecret == null) {
            return secret;
        }

        byte[] signSecretValue = Base64.decode(signSecret, Base64.NO_WRAP);
        return decryptAes(signSecretValue, signIvName());
    }

    /**
     * Uses the "BC" provider, a 16-byte IV of zeros for every value and the key from getLegacyKey;
     * any failure is logged and gives null.
     */
    public String decryptLegacy(byte[] cipher) {
        try {
            Cipher cipherInstance = Cipher.getInstance("AES/GCM/NoPadding", "BC");
            IvParameterSpec paramSpec = new IvParameterSpec(new byte[16]);
            Key aesKey = getLegacyKey();

            cipherInstance.init(Cipher.DECRYPT_MODE, aesKey, paramSpec);
            byte[] plainText = cipherInstance.doFinal(cipher);
            return new String(plainText);
        } catch (Exception e) {
            log.error("decryptWithAESForApiBelow23 failed!", e);
        }
        return null;
    }

    /**
     * Generates a 2048-bit RSA pair under rsaAlias only when the alias is missing. From API 23 the
     * spec allows encrypt, decrypt, sign and verify with PKCS#1 padding and SHA-256 or SHA-512
     * digests; older versions use KeyPairGeneratorSpec, which also needs a self-signed
     * certificate, here with serial 1, valid from now for five years.
     */
    public void ensureKeyPair() {
        try {
            if(!keyStore.containsAlias(rsaAlias)) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    kpg.initialize(new KeyGenParameterSpec.Builder(rsaAlias, KeyProperties.PURPOSE_ENCRYPT
                            | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512).setKeySize(2048)
                            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build());
                    kpg.generateKeyPair();
                } else {
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.YEAR, 5);

                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(rsaAlias)
                            .setSubject(new X500Principal("CN=vault.example, O=Example Org, C=Turkey"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .setKeySize(2048)
                            .build();
                    KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    kpg.initialize(spec);

                    kpg.generateKeyPair();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no stored token, Base64.decode on null throws inside the try, so the method returns
     * null; a failed decryption also returns null through decryptAes.
     */
    public String getPairedDeviceToken() throws Exception {
        String token = null;
        try {
            token = this.getPref(hashKey(pairedTokenName()));
            byte[] encrypted = Base64.decode(token, Base64.NO_WRAP);
            token = decryptAes(encrypted, pairedTokenIvName());
        } catch (Exception e) {
            // a missing or undecodable token leaves the last value read
        }
        return token;
    }

    /**
     * Empty string when no secret is stored; null when decryption fails.
     */
    public String getOtpSecret() {
        String secret = "";
        String hash = hashKey(otpSecretName());
        String encrypted = this.getPref(hash);
        if(encrypted == null) {
            return secret;
        }
        byte[] cipher = Base64.decode(encrypted, Base64.NO_WRAP);
        return this.decryptAes(cipher, otpIvName());
    }

    /**
     * Same contract as getOtpSecret, using the server public key's own preference name and IV
     * name.
     */
    public String getServerPublicKey() {
        String stored = getPref(hashKey(serverPublicKeyName()));
        if(stored == null) {
            return "";
        }
        byte[] secret = Base64.decode(stored, Base64.NO_WRAP);
        return decryptAes(secret, publicKeyIvName());
    }

    /**
     * Each secret name and IV name is hashed into a preference key, so changing any returned
     * string makes the values stored under the old name unreachable.
     */
    private String otpIvName() {
        return "fups.prodaes.otp.secret.iv";
    }

    private String pairedTokenIvName() {
        return "fups.prodaes.paired.device.token.iv";
    }

    private String publicKeyIvName() {
        return "fups.prodaes.publickey.secret.iv";
    }

    private String signIvName() {
        return "fups.prodaes.sign.secret.iv";
    }

    private String signSecretName() {
        return "fups.prodsign.secret";
    }

    private String getPref(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Pads to two digits per byte so leading zero bytes survive the BigInteger conversion: for
     * {0x0A, 0xFF} the width is 4 and the result is "0AFF".
     */
    private String toHex(byte[] bytes) {
        int length = bytes.length * 2;
        return String.format("%0" + length + "X", new BigInteger(1, bytes));
    }

    /**
     * 16 bytes from the shared SecureRandom, used as the keystore AES key material and as the
     * legacy wrapped key.
     */
    private byte[] generateRandomBytes() {
        byte[] randomBytes = new byte[16];
        random.nextBytes(randomBytes);
        return randomBytes;
    }

    private SecretKey generateAesKey() {
        return new SecretKeySpec(generateRandomBytes(), "AES");
    }

    private String aesKeyName() {
        return "fups.prodkey.for.aes";
    }

    private String pairedTokenName() {
        return "fups.prodpaired.device.token";
    }

    private String otpSecretName() {
        return "fups.prodotp.secret";
    }

    private String serverPublicKeyName() {
        return "fups.prodserver.public";
    }

    /**
     * Turns a fixed name into its preference key: the SHA-256 digest of the name as 64 uppercase
     * hex digits.
     */
    private String hashKey(String key) {
        return toHex(sha256(key));
    }

    /**
     * Creates or reads the per-install id file through InstallationId; it is evaluated during
     * field initialization to form both key aliases.
     */
    public String loadInstallationId() {
        return InstallationId.getInstallationId(context);
    }

}
