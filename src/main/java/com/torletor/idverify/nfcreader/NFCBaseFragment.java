/*
 * Reads an ID card or passport chip over NFC and stores the results in the shared CustomerChip
 * singleton. onViewCreated loads the BAC key fields from CustomerIdentityDoc, arms a
 * ReadTimeoutWatcher and builds the PendingIntent. onResume enables foreground dispatch for IsoDep
 * tags and hands the current intent to resolveIntent, which starts an NfcReadTask when a tag
 * intent arrives. The task opens a jMRTD PassportService and reads DG1, DG11, DG2 and the SOD,
 * then runs active, chip and passive authentication in that order and decodes the face image.
 * onPostExecute copies MRZ and DG11 data into CustomerChip and sets the session state, or reports
 * the error to the subclass.
 */
package com.torletor.idverify.nfcreader;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrevia.evvotra.R;
import com.gemalto.jp2.JP2Decoder;
import com.google.android.material.snackbar.Snackbar;
import com.torletor.idverify.models.CustomerChip;
import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Speech;

import timeout.ReadTimeoutWatcher;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.signers.ISO9796d2Signer;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.jmrtd.BACKey;
import org.jmrtd.BACKeySpec;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.protocol.AAResult;
import org.jmrtd.protocol.EACCAResult;

import org.jmrtd.PassportService;
import org.jmrtd.Util;

/**
 * Subclasses supply the layout and the progress callbacks. The read logic and the lifecycle wiring
 * stay here.
 */
public abstract class NFCBaseFragment extends Fragment {
    public static final String TAG = NFCBaseFragment.class.getSimpleName();
    public static String JPEG2000_MIME_TYPE = "image/jp2";
    /**
     * Process-wide singleton, re-initialized in each onViewCreated, so a new fragment clears
     * earlier chip results before a read.
     */
    public CustomerChip customerChip;
    public VSession session;
    public PendingIntent pendingIntent;
    /**
     * The BAC key is derived from these three values: document number, date of birth and expiry
     * date. A read is only started when all three are non-empty.
     */
    public String documentNo;
    public String birthday;
    public String expiryDate;
    public Speech speech;
    public View layoutView;
    public NfcAdapter nfcAdapter;
    /**
     * Stays null when the device has no NFC adapter, because onViewCreated returns before creating
     * it. onStop checks for null for this reason.
     */
    public ReadTimeoutWatcher timeoutWatcher;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: the session and chip singletons are initialized before anything
        // reads from them, and layoutView must be found before any Snackbar below uses it.
        super.onViewCreated(view, savedInstanceState);
        session = VSession.getInstance();
        session.init(getActivity());
        CustomerIdentityDoc customer = CustomerIdentityDoc.getInstance();
        customerChip = CustomerChip.getInstance();
        customerChip.init(getActivity());
        customerChip.initialize();
        documentNo = customer.getDocumentNo();
        expiryDate = customer.getExpiryDate();
        birthday = customer.getBirthday();
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        layoutView = requireActivity().findViewById(R.id.nfc_layout);
        speech = Speech.getInstance();
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity());
        // A null adapter means the device has no NFC hardware. The method then returns early, so
        // the watcher and PendingIntent are never created and onResume skips foreground dispatch.
        if (nfcAdapter != null) { //means that device have nfc chip

        } else {
            if (customerChip.isNfcToastMessages()) {
                Snackbar.make(layoutView, "NFC hatası, NFC setting açıp kapatın, lütfen", Snackbar.LENGTH_LONG).show();
                Toast.makeText(requireActivity(), "NFC kapalı veya desteklenmiyor", Toast.LENGTH_LONG).show();
            }
            session.setErrorState(IDVerifyFailureCode.NFCUndefined);
            return;
        }

        // This check only decides whether the spoken start prompt plays. resolveIntent checks the
        // same three fields again before building the key.
        if ((documentNo != null && !documentNo.isEmpty()) &&
                (expiryDate != null && !expiryDate.isEmpty()) &&
                (birthday != null && !birthday.isEmpty())) {
            speech.startSpeak(R.raw.stt_nfc_start, R.string.stt_nfc_start_off);
        } else {
            Log.w(TAG, "NFC Anahtar bilgileri bulunamadı");
        }

        timeoutWatcher = new ReadTimeoutWatcher(this, session);
        // Timeout budget: a video call with the camera disabled gets 30 s and is flagged right
        // away, a video call otherwise gets 15 s, and a normal session gets 30 s through the plain
        // timeout runnable.
        if (timeoutWatcher.session.isVideoCall()) {
            if (timeoutWatcher.cameraDisabled) {
                timeoutWatcher.handler.postDelayed(timeoutWatcher.videoCallTimeout, 30 * 1000);
                timeoutWatcher.session.setErrorState(IDVerifyFailureCode.NFCCameraDisabled);
                timeoutWatcher.cameraHelper.onCameraDisabled();
            } else {
                timeoutWatcher.handler.postDelayed(timeoutWatcher.videoCallTimeout, 15 * 1000);
            }
        } else {
            timeoutWatcher.handler.postDelayed(timeoutWatcher.timeout, 30 * 1000);
        }

        if (customerChip.isNfcToastMessages()) {
            Snackbar.make(layoutView, "SmartId Reader Başlatıldı", Snackbar.LENGTH_LONG).show();
        }
        // The intent targets the hosting activity with SINGLE_TOP, so tag discoveries come back to
        // the existing instance instead of starting a new one.
        Intent intent = new Intent(getActivity(), requireActivity().getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // API 31 and above requires an explicit mutability flag. The intent must be mutable so the
        // NFC system can attach the tag extras to it.
        if (Build.VERSION.SDK_INT > 30)
            pendingIntent = PendingIntent.getActivity(requireActivity(), 0, intent, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(requireActivity(), 0, intent, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (customerChip.isNfcToastMessages())
            Snackbar.make(layoutView, "NFC okuma modunda, lütfen hareket etmeden bekleyin", Snackbar.LENGTH_LONG).show();
        if (nfcAdapter != null) {
            // When NFC is switched off, the user is sent to the wireless settings. Dispatch is
            // still enabled, so it takes effect once NFC is turned on.
            if (!nfcAdapter.isEnabled()) {
                Toast.makeText(requireActivity(), "NFC ayarını açın, lütfen", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
            // Foreground dispatch is limited to tags that expose IsoDep, the ISO 14443-4 transport
            // that ID chips use.
            String[][] techList = new String[][]{new String[]{IsoDep.class.getName()}};
            nfcAdapter.enableForegroundDispatch(requireActivity(), pendingIntent, null, techList);
        }
        // Handles the intent the activity currently holds. If a tag discovery launched or resumed
        // the activity, the read starts here.
        resolveIntent(requireActivity().getIntent());
    }

    /**
     * onCreateView delegates to this, so the subclass fully owns the inflated layout.
     */
    public abstract View nfcFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void nfcReadStarted();

    public abstract void nfcTagDetected();

    /**
     * nfcFirstLevel through nfcFourthLevel are called from doInBackground, on the AsyncTask worker
     * thread. They mark progress after DG1 and DG11, after DG2, after the SOD, and after the
     * authentication steps.
     */
    public abstract void nfcFirstLevel();

    public abstract void nfcSecondLevel();

    public abstract void nfcThirdLevel();

    public abstract void nfcFourthLevel();

    /**
     * Receives the failing exception's toString() from onPostExecute.
     */
    public abstract void nfcReadError(String errorStr);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return nfcFragmentView(inflater, container, savedInstanceState);
    }

    public void resolveIntent(Intent intent) {
        String action = intent.getAction();

        // Only tech-discovered intents start a read. Any other action, including a launcher
        // intent, is ignored.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);
            nfcReadStarted();
            nfcTagDetected();
            List<String> techList = Arrays.asList(tag.getTechList());
            if (techList.contains(IsoDep.class.getName())) {
                BACKeySpec bacKey;
                // A key is built only when all three fields are non-empty. Otherwise the method
                // returns without starting a task, even though nfcReadStarted and nfcTagDetected
                // have already fired.
                if ((documentNo != null && !documentNo.isEmpty()) &&
                        (expiryDate != null && !expiryDate.isEmpty()) &&
                        (birthday != null && !birthday.isEmpty())) {
                    bacKey = new BACKey(documentNo, birthday, expiryDate);
                    if (customerChip.isNfcToastMessages())
                        Snackbar.make(requireActivity().findViewById(R.id.nfc_layout), "Anahtar : " + bacKey.toString(), Snackbar.LENGTH_LONG).show();
                } else {
                    if (customerChip.isNfcToastMessages())
                        Snackbar.make(requireActivity().findViewById(R.id.nfc_layout), "Anahtar hatalı : " + documentNo + "-" + expiryDate + "-" + birthday, Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Each detected tag starts a new task with its own IsoDep handle.
                new NfcReadTask(IsoDep.get(tag), bacKey).execute();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Foreground dispatch has to be turned off before the activity pauses. This pairs with the
        // enable call in onResume.
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timeoutWatcher != null)
            timeoutWatcher.stop();
    }

    /**
     * Runs the whole chip session off the UI thread. The result is null on success, or the
     * exception that aborted the read, and onPostExecute acts on it.
     */
    public class NfcReadTask extends AsyncTask<Void, Void, Exception> {
        public final IsoDep isoDep;
        public final BACKeySpec accessKey;
        public DG1File dg1File;
        public DG2File dg2File;
        public DG11File dg11File;
        public Bitmap faceBitmap;
        /**
         * Set only when the matching protocol completed. verifyPassiveAuth uses them to decide
         * whether the DG14 and DG15 hashes must match the SOD.
         */
        public boolean chipAuthDone = false;
        public boolean activeAuthDone = false;

        /**
         * Raw file bytes, kept so passive authentication hashes exactly what the chip returned.
         * They stay empty when that authentication step fails before its file is read.
         */
        public byte[] dg14Bytes = new byte[0];
        public byte[] dg15Bytes = new byte[0];
        public SODFile sodFile;

        public NfcReadTask(IsoDep isoDep, BACKeySpec accessKey) {
            this.isoDep = isoDep;
            this.accessKey = accessKey;
        }

        @Override
        public Exception doInBackground(Void... voids) {
            if (customerChip.isNfcToastMessages())
                Snackbar.make(layoutView, "NFC okuma başladı, lütfen hareket etmeden bekleyin", Snackbar.LENGTH_LONG).show();
            CardService service = null;
            PassportService passportReader = null;
            try {
                // Gives the chip up to 30 seconds per exchange, because file reads and
                // authentication can be slow on some chips.
                isoDep.setTimeout(30 * 1000);
                service = CardService.getInstance(isoDep);
                service.open();
                // The numeric arguments set the APDU transceive and read block sizes that jMRTD
                // uses for file reads.
                passportReader = new PassportService(service, 256, 224, true, false);
                passportReader.open();
                passportReader.sendSelectApplet(false);

                try {
                    // A failed BAC is only logged and reading continues, so the data-group reads
                    // below decide whether the task fails.
                    passportReader.doBAC(accessKey);
                } catch (Exception bacException) {
                    if (customerChip.isNfcToastMessages())
                        Snackbar.make(layoutView, "SmartID anahtar hatası", Snackbar.LENGTH_LONG).show();
                    Log.w(TAG, bacException);
                }

                // Each short file identifier selects one elementary file on the chip, and the
                // stream read from it is parsed by the matching jMRTD file class.
                CardFileInputStream dg1In = passportReader.getInputStream((short) 257);
                dg1File = new DG1File(dg1In);
                CardFileInputStream dg11In = passportReader.getInputStream((short) 267);
                dg11File = new DG11File(dg11In);
                nfcFirstLevel();

                CardFileInputStream dg2In = passportReader.getInputStream((short) 258);
                dg2File = new DG2File(dg2In);
                nfcSecondLevel();

                CardFileInputStream sodIn = passportReader.getInputStream((short) 285);
                sodFile = new SODFile(sodIn);

                nfcThirdLevel();
                // Active authentication runs before chip authentication, so performChipAuth sees
                // activeAuthDone and does not overwrite the active-auth response, key and
                // challenge.
                performActiveAuth(passportReader);
                performChipAuth(passportReader);
                // Must come after both authentication steps, because it relies on their flags and
                // on dg14Bytes and dg15Bytes.
                verifyPassiveAuth();
                nfcFourthLevel();

                List<FaceImageInfo> allFaceImageInfos = new ArrayList<>();
                List<FaceInfo> faceInfos = dg2File.getFaceInfos();

                for (FaceInfo faceInfo : faceInfos) {
                    allFaceImageInfos.addAll(faceInfo.getFaceImageInfos());
                }
                if (!allFaceImageInfos.isEmpty()) {
                    // Only the first face image across all face records is decoded. With no
                    // images, faceBitmap stays null.
                    FaceImageInfo faceImageInfo = allFaceImageInfos.iterator().next();
                    int imageLength = faceImageInfo.getImageLength();
                    DataInputStream dataInputStream = new DataInputStream(faceImageInfo.getImageInputStream());
                    byte[] buffer = new byte[imageLength];
                    // readFully reads exactly imageLength bytes, or throws if the stream ends
                    // first.
                    dataInputStream.readFully(buffer, 0, imageLength);
                    // The labeled block lets JPEG 2000 images break out to the JP2 decoder below.
                    // Any other MIME type is decoded with BitmapFactory and returns inside the
                    // block.
                    error: {
                        InputStream inputStream = new ByteArrayInputStream(buffer, 0, imageLength);
                        String imageMimeType = faceImageInfo.getMimeType();
                        if (imageMimeType.equals(JPEG2000_MIME_TYPE)) {
                            break error;
                        }
                        faceBitmap = BitmapFactory.decodeStream(inputStream);

                        // Both success exits close the card service and passport reader and stop
                        // the timeout watcher before returning null.
                        service.close();
                        passportReader.close();
                        timeoutWatcher.stop();
                        return null;
                    }
                    faceBitmap = new JP2Decoder(buffer).decode();
                }
                service.close();
                passportReader.close();
                timeoutWatcher.stop();
                return null;
            } catch (Exception exception) {
                // Either handle may still be null if the failure happened before it was created.
                // The exception is returned rather than thrown, so onPostExecute can report it.
                if (service != null)
                    service.close();
                if (passportReader != null)
                    passportReader.close();
                return exception;
            }
        }

        /**
         * Runs EAC chip authentication once for each ChipAuthenticationPublicKeyInfo found in
         * DG14. Any exception, including a missing DG14, is logged and leaves chipAuthDone false.
         */
        public final void performChipAuth(PassportService passportReader) {
            try {
                InputStream in = passportReader.getInputStream((short) 270);
                // The raw DG14 bytes are buffered first so the same bytes can be parsed here and
                // hashed later.
                dg14Bytes = readStream(in);
                InputStream dg14In = new ByteArrayInputStream(dg14Bytes);
                DG14File dg14File = new DG14File(dg14In);

                Collection<SecurityInfo> dg14FileSecurityInfos = dg14File.getSecurityInfos();
                for (SecurityInfo securityInfo : dg14FileSecurityInfos) {
                    if (securityInfo instanceof ChipAuthenticationPublicKeyInfo) {
                        ChipAuthenticationPublicKeyInfo publicKeyInfo = (ChipAuthenticationPublicKeyInfo) securityInfo;
                        BigInteger keyId = publicKeyInfo.getKeyId();
                        PublicKey pubKey = publicKeyInfo.getSubjectPublicKey();
                        String oid = publicKeyInfo.getObjectIdentifier();
                        EACCAResult result = passportReader.doEACCA(keyId, "0.4.0.127.0.7.2.2.3.2.4", oid, pubKey);
                        // Chip authentication restarts secure messaging with new session keys.
                        // Reading EF_COM afterwards shows the chip derived the same keys; if it
                        // did not, the read throws and chipAuthDone is never set.
                        readStream(passportReader.getInputStream(PassportService.EF_COM));
                        chipAuthDone = true;
                        customerChip.setChipAuthSucceeded(true);
                        // When active authentication has already succeeded, its response, key and
                        // challenge are kept. Otherwise the chip-auth key hash, OID and terminal
                        // public key are stored in those same fields.
                        if (!activeAuthDone) {
                            customerChip.setResponse(Base64.encodeToString(result.getKeyHash(), Base64.DEFAULT));
                            customerChip.setPublicKey(oid);
                            customerChip.setChallenge(result.getPCDPublicKey().toString());
                        }
                    }
                }
            } catch (Exception chipAuthException) {
                Log.w(TAG, chipAuthException);
            }
        }

        /**
         * Sends a random challenge to the chip, which signs it with the private key matching DG15.
         * A missing DG15 or a failed exchange is logged and leaves activeAuthDone false.
         */
        public final void performActiveAuth(PassportService passportReader) {
            try {
                InputStream dg15In = passportReader.getInputStream((short) 271);
                dg15Bytes = readStream(dg15In);

                InputStream dg15Stream = new ByteArrayInputStream(dg15Bytes);
                DG15File dg15File = new DG15File(dg15Stream);
                PublicKey publicKey = dg15File.getPublicKey();

                SecureRandom random = new SecureRandom();
                // Active authentication uses an 8-byte challenge. A new random value on each read
                // stops an old response from being replayed.
                byte[] challenge = new byte[8];
                random.nextBytes(challenge);

                AAResult result = passportReader.doAA(publicKey, null, "SHA256withRSA", challenge);
                // Marks that the exchange took place. Whether the signature is valid is recorded
                // separately by verifyActiveAuth.
                activeAuthDone = true;
                customerChip.setActiveAuthSucceeded(verifyActiveAuth(publicKey, challenge, result.getResponse()));
                customerChip.setResponse(Base64.encodeToString(result.getResponse(), Base64.DEFAULT));
                customerChip.setPublicKey(Base64.encodeToString(result.getPublicKey().getEncoded(), Base64.DEFAULT));
                customerChip.setChallenge(Base64.encodeToString(challenge, Base64.DEFAULT));
            } catch (Exception aaException) {
                Log.w(TAG, aaException);
            }
        }

        /**
         * Checks the chip's answer against the DG15 key. RSA answers are ISO 9796-2 signatures with message
         * recovery, whose trailer names the hash ('BC' alone meaning SHA-1); EC answers are plain ECDSA.
         */
        private boolean verifyActiveAuth(PublicKey publicKey, byte[] challenge, byte[] response) {
            try {
                if (publicKey instanceof RSAPublicKey) {
                    RSAPublicKey rsaKey = (RSAPublicKey) publicKey;
                    RSAKeyParameters keyParameters = new RSAKeyParameters(false, rsaKey.getModulus(), rsaKey.getPublicExponent());
                    RSAEngine rsa = new RSAEngine();
                    rsa.init(false, keyParameters);
                    // Raw RSA with the public key recovers the padded block. Only its trailer
                    // bytes are used here, to choose the hash.
                    byte[] plain = rsa.processBlock(response, 0, response.length);
                    boolean implicit = plain[plain.length - 1] == (byte) 0xBC;
                    // Example: a block ending in 0x34 0xCC gives hashId 0x34, so SHA-256 is used.
                    // A block ending in 0xBC gives 0x33, which falls through to SHA-1.
                    int hashId = implicit ? 0x33 : plain[plain.length - 2] & 0xFF;
                    Digest digest = hashId == 0x34 ? new SHA256Digest() : hashId == 0x36 ? new SHA384Digest()
                            : hashId == 0x35 ? new SHA512Digest() : hashId == 0x38 ? new SHA224Digest() : new SHA1Digest();
                    ISO9796d2Signer signer = new ISO9796d2Signer(new RSAEngine(), digest, implicit);
                    signer.init(false, keyParameters);
                    // Passes in the recovered message part, then the challenge as the
                    // non-recoverable part, so verifySignature checks the hash over both.
                    signer.updateWithRecoveredMessage(response);
                    signer.update(challenge, 0, challenge.length);
                    return signer.verifySignature(response);
                }
                // Non-RSA keys are checked as plain ECDSA, where the response is the raw r and s
                // values joined together rather than DER encoded.
                Signature signature = Util.getSignature("SHA256withPLAIN-ECDSA");
                signature.initVerify(publicKey);
                signature.update(challenge);
                return signature.verify(response);
            } catch (Exception verifyException) {
                // Any parsing or crypto failure counts as a failed verification, so the caller
                // always receives a boolean.
                return false;
            }
        }

        /**
         * Passive authentication: the data-group hashes must match the SOD, the document signing
         * certificates must chain to the bundled CSCA trust store, and the SOD signature must
         * verify. Only then is passiveAuthSucceeded set; every failure is logged and leaves it
         * unchanged.
         */
        public final void verifyPassiveAuth() {

            Provider[] savedProviders = null;
            try {
                // addProvider does nothing if a provider named BC is already installed. It exists
                // so the SOD digest name can be resolved.
                Security.addProvider(new BouncyCastleProvider());
                String sodDigestEncryptionAlgorithm = sodFile.getDigestAlgorithm();
                MessageDigest digest = MessageDigest.getInstance(sodDigestEncryptionAlgorithm);
                // The SOD maps each data-group number to its expected hash. A missing entry
                // returns null, which never equals a computed hash.
                Map<Integer, byte[]> dataHashes = sodFile.getDataGroupHashes();

                byte[] dg1Hash = digest.digest(dg1File.getEncoded());
                byte[] dg2Hash = digest.digest(dg2File.getEncoded());
                // DG14 and DG15 are hashed only when their protocol succeeded. Otherwise their SOD
                // entries are not checked in the condition below.
                byte[] dg14Hash = chipAuthDone ? digest.digest(dg14Bytes) : new byte[0];
                byte[] dg15Hash = activeAuthDone ? digest.digest(dg15Bytes) : new byte[0];

                byte[] dg11Hash = digest.digest(dg11File.getEncoded());

                if (Arrays.equals(dg1Hash, dataHashes.get(1))
                        && Arrays.equals(dg2Hash, dataHashes.get(2))
                        && Arrays.equals(dg11Hash, dataHashes.get(11))
                        && (!chipAuthDone || Arrays.equals(dg14Hash, dataHashes.get(14)))
                        && (!activeAuthDone || Arrays.equals(dg15Hash, dataHashes.get(15))))
                {
                    // Trust store built from the bundled CSCA master list and the extra country certificate
                    ASN1InputStream asn1 = new ASN1InputStream(requireActivity().getAssets().open("masterList"));
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    keyStore.load(null, null);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    int y = 0;
                    ASN1Primitive p;

                    // Each top-level object must be a two-element sequence whose second element is
                    // a set of certificates. Any other shape throws and aborts passive
                    // authentication.
                    while ((p = asn1.readObject()) != null)
                    {

                        ASN1Sequence asn1_val = ASN1Sequence.getInstance(p);
                        if (asn1_val == null || asn1_val.size() == 0) {
                            throw new IllegalArgumentException("null or empty sequence passed.");
                        }
                        if (asn1_val.size() != 2) {
                            throw new IllegalArgumentException("Incorrect sequence size: " + asn1_val.size());
                        }

                        ASN1Set certSet = ASN1Set.getInstance(asn1_val.getObjectAt(1));
                        // y ends up as the size of the last set read, so the extra certificate's
                        // alias is the number just after that set's indexes.
                        y = certSet.size();
                        for (int i = 0; i < certSet.size(); i++)
                        {
                            org.bouncycastle.asn1.x509.Certificate certificateObj = org.bouncycastle.asn1.x509.Certificate.getInstance(certSet.getObjectAt(i));
                            byte[] encoded = certificateObj.getEncoded();
                            ByteArrayInputStream bais = new ByteArrayInputStream(encoded);

                            java.security.cert.Certificate certificate = cf.generateCertificate(bais);
                            // Aliases are the certificate's index within its set.
                            keyStore.setCertificateEntry(String.valueOf(i), certificate);
                        }
                    }

                    asn1.close();
                    InputStream in = new BufferedInputStream(requireActivity().getAssets().open("masterTR"));
                    java.security.cert.Certificate masterCertificate = cf.generateCertificate(in);
                    in.close();
                    keyStore.setCertificateEntry(String.valueOf(y), masterCertificate);

                    List<X509Certificate> docSigningCertificates = sodFile.getDocSigningCertificates();
                    for (X509Certificate docSigningCertificate : docSigningCertificates) {
                        // Throws if any document signing certificate is expired or not yet valid,
                        // which skips path and signature checks.
                        docSigningCertificate.checkValidity();
                    }
                    // Path validation runs with BouncyCastle as the first provider
                    Provider existingProvider = Security.getProvider("AndroidOpenSSL");
                    // The full provider list is saved before any removal, so the finally block can
                    // restore it even if validation throws.
                    savedProviders = Security.getProviders();
                    Security.removeProvider("BC");
                    Security.removeProvider("AndroidOpenSSL");
                    Security.removeProvider("GmsCore_OpenSSL");
                    Security.insertProviderAt(new BouncyCastleProvider(), 0);

                    CertPath docSigningPath = cf.generateCertPath(docSigningCertificates);
                    PKIXParameters params = new PKIXParameters(keyStore);
                    // Revocation is disabled, so validation checks the chain and validity dates
                    // but no CRL or OCSP status.
                    params.setRevocationEnabled(false);
                    CertPathValidator validator = CertPathValidator.getInstance(CertPathValidator.getDefaultType());

                    // Throws when the chain does not reach a trust-store certificate, which ends
                    // passive authentication without setting the flag.
                    validator.validate(docSigningPath, params);

                    sodFile.getDigestEncryptionAlgorithm();
                    // The signature covers the SOD's eContent, the structure that holds the
                    // data-group hashes. So one signature check protects every hash compared
                    // above.
                    Signature signature = Signature.getInstance(sodFile.getDigestEncryptionAlgorithm());
                    signature.initVerify(sodFile.getDocSigningCertificate());
                    signature.update(sodFile.getEContent());
                    if (signature.verify(sodFile.getEncryptedDigest())) {
                        customerChip.setPassiveAuthSucceeded(true);
                    }
                    Security.addProvider(existingProvider);
                }
            } catch (Exception paException) {
                Log.w(TAG, paException);
            } finally {
                // Runs only when providers were saved, meaning the provider list was actually
                // changed.
                if (savedProviders != null)
                    restoreProviders(savedProviders);
            }
        }

        /**
         * Each provider is removed before being reinserted, because insertProviderAt ignores a
         * provider whose name is already installed. Inserting at i + 1 restores the original
         * 1-based order.
         */
        private void restoreProviders(Provider[] saved) {
            for (int i = 0; i < saved.length; i++) {
                Security.removeProvider(saved[i].getName());
                Security.insertProviderAt(saved[i], i + 1);
            }
        }

        public byte[] readStream(InputStream inputStream) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int readLength;
            int bufferLength = 1024;
            byte[] buffer = new byte[1024];
            // Copies the stream in 1024-byte chunks until end of stream. Example: 2500 bytes are
            // read as 1024, 1024 and 452.
            while ((readLength = inputStream.read(buffer, 0, bufferLength)) != -1) {
                baos.write(buffer, 0, readLength);
            }
            baos.flush();
            return baos.toByteArray();
        }

        @Override
        public void onPostExecute(Exception resultObject) {
            // A video call that has not started yet discards the result, whether it succeeded or
            // failed, after stopping the watcher.
            if (session.isVideoCall() && !session.isCallStarted()) {
                timeoutWatcher.stop();
                return;
            }
            if (resultObject == null) {

                MRZInfo mrzInfo = dg1File.getMRZInfo();
                customerChip.setBirthday(mrzInfo.getDateOfBirth());
                // MRZ names use '<' as filler. Each one is replaced by a space and the ends are
                // trimmed, so "JOHN<PAUL<<" becomes "JOHN PAUL".
                customerChip.setName(mrzInfo.getSecondaryIdentifier().replace("<", " ").trim());
                customerChip.setSurname(mrzInfo.getPrimaryIdentifier().replace("<", " ").trim());
                customerChip.setNationality(mrzInfo.getNationality());
                // Stores only the first character of the gender's string form.
                customerChip.setGender(mrzInfo.getGender().toString().substring(0, 1));
                customerChip.setExpiryDate(mrzInfo.getDateOfExpiry());
                customerChip.setDocumentNo(mrzInfo.getDocumentNumber().replaceAll("<", ""));
                customerChip.setIdentityType(mrzInfo.getDocumentCode());
                customerChip.setIdentityNo(mrzInfo.getPersonalNumber().replaceAll("<", ""));
                customerChip.setFace(faceBitmap);

                String dg11_Data = dg11File.getNameOfHolder();
                // Example: "DOE<<JOHN<PAUL" splits into "DOE" and "JOHN<PAUL", giving the surname
                // "DOE" and the name "JOHN PAUL". Any other number of parts stores a single space
                // for both.
                String[] dg11NameOfHolderSplit = dg11_Data.split("<<");
                String dg11SurnameOfHolder = dg11NameOfHolderSplit.length == 2 ? dg11NameOfHolderSplit[0].replaceAll("<", " ") : " ";
                String dg11NameOfHolder = dg11NameOfHolderSplit.length == 2 ? dg11NameOfHolderSplit[1].replaceAll("<", " ") : " ";
                customerChip.setNameOfHolder(dg11NameOfHolder);
                customerChip.setSurnameOfHolder(dg11SurnameOfHolder);
                StringBuilder dg11_2 = new StringBuilder();
                // Place-of-birth parts are joined with spaces, which leaves a trailing space.
                for (String str11_2 : dg11File.getPlaceOfBirth()) {
                    dg11_2.append(str11_2).append(" ");
                }
                customerChip.setPlaceOfBirth(dg11_2.toString());
                customerChip.setFullDateOfBirth(dg11File.getFullDateOfBirth());
                session.setState(IDVerifyState.NFC_COMPLETED);
            } else {
                StringBuilder errorDetail = new StringBuilder()
                        .append("NFC Read Error : ");
                StringBuilder detailStr = new StringBuilder();
                String errorMsg = resultObject.getMessage();
                if (errorMsg != null) {
                    detailStr.append(errorMsg).append(" - ");
                }
                detailStr.append(resultObject.getClass().getSimpleName());
                // Builds a short trace from at most three distinct source files in the app's own
                // package. Repeated frames from the same file show as "*", and skipped frames show
                // as "...". Example: A.java:10, A.java:20, a library frame, B.java:5 gives "A:10 <
                // *:20 < ... < B:5".
                StackTraceElement[] stack = resultObject.getStackTrace();
                if (stack.length > 0) {
                    detailStr.append(" (");
                    int i = 3;
                    String lastFile = "";
                    boolean first = true;
                    boolean etc = false;
                    for (StackTraceElement stackTraceElement : stack) {
                        if (i > 0 && stackTraceElement.getClassName().startsWith("com.torletor")) {
                            if (!first)
                                detailStr.append(" < ");
                            else
                                first = false;
                            if (etc) {
                                detailStr.append("... < ");
                                etc = false;
                            }
                            if (lastFile.equals(stackTraceElement.getFileName())) {
                                detailStr.append("*");
                            } else {
                                lastFile = stackTraceElement.getFileName();
                                // Drops the last five characters of the file name, the ".java"
                                // suffix.
                                detailStr.append(lastFile.substring(0, lastFile.length() - 5));
                                --i;
                            }
                            detailStr.append(":")
                                    .append(stackTraceElement.getLineNumber());
                        } else {
                            etc = true;
                        }
                    }
                    // Appends a final "..." when frames were skipped after the last one shown.
                    if (etc) {
                        if (!first)
                            detailStr.append(" < ");
                        detailStr.append("...");
                    }
                    detailStr.append(")");
                }
                errorDetail.append(detailStr.toString());

                // The subclass gets the exception's toString(), not the formatted trace.
                nfcReadError(resultObject.toString());

                if (customerChip.isNfcToastMessages())
                    Snackbar.make(layoutView, "Lütfen çipi cihazın NFC okuyan bölümüne yaklaştırıp, kimliği bir süre sabit tutunuz", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
