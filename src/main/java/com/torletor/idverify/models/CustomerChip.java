/*
 * Holds, as one shared instance, the identity data read from a document's chip along with the
 * outcomes of its authentication checks, and sends the main fields plus the chip's face photo to
 * the backend in one multipart POST. uploadData builds the request from the singleton's fields,
 * compresses the face bitmap to JPEG and queues the request. The numeric id in the reply is stored
 * both here and on the shared VSession, while any network or parse failure puts VSession into an
 * NFC connection error state. init must run first so the request queue has a context, and
 * initialize clears the per-verification fields between attempts.
 */
package com.torletor.idverify.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;

import network.MultipartRequest;
import network.RequestQueueHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;

import auth.AuthStore;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerChip {

    /**
     * Created eagerly and returned by getInstance; callers fill its public fields or setters
     * before calling uploadData.
     */
    public static final CustomerChip INSTANCE = new CustomerChip();
    public String id; //isleme tabi tutuldugundaki id
    public String identityType;
    public String identityNo;
    public String documentNo;
    public String name;
    public String surname;
    public String gender;
    public String nationality;
    public String expiryDate;
    public String nameOfHolder;
    public String surnameOfHolder;
    public String placeOfBirth;
    public String fullDateOfBirth;
    public String vsessionID;

    /**
     * Sent to the backend as the birthdate parameter; fullDateOfBirth is kept separately and is
     * never uploaded.
     */
    public String birthday = null;
    public String nfcError;
    /**
     * Compressed to a full-quality JPEG on each upload, and also read by CustomerFace, which
     * compresses it again as the chip face.
     */
    public Bitmap face;   

    public String response;
    public String challenge;
    public String publicKey;

    /**
     * Authentication outcomes; initialize resets all three to false.
     */
    public boolean passiveAuthSucceeded;
    public boolean activeAuthSucceeded;
    public boolean chipAuthSucceeded;

    /**
     * Boxed and true by default; initialize does not reset it, so a change carries over into later
     * verifications.
     */
    public Boolean nfcToastMessages = true;
    /**
     * Holds VSession's simple class name, not this class's.
     */
    public static final String TAG = VSession.class.getSimpleName();

    /**
     * Application context stored by init and handed to RequestQueueHelper when uploading.
     */
    public Context context;

    /**
     * Only the first call stores a context, and later calls are ignored. Keeping the application
     * context stops this long-lived singleton from holding a short-lived Activity.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Sends the chip fields and face as an asynchronous multipart POST and returns at once; the
     * outcome arrives in onChipIdResponse or the error lambda. init must have run, because its
     * context is passed to RequestQueueHelper.
     */
    public void uploadData() { 
        final VSession session = VSession.getInstance();
        // Taken once per upload, so the face part is named vsessionID, then this yyyyMMdd_HHmmss
        // stamp, then _chipface.jpg.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

        byte[] faceBytes = null;
        // With no face the request carries no file part, only the text fields.
        if (face != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG as close to the bitmap as the format allows.
            face.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            faceBytes = bos.toByteArray();
        }

        String url = session.getBackendDomain() + "customerchips/";

        // Copied into an effectively final local so the anonymous request class can capture it.
        final byte[] finalFaceBytes = faceBytes; 

        MultipartRequest multipartRequest = new MultipartRequest(Request.Method.POST, url,
                 response -> onChipIdResponse(session, response),
                 error -> {
                     // Every Volley error, whether timeout, no connection or HTTP failure, maps to
                     // the same NFC connection error.
                     session.setErrorState(IDVerifyFailureCode.NFCConnectionError);
                 }
        ) {
            @Override
            public Map<String, MultipartRequest.FilePart> getFileParts() {
                Map<String, MultipartRequest.FilePart> params = new HashMap<>();
                if (finalFaceBytes != null) {
                    // vsessionID is read from the singleton when this method runs, not when
                    // uploadData was called.
                    params.put("face", new MultipartRequest.FilePart(vsessionID + "_" + timeStamp + "_chipface.jpg",
                            finalFaceBytes, "image/jpeg"));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                // The shared auth store is read under its class lock
                AuthStore authStore;
                // Only fetching the shared AuthStore reference happens under the class lock; the
                // token itself is read after the lock is released.
                synchronized (AuthStore.class) {
                    authStore = AuthStore.instance;
                }
                params.put("Authorization", "Bearer " + authStore.accessToken);
                return params;
            }

            @Override
            public Map<String, String> getParams() { 
                // Reads the singleton's current field values each time it is called rather than a
                // snapshot; a null field is put into the map as a null value.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("vsession_id", vsessionID);
                params.put("name", name);
                params.put("surname", surname);
                params.put("gender", gender);
                params.put("birthdate", birthday);
                params.put("nationality", nationality);
                params.put("identity_type", identityType);
                params.put("identity_no", identityNo);
                params.put("document_no", documentNo);
                params.put("expiry_date", expiryDate);

                return params;
            }

        };

        int socketTimeout = 10000;
        // 10 s socket timeout, zero retries and a backoff multiplier of 1, so a slow backend fails
        // once instead of the chip data being posted twice.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        multipartRequest.setRetryPolicy(policy);

        RequestQueueHelper.getInstance(context).getRequestQueue().add(multipartRequest);
    }

    /**
     * Parses the reply body as JSON and stores its integer id as a string on both the session and
     * this singleton; for example, a body {"id": 42} stores "42" in each.
     */
    private void onChipIdResponse(VSession session, NetworkResponse response) {
        // Decoded with the platform default charset.
        String resultResponse = new String(response.data);
        try {
            JSONObject result = new JSONObject(resultResponse);
            // A missing or non-integer id throws here, before either id is written, so both keep
            // their old values and the NFC error state is set.
            session.setChipId(Integer.toString(result.getInt("id")));
            setId(Integer.toString(result.getInt("id")));

        } catch (JSONException e) {
            e.printStackTrace();
            session.setErrorState(IDVerifyFailureCode.NFCConnectionError);
        }
    }

    public static CustomerChip getInstance() {
        return INSTANCE;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Bitmap getFace() {
        return face;
    }

    public String getFullDateOfBirth() {
        return fullDateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getName() {
        return name;
    }

    public String getNameOfHolder() {
        return nameOfHolder;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNfcError() {
        return nfcError;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getResponse() {
        return response;
    }

    public String getSurname() {
        return surname;
    }

    public String getSurnameOfHolder() {
        return surnameOfHolder;
    }

    public String getVsessionID() {
        return vsessionID;
    }

    /**
     * Clears the document fields, face, auth flags and NFC error before a new verification;
     * nameOfHolder, surnameOfHolder, placeOfBirth, fullDateOfBirth, vsessionID, response,
     * challenge, publicKey and nfcToastMessages keep their values.
     */
    public void initialize() {
        // Customer Identity Document Information
        setId(null);
        setIdentityType(null);
        setIdentityNo(null);
        setDocumentNo(null);
        setName(null);
        setSurname(null);
        setGender(null);
        setBirthday(null);
        setNationality(null);
        setExpiryDate(null);
        setFace(null);
        setPassiveAuthSucceeded(false);
        setActiveAuthSucceeded(false);
        setChipAuthSucceeded(false);
        setNfcError(null);
    }

    public boolean isActiveAuthSucceeded() {
        return activeAuthSucceeded;
    }

    public boolean isChipAuthSucceeded() {
        return chipAuthSucceeded;
    }

    public Boolean isNfcToastMessages() {
        return nfcToastMessages;
    }

    public boolean isPassiveAuthSucceeded() {
        return passiveAuthSucceeded;
    }

    public void setActiveAuthSucceeded(boolean activeAuthSucceeded) {
        this.activeAuthSucceeded = activeAuthSucceeded;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setChipAuthSucceeded(boolean chipAuthSucceeded) {
        this.chipAuthSucceeded = chipAuthSucceeded;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFace(Bitmap face) {
        this.face = face;
    }

    public void setFullDateOfBirth(String fullDateOfBirth) {
        this.fullDateOfBirth = fullDateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameOfHolder(String nameOfHolder) {
        this.nameOfHolder = nameOfHolder;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNfcError(String nfcError) {
        this.nfcError = nfcError;
    }

    public void setNfcToastMessages(Boolean nfcToastMessages) {
        this.nfcToastMessages = nfcToastMessages;
    }

    public void setPassiveAuthSucceeded(boolean passiveAuthSucceeded) {
        this.passiveAuthSucceeded = passiveAuthSucceeded;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setSurnameOfHolder(String surnameOfHolder) {
        this.surnameOfHolder = surnameOfHolder;
    }

    public void setVsessionID(String vsessionID) {
        this.vsessionID = vsessionID;
    }
}
