/*
 * Keeps, as one shared instance, the selfie and eye images captured during face verification
 * together with the match scores the backend returns, and uploads them with the ID document's face
 * and the chip's face in one multipart POST. uploadFaces gathers images from this object,
 * CustomerIdentityDoc and CustomerChip. handleFaceResponse stores the returned distances and
 * confidences, optionally checks a SHA-256 hash over them, and moves the VSession to
 * FACE_STORE_COMPLETED, while onRequestError turns failures into VSession error states. init must
 * run before any of these, since it supplies both the context and the session they use.
 */
package com.torletor.idverify.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import network.MultipartRequest;
import network.RequestQueueHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;

import auth.AuthStore;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerFace {

    /**
     * Created eagerly and returned by getInstance; the upload and both response handlers write
     * into this one object.
     */
    public static final CustomerFace INSTANCE = new CustomerFace();
    public String id; //isleme tabi tutuldugundaki id
    /**
     * Selfie image bytes, always sent by uploadFaces, so they must be set before uploading.
     */
    public byte[] face;
    /**
     * Optional eye image, sent only when non-null.
     */
    public byte[] eyeFace;
    /**
     * initialize resets the distances to 1.0 and the confidences to 0, and handleFaceResponse
     * overwrites them with the backend's values.
     */
    public double idDistance;
    public int idConfidence;
    public double chipDistance;
    public int chipConfidence;
    public double eyeDistance;
    public int eyeConfidence;
    public double leftEyeCloseConfidence;
    public double rightEyeCloseConfidence;
    public double leftEyeOpenConfidence;
    public double rightEyeOpenConfidence;
    public double smilingConfidence;
    public float smilingMean;
    public float smilingStdDev;
    /**
     * Set only through its setter and null until then.
     */
    public HashSet<Integer> trackedFaceIDs;
    /**
     * initialize resets this to 0, but a response that lacks the field stores 1.0.
     */
    public double selfieAntispoofing;

    /**
     * True only after a matching hash comparison; initialize, a missing hash, a mismatch or a 400
     * error reply set it to false.
     */
    public boolean hashSuccess;

    /**
     * Set by init; every request and handler below dereferences it.
     */
    public VSession session;

    public Context context;

    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        // Unlike the context, the session is fetched again each time init runs.
        this.session = VSession.getInstance();
    }

    /**
     * Maps a failed request to a VSession error state and logs a short message. Without a response
     * it tells apart only timeout and no connection for the log; with a response it reads
     * status_code and detail from the JSON body, not from the HTTP status line.
     */
    private void onRequestError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        String errorMessage = "Unknown error";
        if (networkResponse == null) {
            // Compares exact classes, so subclasses of these errors are logged as Unknown error.
            if (error.getClass().equals(TimeoutError.class)) {
                errorMessage = "Request timeout";
            } else if (error.getClass().equals(NoConnectionError.class)) {
                errorMessage = "Failed to connect server";
            }
            session.setErrorState(IDVerifyFailureCode.FaceConnectionError);
        } else {
            // Decoded with the platform default charset.
            String result = new String(networkResponse.data);

            try {
                JSONObject response = new JSONObject(result);
                // A body lacking status_code or detail throws and reaches the catch below, which
                // sets a connection error.
                Integer statusCode = response.getInt("status_code");
                String message = response.getString("detail");

                if (statusCode == 404) {
                    errorMessage = "Resource not found";
                    session.setErrorState(IDVerifyFailureCode.FaceConnectionError);
                } else if (statusCode == 401) {
                    errorMessage = message + " Please login again";
                    session.setErrorState(IDVerifyFailureCode.FaceConnectionError);
                } else if (statusCode== 400) {
                    hashSuccess = false;
                    errorMessage = message + " Check your inputs";
                    session.setErrorState(IDVerifyFailureCode.faceNotFound);
                } else if (statusCode == 500) {
                    errorMessage = message + " Something is getting wrong";
                    session.setErrorState(IDVerifyFailureCode.FaceConnectionError);
                } else {
                    session.setErrorState(IDVerifyFailureCode.FaceConnectionError);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                session.setErrorState(IDVerifyFailureCode.FaceConnectionError);
            }
        }
        // errorMessage is only logged and never reaches the session.
        Log.i("CustomerFace", "Error: " + errorMessage);
        error.printStackTrace();
    }

    /**
     * Parses the backend's match result into this object; a missing id, distance, confidence,
     * chip_distance or chip_confidence throws, and the catch sets faceNotFound.
     */
    private void handleFaceResponse(NetworkResponse response) {
        String resultResponse = new String(response.data);
        try {
            JSONObject result = new JSONObject(resultResponse);

            Integer id = result.getInt("id");
            Double distance = result.getDouble("distance");
            Integer confidence = result.getInt("confidence");
            Double chipDistance = result.getDouble("chip_distance");
            Integer chipConfidence = result.getInt("chip_confidence");
            // Defaults used when the backend omits the eye and antispoofing fields; the same
            // defaults enter the hash string below.
            Double eyeDistance = 1.0;
            Integer eyeConfidence = 0;
            Double selfieAntispoofing = 1.0;
            if (result.has("eye_distance")) {
                eyeDistance = result.getDouble("eye_distance");
            }
            if (result.has("eye_confidence")) {
                eyeConfidence = result.getInt("eye_confidence");
            }
            if (result.has("selfie_antispoofing")) {
                selfieAntispoofing = result.getDouble("selfie_antispoofing");
            }

            setId(Integer.toString(id));
            setIdDistance(distance);
            setIdConfidence(confidence);
            setChipDistance(chipDistance);
            setChipConfidence(chipConfidence);
            this.selfieAntispoofing = selfieAntispoofing;
            setEyeDistance(eyeDistance);
            setEyeConfidence(eyeConfidence);

            // Rebuilds the string the hash was computed over from the parsed values and compares
            // the two digests.
            if (session.isHashCheck()) {
                String hash = "NA";
                try {
                    // A missing hash marks the check as failed but leaves hash as NA, so the
                    // comparison below is skipped and no error state is set.
                    hash = result.getString("hash");
                } catch (JSONException e) {
                    hashSuccess = false;
                }

                if (!hash.equals("NA")) {
                    // Joins the values with no separator and formats each double to four decimals
                    // in the English locale, so the decimal mark is always a dot. For example, id
                    // 12, distance 0.3, confidence 87, chip 0.25 and 90, eye defaults 1.0 and 0
                    // and antispoofing 1.0 give 120.3000870.2500901.000001.0000.
                    String stringText = String.valueOf(id) +
                            String.format(Locale.ENGLISH, "%.4f", distance) + confidence +
                            String.format(Locale.ENGLISH, "%.4f", chipDistance) + chipConfidence +
                            String.format(Locale.ENGLISH, "%.4f", eyeDistance) + eyeConfidence +
                            String.format(Locale.ENGLISH, "%.4f", selfieAntispoofing);

                    // computeHash feeds the salt first and this text second, so the digest matches
                    // only if it was computed over the same salt-then-text order.
                    String resultStringHashed = computeHash(stringText, "HASH_SALT_PLACEHOLDER");

                    if (hash.equals(resultStringHashed)) {
                        hashSuccess = true;
                    } else {
                        hashSuccess = false;
                        session.setErrorState(IDVerifyFailureCode.faceNotFound);
                    }
                }
            }
            
            // Reached whenever parsing succeeds, including after a hash mismatch has already set
            // an error state.
            session.setState(IDVerifyState.FACE_STORE_COMPLETED);
        } catch (JSONException e) {
            e.printStackTrace();
            session.setErrorState(IDVerifyFailureCode.faceNotFound);
        }
    }

    public static CustomerFace getInstance() {
        return INSTANCE;
    }

    /**
     * Resets the images, the scores and the hash flag for a new attempt; the smiling values, the
     * eye open and close values and trackedFaceIDs keep their values.
     */
    public void initialize() {
        setId(null);
        setFace(null);
        setEyeFace(null);
        setIdDistance(1.0d);
        setIdConfidence(0);
        setChipDistance(1.0d);
        setChipConfidence(0);
        setEyeConfidence(0);
        setEyeDistance(1.0d);
        selfieAntispoofing = 0;
        hashSuccess = false;
    }

    /**
     * Posts the selfie plus whichever of the eye, ID-document and chip faces exist; only the
     * selfie part is added unconditionally, so face must be non-null. The reply goes to
     * handleFaceResponse or onRequestError.
     */
    public void uploadFaces() {

        final CustomerFace customerFace = this;
        final CustomerIdentityDoc customerIdentityDoc = CustomerIdentityDoc.getInstance();
        final CustomerChip customerChip = CustomerChip.getInstance();

        String url = session.getBackendDomain() + "faces/";

        MultipartRequest multipartRequest = new MultipartRequest(Request.Method.POST, url,
                 response -> customerFace.handleFaceResponse(response),
                 error -> customerFace.onRequestError(error)
        ) {
            @Override
            public Map<String, MultipartRequest.FilePart> getFileParts() {
                Map<String, MultipartRequest.FilePart> params = new HashMap<>();
                // Each name depends on session.isHashCheck(): a digest of the image's content when
                // it is on, or a random number and timestamp when it is off.
                String faceNameSelfie = makeImageName(face);

                params.put("selfie_face", new MultipartRequest.FilePart(
                        "selfie_" + faceNameSelfie + "_face.jpg", face, "image/jpeg"));

                if (eyeFace != null) {
                    String faceNameEye = makeImageName(eyeFace);

                    params.put("eye_face", new MultipartRequest.FilePart(
                            "eye_" + faceNameEye + "_face.jpg", eyeFace, "image/jpeg"));
                }

                // The ID-document face comes from the shared CustomerIdentityDoc, which stores it
                // when updateImage is called with the tag face.
                byte[] idFace = customerIdentityDoc.getFace();
                if (idFace != null) {
                    String faceNameID = makeImageName(idFace);

                    params.put("id_face", new MultipartRequest.FilePart(
                            "id_" + faceNameID + "_face.jpg", idFace, "image/jpeg"));
                }

                if (customerChip.getFace() != null) {

                    // The chip face is held as a Bitmap, so it is compressed to a full-quality
                    // JPEG every time the parts are built.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    customerChip.getFace().compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] chipFace = bos.toByteArray();
                    String faceNameChip = makeImageName(chipFace);

                    params.put("chip_face", new MultipartRequest.FilePart(
                            "chip_" + faceNameChip + "_face.jpg", chipFace, "image/jpeg"));
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Same bearer-token header as the chip upload; this request defines no text
                // parameters.
                HashMap<String, String> params = new HashMap<>();

                // The shared auth store is read under its class lock
                AuthStore authStore;
                synchronized (AuthStore.class) {
                    authStore = AuthStore.instance;
                }
                params.put("Authorization", "Bearer " + authStore.accessToken);

                return params;
            }
        };

        // 20 s timeout, twice that of the chip upload, with no retries.
        int socketTimeout = 20000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        multipartRequest.setRetryPolicy(policy);

        RequestQueueHelper.getInstance(context).getRequestQueue().add(multipartRequest);
    }

    /**
     * Returns the lowercase hex SHA-256 of key followed by str, 64 characters long; if SHA-256 is
     * unavailable it returns an empty string.
     */
    public String computeHash(String str, String key) {
        StringBuilder resultString = new StringBuilder();
        try {
            MessageDigest SHA256;
            SHA256 = MessageDigest.getInstance("SHA-256");
            SHA256.update(key.getBytes(StandardCharsets.UTF_8));
            // Replaces any text from ,"hash":" to the end with a closing brace, e.g.
            // {"id":1,"hash":"ab"} is hashed as {"id":1}. The values joined in handleFaceResponse
            // contain no such text and pass through unchanged.
            SHA256.update(str.replaceAll(",\"hash\":\".*", "}").getBytes(StandardCharsets.UTF_8));

            byte[] result = SHA256.digest();
            for (byte item : result) {
                // %02x on a byte prints exactly two digits even for negative values, e.g. -1
                // becomes ff.
                resultString.append(String.format("%02x", item));
            }

        } catch (NoSuchAlgorithmException e) {
        }

        return resultString.toString();
    }


    /**
     * Builds the token placed inside an uploaded file name. With hash checking off it is a random
     * number from 0 to 999 plus a timestamp, e.g. 417_ followed by yyyyMMdd_HHmmss. With hash
     * checking on it is a 64-character hex digest of the image's leading bytes, so identical
     * images get identical names.
     */
    public String makeImageName(byte[] imageByte) {
        StringBuilder digestBytes = new StringBuilder();
        if (!session.isHashCheck()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
            Random r = new Random();
            int value = r.nextInt(1000);
            digestBytes.append(Integer.toString(value));
            digestBytes.append("_");
            digestBytes.append(timeStamp);
        } else {
            try {
                MessageDigest SHA256;
                SHA256 = MessageDigest.getInstance("SHA-256");
                // Hashes bytes 1000 to 1023 and then bytes 0 to 1023. copyOfRange pads arrays
                // shorter than 1024 with zeros and throws for arrays shorter than 1000.
                SHA256.update(Arrays.copyOfRange(imageByte, 1000, 1024));
                SHA256.update(Arrays.copyOfRange(imageByte, 0, 1024));

                byte[] result = SHA256.digest();
                for (byte item : result) {
                    digestBytes.append(String.format("%02x", item));
                }
            } catch (NoSuchAlgorithmException e) {

            }
        }
        return digestBytes.toString();
    }

    public int getChipConfidence() {
        return chipConfidence;
    }

    public double getChipDistance() {
        return chipDistance;
    }

    public int getEyeConfidence() {
        return eyeConfidence;
    }

    public double getEyeDistance() {
        return eyeDistance;
    }

    public byte[] getEyeFace() {
        return eyeFace;
    }

    public byte[] getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public int getIdConfidence() {
        return idConfidence;
    }

    public double getIdDistance() {
        return idDistance;
    }

    public double getLeftEyeCloseConfidence() {
        return leftEyeCloseConfidence;
    }

    public double getLeftEyeOpenConfidence() {
        return leftEyeOpenConfidence;
    }

    public double getRightEyeCloseConfidence() {
        return rightEyeCloseConfidence;
    }

    public double getRightEyeOpenConfidence() {
        return rightEyeOpenConfidence;
    }

    public double getSelfieAntispoofing() {
        return selfieAntispoofing;
    }

    public double getSmilingConfidence() {
        return smilingConfidence;
    }

    public float getSmilingMean() {
        return smilingMean;
    }

    public float getSmilingStdDev() {
        return smilingStdDev;
    }

    public HashSet<Integer> getTrackedFaceIDs() {
        return trackedFaceIDs;
    }

    public boolean isHashSuccess() {
        return hashSuccess;
    }

    public void setChipConfidence(int chipConfidence) {
        this.chipConfidence = chipConfidence;
    }

    public void setChipDistance(double chipDistance) {
        this.chipDistance = chipDistance;
    }

    public void setEyeConfidence(int eyeConfidence) {
        this.eyeConfidence = eyeConfidence;
    }

    public void setEyeDistance(double eyeDistance) {
        this.eyeDistance = eyeDistance;
    }

    public void setEyeFace(byte[] eyeFace) {
        this.eyeFace = eyeFace;
    }

    public void setFace(byte[] face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdConfidence(int idConfidence) {
        this.idConfidence = idConfidence;
    }

    public void setIdDistance(double idDistance) {
        this.idDistance = idDistance;
    }

    public void setLeftEyeCloseConfidence(double leftEyeCloseConfidence) {
        this.leftEyeCloseConfidence = leftEyeCloseConfidence;
    }

    public void setLeftEyeOpenConfidence(double leftEyeOpenConfidence) {
        this.leftEyeOpenConfidence = leftEyeOpenConfidence;
    }

    public void setRightEyeCloseConfidence(double rightEyeCloseConfidence) {
        this.rightEyeCloseConfidence = rightEyeCloseConfidence;
    }

    public void setRightEyeOpenConfidence(double rightEyeOpenConfidence) {
        this.rightEyeOpenConfidence = rightEyeOpenConfidence;
    }

    public void setSmilingConfidence(double smilingConfidence) {
        this.smilingConfidence = smilingConfidence;
    }

    public void setSmilingMean(float smilingMean) {
        this.smilingMean = smilingMean;
    }

    public void setSmilingStdDev(float smilingStdDev) {
        this.smilingStdDev = smilingStdDev;
    }

    public void setTrackedFaceIDs(HashSet<Integer> trackedFaceIDs) {
        this.trackedFaceIDs = trackedFaceIDs;
    }
}
