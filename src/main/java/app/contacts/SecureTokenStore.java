/*
 * Keeps the app's credentials: an RSA key pair and a user-authentication-bound AES key in the
 * Android KeyStore, plus persisted secrets (OTP secret, sign secret, server public key,
 * paired-device token, encrypted biometric token) in encrypted preferences, each cached in memory
 * after its first read. The single instance is built at class load, and its constructor runs a
 * fixed order: open preferences, load the key store, create missing keys, load them, make a random
 * per-process device id and encrypt it with a bundled RSA certificate, then copy legacy values
 * once. Request signing turns a method, URI, nonce and timestamp into a canonical base string, and
 * separate HMAC-SHA512 helpers pack upper-cased inputs into fixed-width hex fields. Biometric
 * login encrypts a token with a cipher from createEncryptCipher and later decrypts it with one
 * from createDecryptCipher, which reuses the stored IV.
 */
package app.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.cyvorix.fups.core.FupsApplication;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.enums.BuildFlavor;
import com.cyvorix.fups.core.util.DeviceUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import app.dateutil.FupsExtensionsKt;

import kotlin.text.StringsKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecureTokenStore {

    /**
     * Tag length in bits passed to GCMParameterSpec when the decrypt cipher is built; it has to
     * match the tag length the encrypt cipher produced.
     */
    private static final Integer GCM_TAG_LENGTH = 128;
    /**
     * AES key size in bits for the biometric key.
     */
    private static final Integer BIOMETRIC_KEY_SIZE = 256;

    /**
     * Used for token text, device id bytes, certificate reading and decrypted RSA text; a few
     * calls below use String.getBytes() with the platform charset instead.
     */
    private static final Charset charset = java.nio.charset.StandardCharsets.UTF_8;
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * INSTANCE and shared are the same object, so state set through one is seen through the other.
     */
    @SuppressLint("StaticFieldLeak")
    public static final SecureTokenStore INSTANCE = new SecureTokenStore();
    @SuppressLint("StaticFieldLeak")
    public static final SecureTokenStore shared = INSTANCE;

    /**
     * accessToken and sessionId live only in memory and start empty; they are lost when the
     * process ends.
     */
    private String accessToken = "";
    /**
     * These four caches are null until the first getter call. They then hold the stored value, or
     * "" when nothing is stored, and the setters and clear methods update cache and preferences
     * together.
     */
    private String otpSecret = null;
    private String serverPublicKey = null;
    private String signSecret = null;
    private String pairedDeviceToken = null;
    private String sessionId = "";
    /**
     * Prepended to deviceId to form deviceKey.
     */
    private final char[] keyPrefixChars = new char[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
    public final char[] saltChars = new char[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};


    /**
     * Base64 RSA ciphertext of deviceId under the bundled certificate, on one line, or "" if
     * encryption failed.
     */
    public final String encryptedDeviceId;
    /**
     * 36 upper-case hex characters, newly generated for each process and never persisted.
     */
    public final String deviceId;
    public final String deviceKey;
    /**
     * Installation id with its hyphens removed.
     */
    public final String appId;

    private final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Both KeyStore aliases come from the installation id, so a new installation id leads to a new
     * pair of keys.
     */
    private final String signAlias;
    private final String bioAlias;

    private final Context context;
    private SharedPreferences prefs;
    /**
     * Stays null if loading fails; later key operations then throw, and most of them catch that
     * and log it or return null, false or "".
     */
    private KeyStore keyStore;
    private PrivateKey signingKey;
    /**
     * DER public key bytes read from a raw resource, or an empty array if reading fails.
     */
    private final byte[] certificate;

    /**
     * Base64 with line breaks (DEFAULT flags) of the signing public key, or "" when it can't be
     * read.
     */
    public String publicKeyBase64;

    private SecureTokenStore() {
        this.context = FupsApplication.Companion.getInstance();
        try {
            // API 23 and later build the master key through MasterKey.Builder; older versions use
            // the overload that takes the master key alias as a string.
            if (Build.VERSION.SDK_INT >= 23) {
                prefs = EncryptedSharedPreferences.create(
                        context,
                        context.getPackageName(),
                        new MasterKey.Builder(context)
                                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                .build(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

                );
            } else {
                prefs = EncryptedSharedPreferences.create(
                        context.getPackageName(),
                        "_androidx_security_master_key_",
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

                );
            }
        } catch (Exception e) {
            // Any failure to create encrypted preferences falls back to ordinary private
            // SharedPreferences under the same file name; every accessor below reads prefs the
            // same way either way.
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }

        // The aliases must be set before the key store work below, which looks entries up by them.
        signAlias = getAppIdentifier();
        bioAlias = signAlias + ".bio";

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception e) {
            log.error("keyStore load failed!", e);
        }

        // Order matters: keys must exist before they are loaded, and certificate must be loaded
        // before deviceId is encrypted with it. deviceId must exist before encryptedDeviceId and
        // deviceKey are built from it.
        generateSigningKeyIfNeeded();
        generateBiometricKey();
        publicKeyBase64 = loadPublicKey();
        signingKey = loadSigningKey();
        certificate = loadCertificate();
        deviceId = generateDeviceId();
        encryptedDeviceId = encryptWithCertificate(deviceId);
        deviceKey = String.valueOf(keyPrefixChars) + deviceId;

        appId = getAppIdentifier().replace("-", "");

        try {
            // Runs last so that the setters it calls write into the preferences already opened; a
            // failure is only printed and construction still completes.
            migrateLegacyPrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops everything except ASCII letters and digits, e.g. "a-b_1é" gives "ab1".
     */
    public String sanitizeAlphanumeric(String text) {
        return text.replaceAll("[^a-zA-Z0-9]", "");
    }

    public String getOtpSecret() {
        // After the first read the cache is non-null, even when nothing was stored (""), so later
        // calls skip the preferences.
        if (otpSecret != null) return otpSecret;
        return otpSecret = nullToEmpty(getPref("otp.secret"));
    }


    public void setOtpSecret(String value) {
        // apply() writes to disk asynchronously, but the cache is updated at once, so the next
        // read sees the new value.
        putString("otp.secret", value);
        otpSecret = value;
    }


    private String getServerPublicKey() {
        if (serverPublicKey != null) return serverPublicKey;
        return serverPublicKey = nullToEmpty(getPref("server.public"));
    }

    private void clearServerPublicKey() {
        String key = "server.public";
        // Setting the cache to "" rather than null stops the next getter from reading preferences
        // again.
        removePref(key);
        serverPublicKey = "";
    }

    private void setServerPublicKey(String value) {
        String key = "server.public";
        putString(key, value);
        serverPublicKey = value;
    }

    private String getPref(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    private void removePref(String key) {
        // A null or empty key is ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        prefs.edit().remove(key).apply();
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getSignSecret() {
        if (signSecret != null) return signSecret;
        return signSecret = nullToEmpty(getPref("sign.secret"));
    }

    private void clearSignSecret() {
        removePref("sign.secret");
        signSecret = "";
    }

    public void setSignSecret(String value) {
        putString("sign.secret", value);
        signSecret = value;
    }

    public String getPairedDeviceToken() {
        if (pairedDeviceToken != null) return pairedDeviceToken;
        return pairedDeviceToken = nullToEmpty(getPref("paired.device.token"));
    }

    public Boolean hasBiometricToken() {
        // Only checks that a non-empty ciphertext is stored; it checks neither the IV nor the key.
        String token = getPref("biometric.token");
        return token != null && !token.isEmpty();
    }

    private byte[] getBiometricTokenBytes() {
        String token = getPref("biometric.token");
        if (token == null || token.isEmpty()) return null;
        // NO_WRAP matches the flags used when saveBiometricToken stored the value.
        return Base64.decode(token, Base64.NO_WRAP);
    }

    private byte[] getBiometricTokenIv() {
        String iv = getPref("biometric.token.iv");
        // Returns null when no IV is stored, which makes createDecryptCipher fail and return null.
        if (iv == null || iv.isEmpty()) return null;
        return Base64.decode(iv, Base64.NO_WRAP);
    }

    public Boolean isPaired() {
        // Paired means both the OTP secret and the paired-device token are non-empty; the server
        // key and sign secret don't count.
        return !getOtpSecret().isEmpty() && !getPairedDeviceToken().isEmpty();
    }

    public void clearPairedDeviceToken() {
        removePref("paired.device.token");
        pairedDeviceToken = "";
    }

    public void setPairedDeviceToken(String value) {
        String key = "paired.device.token";
        putString(key, value);
        pairedDeviceToken = value;
    }

    public void clearOtpSecret() {
        removePref("otp.secret");
        otpSecret = "";
    }


    public Boolean isBiometricKeyAvailable() {
        try {
            // A missing entry gives false, and so does an exception, including a null keyStore.
            Key key = keyStore.getKey(bioAlias, null);
            return key != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void clearBiometricToken() {
        // Removes the ciphertext and its IV together; the AES key stays in the key store.
        removePref("biometric.token");
        removePref("biometric.token.iv");
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setSessionId(String value) {
        sessionId = value;
    }

    /**
     * Deletes both key store entries, creates and loads fresh keys, then clears every persisted
     * secret. The certificate, deviceId, encryptedDeviceId, deviceKey, accessToken and sessionId
     * are left as they were.
     */
    public void reset() throws KeyStoreException {
        try {
            if (keyStore.containsAlias(signAlias)) {
                keyStore.deleteEntry(signAlias);
            }
        } catch (Exception e) {
            log.error("reset -> deleteEntry failed!", e);
        }
        try {

            if (keyStore.containsAlias(bioAlias)) {
                keyStore.deleteEntry(bioAlias);
            }

        } catch (Exception e) {
            log.error("reset -> deleteEntry failed!", e);
        }

        // Keys are regenerated only after deletion, so the new keys take over the same aliases.
        // signingKey and publicKeyBase64 are reloaded because they still hold the old keys.
        generateSigningKeyIfNeeded();
        generateBiometricKey();
        publicKeyBase64 = loadPublicKey();
        signingKey = loadSigningKey();
        clearOtpSecret();
        clearServerPublicKey();
        clearSignSecret();
        clearPairedDeviceToken();
        // The old biometric ciphertext can't be decrypted by the new AES key, so it is dropped as
        // well.
        clearBiometricToken();
    }


    public String getSessionId() {
        return sessionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getBearerHeader() {
        // With no access token this gives "Bearer ".
        return "Bearer " + accessToken;
    }

    /*    -----------------------SIGNATURE-----------------------    */


    public void applyConfig(Map<String, Object> config) {
        // Only non-empty values overwrite, so a config that lacks a value keeps the current one
        // and can't clear it. The access token stays in memory, and the other three are persisted.
        String token = FupsExtensionsKt.getAuthorizationToken(config);
        if (!token.isEmpty()) setAccessToken(token);

        String pairedToken = FupsExtensionsKt.getDevicePairAuthorization(config);
        if (!pairedToken.isEmpty()) setPairedDeviceToken(pairedToken);

        String pKey = FupsExtensionsKt.getPayloadPublicKey(config);
        if (!pKey.isEmpty()) setServerPublicKey(pKey);

        String sKey = FupsExtensionsKt.getSignatureSecret(config);
        if (!sKey.isEmpty()) setSignSecret(sKey);
    }


    public String buildRequestSignature(String method, String signKey, String nonce, String timestamp, URI url, Charset charset) {
        TreeMap<String, List<String>> params = this.parseQuery(url, charset);
        Map<String, String> extra = new HashMap();
        extra.put("nonce", nonce);
        extra.put("timestamp", timestamp);
        String queryString = this.buildQueryString(params, extra);
        String normalized = normalizeUrl(url).toLowerCase(Locale.ENGLISH);
        return buildSignatureBase(method, normalized, queryString, charset, signKey);
    }

    private String buildSignatureBase(String method, String canonicalUrl, String normalizedQuery, Charset charset, String signKey) {
        // Layout is METHOD&encodedUrl&encodedQuery followed directly by signKey with no separator.
        // The example gives
        // "GET&api.host.io%2Fv1%2Fitems&a%3D1%26b%3D2%26nonce%3Dn1%26timestamp%3D100" plus the
        // key.
        String result = method.toUpperCase(Locale.ENGLISH) + "&" + urlEncode(canonicalUrl, charset);
        result += "&" + urlEncode(normalizedQuery, charset);
        result += signKey;
        return result;
    }

    public String computeSignature(String signKey, String content1, String content2) throws InvalidKeyException, NoSuchAlgorithmException {
        // The result is 128 lower-case hex characters, since HMAC-SHA512 yields 64 bytes and
        // bytesToHex writes lower case.
        return this.bytesToHex(this.computeHmac(signKey, content1, content2));
    }

    public String computeSignatureExtended(String signKey, String content1, String content2, String content3, String content4) throws InvalidKeyException, NoSuchAlgorithmException {
        // Same as computeSignature, with the longer field layout of computeHmacExtended.
        return this.bytesToHex(this.computeHmacExtended(signKey, content1, content2, content3, content4));
    }

    /**
     * Keys come from the raw query split on '&', and the key is the text before the first '=', so
     * an escaped '&' or '=' stays inside its value.
     * A part with no '=', or with '=' at position 0, becomes a key with value "". A query that is
     * absent or empty gives an empty map.
     */
    private TreeMap<String, List<String>> parseQuery(URI url, Charset charset) {
        String queryStr = url.getQuery();
        String rawQuery = url.getRawQuery();
        if (queryStr != null && !queryStr.isEmpty() && rawQuery != null && !rawQuery.isEmpty()) {
            // When the raw and decoded queries differ, keys and values are decoded and re-encoded
            // with urlEncode, so all of them reach the signature in one encoding style.
            boolean isEncoded = !queryStr.equals(rawQuery);
            TreeMap<String, List<String>> map = new TreeMap();
            // split drops trailing empty strings, so "a=1&" gives one pair; an empty part in the
            // middle, as in "a=1&&b=2", adds the key "".
            String[] pairs = rawQuery.split("&");

            for (String part : pairs) {
                // 61 is the char code of '='. Only the first '=' splits, so "a=b=c" gives key "a"
                // and value "b=c".
                int idx = part.indexOf(61);
                String key = idx > 0 ? part.substring(0, idx) : part;
                if (isEncoded) {
                    key = this.urlEncode(this.decodeQueryPart(key), charset);
                }
                if (!map.containsKey(key)) {
                    map.put(key, new LinkedList());
                }

                String value = idx > 0 && part.length() > idx + 1 ? part.substring(idx + 1) : "";
                if (isEncoded) {
                    value = this.urlEncode(this.decodeQueryPart(value), charset);
                }
                // Repeated keys collect their values in query order; buildQueryString sorts them
                // later.
                map.get(key).add(value);
            }

            return map;
        } else {
            return new TreeMap();
        }
    }

    /** Decodes one raw query part as URI.getQuery decodes a whole query: "a%26b" gives "a&b". */
    private String decodeQueryPart(String rawPart) {
        return URI.create("?" + rawPart).getQuery();
    }

    private String urlEncode(String text, Charset charset) {
        // A null or empty text gives "".
        if (text != null && !text.isEmpty()) {
            try {
                // URLEncoder does form encoding. The replacements move it to percent-encoding
                // style, e.g. "a b*~" gives "a%20b%2A~". A literal '+' was already encoded as %2B,
                // so only spaces become %20.
                return URLEncoder.encode(text, charset.name())
                        .replace("+", "%20")
                        .replace("*", "%2A")
                        .replace("%7E", "~");
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalArgumentException("Unable to decode URL using " + charset.displayName() + " encoding", ex);
            }
        } else {
            return "";
        }
    }

    private String normalizeUrl(URI url) {
        // The URI must be absolute with an authority; a relative URI has a null scheme and
        // getScheme().toLowerCase throws.
        String scheme = url.getScheme().toLowerCase(Locale.ENGLISH);
        String authority = url.getAuthority().toLowerCase(Locale.ENGLISH);
        if (("http".equals(scheme) && url.getPort() == 80) ||
                ("https".equals(scheme) && url.getPort() == 443)) {
            int lastColon = authority.lastIndexOf(':');
            if (lastColon >= 0) authority = authority.substring(0, lastColon);
        }

        String path = url.getRawPath();
        if (path == null || path.length() <= 0) {
            path = "/";
        }
        try {
            String normalized = (new URI(scheme, authority, path, null, null)).toString();
            return scheme.equals("http") ? normalized.substring("http://".length()) :
                    normalized.substring("https://".length());
        } catch (URISyntaxException ex) {
            throw new IllegalArgumentException("Unable to normalize provided URL due to: " + ex.getMessage());
        }
    }


    private String buildQueryString(SortedMap<String, List<String>> params, Map<String, String> toAdd) {
        // The copy shares the value lists of params, so sorting and adding below also change those
        // lists. A key added only by toAdd gets an immutable one-element list, which is never
        // sorted or added to here.
        TreeMap<String, List<String>> merged = new TreeMap(params);

        for (Map.Entry<String, String> extraEntry : toAdd.entrySet()) {
            if (merged.containsKey(extraEntry.getKey())) {
                merged.get(extraEntry.getKey()).add(extraEntry.getValue());
            } else {
                merged.put(extraEntry.getKey(), Collections.singletonList(extraEntry.getValue()));
            }
        }

        StringBuilder query = new StringBuilder();

        // Keys come out in TreeMap order, which is case-sensitive ("B" before "a"). Values are
        // sorted as strings, so "10" comes before "9", and they are joined without further
        // encoding.
        for (Map.Entry<String, List<String>> param : merged.entrySet()) {
            String key = param.getKey();
            List<String> values = param.getValue();
            if (values.size() > 1) {
                Collections.sort(values);
            }
            for (String value : values) {
                query.append(key).append("=").append(value).append("&");
            }
        }

        // Needs at least one entry; buildRequestSignature always adds nonce and timestamp, so the
        // builder is never empty here.
        int lastAmp = query.length() - 1;
        if (query.charAt(lastAmp) == '&') {
            query.deleteCharAt(lastAmp);
        }
        return query.toString();
    }


    /**
     * Chooses the production or development raw resource from the build flavor. It skips lines
     * containing "--BEGIN" or "--END", joins the rest, and Base64-decodes the result into DER
     * bytes. An IOException gives an empty array, and then encryptWithCertificate returns "".
     */
    private byte[] loadCertificate() {

        try {
            StringBuilder content = new StringBuilder();
            InputStream is = context.getResources().openRawResource(BuildFlavor.INSTANCE.isProdEnvironment() ? R.raw.certprod : R.raw.certdev);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset));

            String line = reader.readLine();
            while (line != null) {
                if (!line.contains("--BEGIN") && !line.contains("--END")) {
                    content.append(line);
                }
                line = reader.readLine();
            }

            return Base64.decode(content.toString().trim().getBytes(), Base64.DEFAULT);
        } catch (IOException e) {
            log.error("getBeforeLoginPublicPem failed!", e);
        }

        return new byte[0];
    }

    private byte[] computeHmac(String signKey, String content1, String content2) throws InvalidKeyException, NoSuchAlgorithmException {
        Locale locale = Locale.ENGLISH;
        // Field layout: content1 upper-cased, then hex of its bytes left-padded with '0' to 1024
        // digits (512 bytes). content2 is right-padded to 128 digits (64 bytes). padStart and
        // padEnd never truncate, so a longer input widens its field and shifts the ones after it.
        String secHex = StringsKt.padStart(bytesToHex(content1.toUpperCase(locale).getBytes()), 1024, '0');
        secHex = secHex + StringsKt.padEnd(bytesToHex(content2.toUpperCase(locale).getBytes()), 128, '0');
        // Example: content1 "ab" gives "4142" preceded by 1020 zeros, and content2 "x" gives "58"
        // followed by 126 zeros. Together that is 1152 digits, so the HMAC input is 576 bytes.
        byte[] secBytes = hexToBytes(secHex);
        // signKey must be a hex string; a non-hex character makes BigInteger throw
        // NumberFormatException.
        return hmacSha512(hexToBytes(signKey), secBytes);
    }

    private byte[] computeHmacExtended(String signKey, String content1, String content2, String content3, String content4) throws InvalidKeyException, NoSuchAlgorithmException {
        Locale locale = Locale.ENGLISH;
        String secHex = StringsKt.padStart(bytesToHex(content1.toUpperCase(locale).getBytes()), 1024, '0');
        secHex = secHex + StringsKt.padEnd(bytesToHex(content2.toUpperCase(locale).getBytes()), 128, '0');
        // computeHmacExtended also adds content3 right-padded to 32 digits (16 bytes), then
        // content4 with no padding.
        secHex = secHex + StringsKt.padEnd(bytesToHex(content3.toUpperCase(locale).getBytes()), 32, '0');
        secHex = secHex + bytesToHex(content4.toUpperCase(locale).getBytes());
        byte[] secBytes = hexToBytes(secHex);
        return hmacSha512(hexToBytes(signKey), secBytes);
    }

    // The "10" prefix keeps leading zero bytes; the extra leading byte is dropped afterwards.
    private byte[] hexToBytes(String value) {
        // Example: "00ff" becomes "1000ff", toByteArray gives [0x10, 0x00, 0xff], and the copy
        // keeps [0x00, 0xff]. Expects an even number of digits; "" gives an empty array.
        byte[] data = (new BigInteger("10" + value, 16)).toByteArray();
        byte[] result = new byte[data.length - 1];
        System.arraycopy(data, 1, result, 0, data.length - 1);
        return result;
    }

    private byte[] hmacSha512(byte[] key, byte[] input) throws NoSuchAlgorithmException, InvalidKeyException {
        // A new Mac is created on each call, so callers share no Mac state.
        Mac mac = Mac.getInstance("HmacSHA512");
        Key k = new SecretKeySpec(key, "RAW");
        mac.init(k);
        return mac.doFinal(input);
    }

    /**
     * Lower-case, two digits per byte: byte -1 becomes 255 and "ff", and byte 10 becomes "0a".
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            int value = b & 255;
            if (value < 16) {
                builder.append("0");
            }
            builder.append(Long.toString(value, 16));
        }

        return builder.toString();
    }

    public String signWithPrivateKey(String content) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // Locking on the class lets only one signature run at a time across all threads.
        synchronized (SecureTokenStore.class) {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(signingKey, new SecureRandom());
            signer.update(content.getBytes());
            byte[] signature = signer.sign();
            // The Base64 output has its line breaks removed, so the signature fits on one line.
            return Base64.encodeToString(signature, Base64.DEFAULT).replaceAll("\\r", "").replaceAll("\\n", "");
        }
    }

    /**
     * Decrypts text encrypted with the signing key's public half, such as the output of
     * encryptRsa, and reads the plaintext one byte at a time through the cipher stream. It then
     * decodes the bytes as UTF-8.
     */
    public String decryptRsa(String content) throws Exception {

        if (content == null) {
            throw new Exception("cipherText missing");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, signingKey);
        byte[] data = Base64.decode(content, Base64.DEFAULT);
        InputStream inputStream = new ByteArrayInputStream(data);
        CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }
        return new String(bytes, 0, bytes.length, charset);
    }


    /**
     * The cipher must come from createEncryptCipher and be unlocked by user authentication, since
     * the key requires it. getIV returns the IV created at init, and both IV and ciphertext are
     * needed to decrypt.
     */
    public Boolean saveBiometricToken(Cipher cipher, String token) {
        try {
            byte[] iv = cipher.getIV();
            // doFinal runs before any write, so when it throws, the method returns false and
            // leaves any earlier token and IV in place.
            byte[] tokenBytes = cipher.doFinal(token.getBytes(charset));
            String ivBase64 = Base64.encodeToString(iv, Base64.NO_WRAP);
            String tokenBase64 = Base64.encodeToString(tokenBytes, Base64.NO_WRAP);
            putString("biometric.token.iv", ivBase64);
            putString("biometric.token", tokenBase64);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private boolean getBooleanPref(String key) {
        return prefs.getBoolean(key, false);
    }


    public String getPublicKeyPem() {
        // publicKeyBase64 uses DEFAULT flags, which end in a newline, so the END line starts on
        // its own line. If the key couldn't be read, only the two marker lines remain.
        return "-----BEGIN PUBLIC KEY-----\n" +
                publicKeyBase64 +
                "-----END PUBLIC KEY-----";
    }

    /**
     * Before login a call is signed with this process's random deviceId; the server gets it as
     * the encrypted "secret" device parameter and checks the signature with it.
     */
    public String getPublicSignatureSecret() {
        return deviceId;
    }

    public String getPublicToken() {
        // keyPrefixChars followed by deviceId, fixed for the life of the process.
        return deviceKey;
    }

    public String getXSecretEncrypted() {
        return encryptedDeviceId;
    }

    public String getAppIdentifier() {
        // Asked for again on each call rather than cached.
        return InstallationId.getInstallationId(context);
    }

    public Cipher createDecryptCipher() {

        try {

            // With no stored IV, the spec constructor throws, so the method returns null; a
            // missing key also ends in null.
            GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, getBiometricTokenIv());

            SecretKey key = (SecretKey) keyStore.getKey(bioAlias, null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The key requires user authentication, so doFinal on this cipher succeeds only after
            // the user has authenticated with it.
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            return cipher;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Cipher createEncryptCipher() {
        try {

            SecretKey key = (SecretKey) keyStore.getKey(bioAlias, null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is given, so the key store generates a fresh random IV at init;
            // saveBiometricToken stores it for decryption.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String decryptBiometricToken(Cipher cipher) {
        try {
            byte[] encryptedToken = getBiometricTokenBytes();
            if (encryptedToken == null) return null;
            // A null result means either no token is stored or doFinal failed, for example because
            // the GCM tag check failed or the user didn't authenticate.
            byte[] plainBytes = cipher.doFinal(encryptedToken);
            return new String(plainBytes, charset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void migrateLegacyPrefs() throws Exception {
        // One-shot copy from the legacy SecureStore, guarded by the "isConverted" flag.
        boolean isConverted = getBooleanPref("isConverted");

        if (isConverted) {
            return;
        }

        // Values are copied only when the legacy OTP secret is non-empty.
        if (!TextUtils.isEmpty(SecureStore.INSTANCE.getOtpSecret())) {
            setOtpSecret(SecureStore.INSTANCE.getOtpSecret());
            setSignSecret(SecureStore.INSTANCE.getSignSecret());
            setServerPublicKey(SecureStore.INSTANCE.getServerPublicKey());
            setPairedDeviceToken(SecureStore.INSTANCE.getPairedDeviceToken());
        }

        // Set even when nothing was copied, so later constructions skip the migration. If a copy
        // step throws, the flag is not set and the next construction tries again.
        putBoolean("isConverted", true);
    }



    /**
     * RSA with PKCS#1 v1.5 padding limits the plaintext to the modulus size minus 11 bytes; the
     * 36-byte deviceId is well within that. Any failure, including an empty certificate, gives "".
     */
    public String encryptWithCertificate(String content) {
        try {

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(certificate));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes());
            return new String(Base64.encode(encryptedBytes, Base64.DEFAULT), charset).replaceAll("\\r", "").replaceAll("\\n", "");
        } catch (Exception e) {
            log.error("publicEncryptString failed!", e);
        }
        return "";
    }

    public String encryptWithServerKey(String content) throws Exception {
        try {
            // The stored server key is Base64 of an X.509 public key. With nothing stored, the
            // empty input makes generatePublic throw, and the method returns "".
            String res = getServerPublicKey();
            res = res.trim();

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] certEnc = Base64.decode(res.getBytes(), Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(certEnc));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes());
            return new String(Base64.encode(encryptedBytes, Base64.DEFAULT), charset).replaceAll("\\r", "").replaceAll("\\n", "");
        } catch (Exception ex) {
            log.error("standardEncryptString failed!", ex);
        }
        return "";
    }

    public String encryptRsa(String content) throws Exception {
        // Uses the public half of the signing key pair, so decryptRsa can reverse the result.
        // Unlike the other encrypt methods, the Base64 output keeps its line breaks. A missing
        // certificate or a null keyStore throws out of this method.
        PublicKey pubKey = keyStore.getCertificate(signAlias).getPublicKey();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return Base64.encodeToString(cipher.doFinal(content.getBytes()), Base64.DEFAULT);
    }

    public void generateBiometricKey() {
        try {
            // A key is created only when none exists and the device reports biometric hardware;
            // below API 23 nothing is created.
            if (!keyStore.containsAlias(bioAlias) && DeviceUtils.INSTANCE.getDeviceHasBiometric()) {
                if (Build.VERSION.SDK_INT >= 23) {

                    KeyGenParameterSpec paramSpec = new KeyGenParameterSpec.Builder(
                            bioAlias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setKeySize(BIOMETRIC_KEY_SIZE)
                            .setUserAuthenticationRequired(true)
                            .build();
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    keyGenerator.init(paramSpec);
                    keyGenerator.generateKey();

                }
            }

        } catch (Exception e) {
            // On failure the key stays absent, and isBiometricKeyAvailable then reports false.
            log.warn("generateKeyPairForBiometricIfNeeded failed!", e);
        }
    }

    public void generateSigningKeyIfNeeded() {
        try {
            if (!keyStore.containsAlias(signAlias)) {

                if (Build.VERSION.SDK_INT >= 23) {
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    // A 2048-bit RSA key that allows signing and encryption with PKCS#1 padding,
                    // matching the SHA256withRSA and RSA/ECB/PKCS1Padding used elsewhere in this
                    // class.
                    keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                            signAlias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                            .setKeySize(2048)
                            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .build());
                    keyPairGenerator.generateKeyPair();

                } else {
                    // Before API 23 the key store needs a self-signed certificate, valid from now
                    // for five years with serial number one.
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.YEAR, 5);
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(signAlias)
                            .setSubject(new X500Principal("CN=service.example, O=Example Corp, C=Turkey"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .setKeySize(2048)
                            .build();
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    generator.initialize(spec);
                    generator.generateKeyPair();
                }
            }

        } catch (Exception e) {
            log.error("generateKeyPairIfNeeded failed!", e);
        }
    }

    private PrivateKey loadSigningKey() {
        try {
            // First tries getKey; if that gives null or throws, it falls back to the
            // PrivateKeyEntry.
            PrivateKey key = (PrivateKey) keyStore.getKey(signAlias, null);
            if (key != null) return key;
        } catch (Exception ex) {
            log.error("getSignaturePrivateKey - getKey failed!", ex);
            ex.printStackTrace();
        }

        try {
            KeyStore.PrivateKeyEntry pair = (KeyStore.PrivateKeyEntry) keyStore.getEntry(signAlias, null);
            if (pair != null) {
                return pair.getPrivateKey();
            }
        } catch (Exception ex) {
            log.error("getSignaturePrivateKey - getEntry failed!", ex);
            ex.printStackTrace();
        }

        // With no key, signWithPrivateKey and decryptRsa fail later when they initialize.
        return null;
    }

    private String loadPublicKey() {
        try {
            // getEncoded on an RSA public key gives X.509 SubjectPublicKeyInfo bytes, the same
            // form that encryptWithServerKey and encryptWithCertificate parse.
            return Base64.encodeToString(keyStore.getCertificate(signAlias).getPublicKey().getEncoded(), Base64.DEFAULT);
        } catch (Exception ex) {
            log.error("getSignaturePublicKey failed!", ex);
        }
        return "";
    }

    private String generateDeviceId() {
        // A random UUID with hyphens turned into 'X', cut to 18 characters and upper-cased. For
        // example "1b4e28ba-2fa1-11d2" becomes "1B4E28BAX2FA1X11D2".
        String deviceUuid = UUID.randomUUID().toString().replace("-", "X").substring(0, 18).toUpperCase(Locale.ENGLISH);
        // Each ASCII character becomes two hex digits, giving 36 characters; the example starts
        // "31423445".
        return toHexUpper(deviceUuid.getBytes(charset));
    }

    private String toHexUpper(byte[] buffer) {
        // The width of twice the byte count keeps leading zero bytes. For example [0x00, 0x0A]
        // uses "%04X" and gives "000A", and BigInteger(1, ...) treats the bytes as unsigned.
        String bufFormatter = "%0" + (buffer.length * 2) + "X";
        return String.format(bufFormatter, new BigInteger(1, buffer));
    }


}
