/*
 * Runs face liveness checks on camera frames. ML Kit's face detector finds the faces in each
 * frame, and processResult drives a step machine whose current step is read from the shared
 * VSession. The steps capture an aligned face, then check head turns, a smile and eye closing;
 * results go into CustomerFace, and success or failure codes go into the session. A spoken prompt
 * goes through promptState, which parks the session in FACE_WAITSPEAK until the speech delay
 * passes and then restores the pending step with stateChanged flipped, so a step sees true on the
 * frame that starts it and false on the frames that evaluate it. Per-step timeouts are Runnables
 * posted to a main-thread Handler and removed when a step finishes; three of them set a failure
 * code and stop frame analysis, the detect timeout does so only while no face is captured, and the
 * interval timeout moves on to EYE_OPEN_INTERVAL.
 */
package idverify.face;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.ImageProxy;

import app.util.FrameAnalyzer;
import app.videocall.VideoCallManager;

import com.valrevia.evvotra.R;
import com.google.mlkit.common.MlKitException;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.models.CustomerChip;
import com.torletor.idverify.models.CustomerFace;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Speech;

import com.google.android.gms.tasks.Task;

import com.google.mlkit.vision.common.internal.ImageConvertUtils;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

/**
 * Extends FrameAnalyzer with List<Face> as its result type, so the face list that detect produces
 * is what processResult consumes.
 */
public class FaceLivenessAnalyzer extends FrameAnalyzer<List<Face>> {
    /**
     * Set once a face image is stored in FACE_DETECTED. After that, detectTimeout does nothing,
     * and frames without exactly one face count toward livenessFrames.
     */
    public boolean faceCaptured = false;
    public final FaceDetector faceDetector;
    public VSession session;
    /**
     * Makes the face-capture prompt and detectTimeout run only on the first detect call.
     */
    public boolean detectionStarted = false;
    /**
     * Overwritten from session.getNextState() at the start of every processResult call.
     */
    public IDVerifyState currentState = IDVerifyState.FACE_DETECTED;
    public CustomerFace customerFace;
    public CustomerChip customerChip;

    public int smileCount = 0;
    public int leftEyeCloseCount = 0;
    public int rightEyeCloseCount = 0;
    public int eyeCount = 0;
    /**
     * Number of closed-eye frames needed in EYE_CLOSE. When that step starts outside a video call
     * it is multiplied by 5, so the first such start raises it from 2 to 10.
     */
    public int eyeCloseRequired = 2;
    public int eyeCloseFrames = 0;
    public int eyeCheckFrames = 0;
    public int livenessFrames = 0;
    /**
     * Stays -1 until a face is captured, then holds that face's tracking id, or 0 when ML Kit gave
     * none. Frames whose face has a different non-null id are treated as a face change.
     */
    public int trackingId = -1;
    /**
     * Runs the timeout Runnables on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Speech speech;
    /**
     * The step that FACE_WAITSPEAK hands back to once the prompt delay has passed.
     */
    public IDVerifyState pendingState;
    /**
     * Passed to every OverlayDrawer; it is a single space until the first promptState call.
     */
    public String promptText = " ";
    public long stateStartTime;
    public int stateTimeout;
    /**
     * True on the frame where a step should start (post its timeout, prompt, reset its counters).
     * FACE_WAITSPEAK flips it after each prompt, so the same step then evaluates frames.
     */
    public boolean stateChanged = true;
    public final VideoCallManager flowController = VideoCallManager.getInstance();
    /**
     * Head angles recorded on every frame of FACE_LEFT, FACE_RIGHT and FACE_UP. checkAngleSweep
     * reads this list and may append a marker value to it.
     */
    public ArrayList<Float> angles = new ArrayList<>();
    /**
     * Each timeout is kept in a field because handler.removeCallbacks matches by Runnable
     * instance. A fresh method reference would be a new object and would not remove the one that
     * was posted.
     */
    public Runnable angleTimeout = this::onAngleTimeout;
    public Runnable detectTimeout = this::onDetectTimeout;
    public Runnable smileTimeout = this::onSmileTimeout;
    public Runnable eyeCloseTimeout = this::onEyeCloseTimeout;
    public Runnable eyeIntervalTimeout = this::onEyeIntervalTimeout;
	public final Context context;

    /**
     * The options are handed to FaceDetection.getClient. Each singleton is initialized with this context before
     * any frame arrives.
     */
    public FaceLivenessAnalyzer(Context context, FaceDetectorOptions options) {
        super(context);
        new StringBuilder().append("Face detector options: ").append(options);
        // The detector is created once here and closed in release.
        faceDetector = FaceDetection.getClient(options);
        session = VSession.getInstance();
        session.init(context);

        customerFace = CustomerFace.getInstance();
        customerFace.init(context);
        customerFace.initialize();

        customerChip = CustomerChip.getInstance();
        customerChip.init(context);

        speech = Speech.getInstance();
		this.context = context;
    }

    /**
     * Fires when a head-turn step does not finish in time. The angles seen so far go to the
     * session along with FaceAngleFailure, and frame analysis stops.
     */
    private void onAngleTimeout() {
        session.setAngles(angles);
        session.setErrorState(IDVerifyFailureCode.FaceAngleFailure);
        flowController.frameAnalysisEnabled = false;
    }

    /**
     * Reports faceNotFound only while no face has been captured and the flow is not heading to
     * FACE_COMPLETED; otherwise the timeout does nothing.
     */
    private void onDetectTimeout() {
        if (pendingState != IDVerifyState.FACE_COMPLETED && !faceCaptured) {
            session.setErrorState(IDVerifyFailureCode.faceNotFound);
            flowController.frameAnalysisEnabled = false;
        }
    }

    private void onSmileTimeout() {
        session.setErrorState(IDVerifyFailureCode.SmilingCheckFailure);
        smileCount = 0;
        flowController.frameAnalysisEnabled = false;
    }

    private void onEyeCloseTimeout() {
        eyeCount = 0;
        session.setErrorState(IDVerifyFailureCode.EyeCloseCheckFailure);
        flowController.frameAnalysisEnabled = false;
    }

    /**
     * Ends the random eye-closed interval: it marks a new step and hands control to
     * EYE_OPEN_INTERVAL, where the eyes must open again.
     */
    private void onEyeIntervalTimeout() {
        stateChanged = true;
        session.setNextState(IDVerifyState.EYE_OPEN_INTERVAL);
    }

    /* Checks that the recorded angles change gradually, as in a real head turn,
       with no sudden large jump between frames */
    public boolean checkAngleSweep() {
        float lastAngle;
        float nextAngle;
        float diff;

        // Walks from the newest angle back to the oldest, comparing absolute values so that turns
        // to either side count alike. angles must be non-empty or previous() throws
        // NoSuchElementException; every caller adds an angle just before calling.
        ListIterator<Float> iter = angles.listIterator(angles.size());
        lastAngle = Math.abs(iter.previous());

        int count = 0;
        while (iter.hasPrevious()) {
            nextAngle = Math.abs(iter.previous());

            // Positive when the newer angle is larger in magnitude than the one recorded before
            // it.
            diff = lastAngle - nextAngle;

            // Steps of more than 1.5 and under 15 degrees count toward the calibration target;
            // smaller or backward steps are skipped without resetting the count. Example: angles
            // 2, 5, 9, 14, 20 with calibration 3 give diffs 6, 5 and 4 from the newest end, and
            // the third of these returns true.
            if (diff > 1.5f && diff < 15) {
                count++;

                if (count >= session.getFaceAngleCalibration()) {
                    return true; // A sweep has been done
                }
            } else if (diff >= 15) { // Sudden large change
                // The size of the jump is appended to angles before failing; for example, 2
                // followed by 30 appends 28.
                angles.add(diff);
                return false;
            }
            lastAngle = nextAngle;
        }
        // Reached when the list runs out before enough steps have counted, which includes a list
        // holding a single angle.
        angles.add(100f); // Mark failed
        return false;
    }

    @Override
    public void release() {
        super.release();
        // Closes the detector after the superclass's own release.
        faceDetector.close();
    }

    @Override
    public Task<List<Face>> detect(InputImage frame) {
        if (!detectionStarted) {
            // If the flow already starts at SMILE_DETECTED, no capture prompt or detect timeout is
            // set up.
            IDVerifyState nextState = session.getNextState();

            if (nextState != IDVerifyState.SMILE_DETECTED) {
                // The extra 3000 ms matches the prompt delay below, so speaking the prompt does
                // not use up the detect time.
                handler.postDelayed(detectTimeout, session.getFaceDetectTimeout() + 3000);
                promptState(3000, IDVerifyState.FACE_DETECTED, R.string.stt_face_capture,
                            R.raw.stt_face_capture, R.string.stt_face_capture_off);
                // Clears any previously stored face before a new capture.
                customerFace.setFace(null);
            }
            detectionStarted = true;
        }
        // Every frame, the first included, goes to the detector, and processResult receives the
        // faces it finds.
        return faceDetector.process(frame);
    }

    @Override
    public void onFailure(Exception e) {
        new StringBuilder().append("Face detection failed ").append(e);
    }

    @Override
    @SuppressLint({"UnsafeOptInUsageError", "UnsafeExperimentalUsageError"})
    public void processResult(List<Face> faceResults, GraphicOverlay graphicOverlay) {
        // Read fresh on each frame, so a step change made by a timeout Runnable or by this method
        // takes effect on the next frame.
        currentState = session.getNextState();
        // Until the video call has started, all posted timeouts are removed on every frame, so no
        // step can time out before then.
        if (session.isVideoCall() && !session.isCallStarted()) {
            handler.removeCallbacksAndMessages(null);
        }
        new StringBuilder().append("Face State : ").append(currentState.toString());

        // This first switch handles the two steps that act even without a face: finishing the flow
        // and waiting out a prompt.
        switch (currentState) {
            case FACE_COMPLETED -> {
                // stateChanged is true on the first FACE_COMPLETED frame, which prompts and
                // uploads the faces. After the prompt wait it is false, and the else branch
                // finishes the flow.
                if (stateChanged) {
                    promptState(3000, IDVerifyState.FACE_COMPLETED,
                                R.string.stt_completed, R.raw.stt_completed, R.string.stt_completed_off);
                    customerFace.uploadFaces();
                } else {
                    new StringBuilder().append("Timer ").append(stateTimeout).append(" ").append(stateStartTime)
                            .append(" ").append(System.currentTimeMillis());
                    // stateStartTime and stateTimeout still hold the completion prompt's values,
                    // and that wait has already run past them, so this normally fires on the first
                    // frame back in FACE_COMPLETED. The detector is then closed and analysis
                    // stops.
                    if (System.currentTimeMillis() - (stateStartTime) > stateTimeout) {
                        release();
                        session.setNextState(IDVerifyState.FACE_WAITSTATE);
                        session.setState(currentState);
                        flowController.frameAnalysisEnabled = false;
                    }
                }
            }
            case FACE_WAITSPEAK -> {
                // Example: promptState(3000, ...) with startSpeak returning -1 hands back
                // pendingState on the first frame more than 3000 ms after the prompt. Flipping
                // stateChanged tells the restored step that it is now evaluating rather than
                // starting.
                if (System.currentTimeMillis() - (stateStartTime) > stateTimeout) {
                    session.setNextState(pendingState);
                    stateChanged = !stateChanged;
                }
            }
        }

        // Per-step checks run only when there is exactly one face; zero or several faces go to the
        // else branch.
        if (faceResults.size() == 1) {
            Face faceResult = faceResults.get(0);

            OverlayDrawer overlay;

            IDVerifyFailureCode failureCode = session.getFailureCode();

            // Once one of these failures is on the session, frames are not evaluated and no
            // overlay is added.
            if (!(failureCode == IDVerifyFailureCode.SmilingCheckFailure ||
                    failureCode == IDVerifyFailureCode.EyeCloseCheckFailure ||
                    failureCode == IDVerifyFailureCode.EyeOpenCheckFailure ||
                    failureCode == IDVerifyFailureCode.FaceAngleFailure ||
                    failureCode == IDVerifyFailureCode.faceNotFound)) {

                // Passes before any capture, when ML Kit gives no tracking id, or when the id
                // matches the captured face.
                if (trackingId == -1 || faceResult.getTrackingId() == null || trackingId == faceResult.getTrackingId()) {
                    overlay = new OverlayDrawer(graphicOverlay, faceResult, currentState, promptText);

                    switch (currentState) {
                        case FACE_DETECTED -> {
                            // Capture needs an aligned face, getLeftEyeOpenProbability() and
                            // getRightEyeOpenProbability() above 1 - eye-close calibration,
                            // getSmilingProbability() below smiling calibration,
                            // getHeadEulerAngleY() strictly inside ±12 and getHeadEulerAngleZ()
                            // strictly inside ±8. Example: calibration 0.3 requires both eye-open
                            // probabilities above 0.7.
                            if (!overlay.faceMisaligned && faceResult.getLeftEyeOpenProbability() != null &&
                                    faceResult.getLeftEyeOpenProbability() > 1.0 - session.getEyeCloseCalibration() &&
                                    faceResult.getRightEyeOpenProbability() != null &&
                                    faceResult.getRightEyeOpenProbability() > 1.0 - session.getEyeCloseCalibration() &&
                                    faceResult.getSmilingProbability() != null &&
                                    faceResult.getSmilingProbability() < session.getSmilingCalibration() &&
                                    faceResult.getHeadEulerAngleY() > -12 &&
                                    faceResult.getHeadEulerAngleY() < 12 &&
                                    faceResult.getHeadEulerAngleZ() > -8 &&
                                    faceResult.getHeadEulerAngleZ() < 8) {

                                // The face is captured only once; later qualifying frames in this
                                // step change nothing.
                                if (!faceCaptured) {
                                    Rect temp = faceResult.getBoundingBox();

                                    // In a video call the frame comes from captureVideoFrame.
                                    // Otherwise the current camera ImageProxy is converted to an
                                    // upright bitmap with its rotation applied.
                                    Bitmap image = null;
                                    if (session.isVideoCall()) {
                                        image = captureVideoFrame();
                                    } else {
                                        ImageProxy proxy = imageProxy;
                                        try {
                                            image = ImageConvertUtils.getInstance().getUpRightBitmap(InputImage.fromMediaImage(proxy.getImage(), proxy.getImageInfo().getRotationDegrees()));
                                        } catch (MlKitException e) {
                                            e.printStackTrace();
                                            // A failed conversion leaves faceCaptured false, so a
                                            // later frame tries again. The break leaves the
                                            // switch, and the overlay is still added.
                                            break;
                                        }
                                    }

                                    Bitmap croppedBitmap = null;
                                    // Crops straight from the bounding box only when the box lies
                                    // fully inside the image and its left and top are above zero.
                                    if ((temp.left > 0) && (temp.top > 0) && (temp.left + temp.width() <= image.getWidth()) && (temp.top + temp.height() <= image.getHeight())) {
                                        croppedBitmap = Bitmap.createBitmap(image, temp.left, temp.top, temp.width(), temp.height());
                                    } else { // Calculate what would fit on the bitmap and use that
                                        // The crop is clamped to the image size. Example: left
                                        // 600, width 200, image width 720 gives width 720 - 600 =
                                        // 120.

                                        int left = Math.max(temp.left, 0);
                                        int top = Math.max(temp.top, 0);
                                        int width = left + temp.width() > image.getWidth() ? image.getWidth() - left : temp.width();
                                        int height = top + temp.height() > image.getHeight() ? image.getHeight() - top : temp.height();
                                        croppedBitmap = Bitmap.createBitmap(image, left, top, width, height);
		            }

		            // The crop is stretched to 320 by 320 without keeping its aspect ratio, then
		            // stored as a JPEG at quality 100.
		            Bitmap bitmap = Bitmap.createScaledBitmap(croppedBitmap, 320, 320, true);
			    ByteArrayOutputStream stream = new ByteArrayOutputStream();
			    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			    byte[] byteArray = stream.toByteArray();

                                    customerFace.setFace(byteArray);
                                    // A missing smiling probability is stored as 0. The left
                                    // eye-open value comes from getRightEyeOpenProbability() and
                                    // the right one from getLeftEyeOpenProbability(), the same
                                    // pairing the eye steps use.
                                    customerFace.setSmilingConfidence(faceResult.getSmilingProbability() == null ? 0 : faceResult.getSmilingProbability());
                                    customerFace.setLeftEyeOpenConfidence(faceResult.getRightEyeOpenProbability());
                                    customerFace.setRightEyeOpenConfidence(faceResult.getLeftEyeOpenProbability());
                                    // With the face stored, the detect timeout is cancelled, so
                                    // onDetectTimeout cannot report faceNotFound.
                                    handler.removeCallbacks(detectTimeout);
                                    faceCaptured = true;
                                    session.setNextState(IDVerifyState.FACE_WAITSTATE);
                                    session.setState(currentState);
                                    // From here on, frames with a different non-null tracking id
                                    // go to the face-change branch.
                                    trackingId = faceResult.getTrackingId() != null ? faceResult.getTrackingId() : 0;
                                    stateChanged = true;
                                }
                            }
                        }
                        case FACE_LEFT -> {
                            // The angle is recorded on every frame of this step, including the
                            // frame that prompts.
                            angles.add(faceResult.getHeadEulerAngleY());
                            if (stateChanged) {
                                // The allowed time is the session timeout plus the 100 ms prompt
                                // delay.
                                handler.postDelayed(angleTimeout, session.getFaceEyeSmileAngleTimeout() + 100);
                                promptState(100, IDVerifyState.FACE_LEFT, R.string.stt_face_left,
                                            R.raw.stt_face_left, R.string.stt_face_left_off);
                            } else {
                                // Passes at getHeadEulerAngleY() > 35 only if the recorded angles
                                // form a gradual sweep. getHeadEulerAngleY() below -35 or
                                // getHeadEulerAngleX() above 30 fails the step.
                                if (faceResult.getHeadEulerAngleY() > 35) {
                                    // The angles are handed to the session before checkAngleSweep
                                    // runs, and that check may append a marker to angles.
                                    session.setAngles(angles);
                                    if (checkAngleSweep()) {
                                        // A gradual sweep records the step as passed, while a jump
                                        // or too few steps records FaceAngleFailure. Either way
                                        // the timeout is removed and stateChanged is set for the
                                        // next step.
                                        session.setState(currentState);
                                    } else {
                                        session.setErrorState(IDVerifyFailureCode.FaceAngleFailure);
                                    }
                                    handler.removeCallbacks(angleTimeout);
                                    stateChanged = true;
                                }
                                if (faceResult.getHeadEulerAngleY() < -35 || faceResult.getHeadEulerAngleX() > 30) {
                                    session.setErrorState(IDVerifyFailureCode.FaceAngleFailure);
                                    handler.removeCallbacks(angleTimeout);
                                    stateChanged = true;
                                }
                            }
                        }
                        case FACE_RIGHT -> {
                            angles.add(faceResult.getHeadEulerAngleY());
                            if (stateChanged) {
                                handler.postDelayed(angleTimeout, session.getFaceEyeSmileAngleTimeout() + 100);
                                promptState(100, IDVerifyState.FACE_RIGHT, R.string.stt_face_right,
                                            R.raw.stt_face_right, R.string.stt_face_right_off);
                            } else {
                                // Mirror of FACE_LEFT: passes at getHeadEulerAngleY() < -35, and
                                // fails at getHeadEulerAngleY() > 35 or getHeadEulerAngleX() > 30.
                                if (faceResult.getHeadEulerAngleY() < -35) {
                                    session.setAngles(angles);
                                    if (checkAngleSweep()) {
                                        session.setState(currentState);
                                    } else {
                                        session.setErrorState(IDVerifyFailureCode.FaceAngleFailure);
                                    }
                                    handler.removeCallbacks(angleTimeout);
                                    stateChanged = true;
                                }
                                if (faceResult.getHeadEulerAngleY() > 35 || faceResult.getHeadEulerAngleX() > 30) {
                                    session.setErrorState(IDVerifyFailureCode.FaceAngleFailure);
                                    handler.removeCallbacks(angleTimeout);
                                    stateChanged = true;
                                }
                            }
                        }
                        case FACE_UP -> {
                            // Records pitch, so checkAngleSweep compares getHeadEulerAngleX()
                            // values in this step.
                            angles.add(faceResult.getHeadEulerAngleX());
                            if (stateChanged) {
                                handler.postDelayed(angleTimeout, session.getFaceEyeSmileAngleTimeout() + 100);
                                promptState(100, IDVerifyState.FACE_UP, R.string.stt_face_up,
                                            R.raw.stt_face_up, R.string.stt_face_up_off);
                            } else {
                                // Records getHeadEulerAngleX() instead of getHeadEulerAngleY().
                                // Passes at getHeadEulerAngleX() > 30, and fails once
                                // getHeadEulerAngleY() leaves ±35.
                                if (faceResult.getHeadEulerAngleX() > 30) {
                                    session.setAngles(angles);
                                    if (checkAngleSweep()) {
                                        session.setState(currentState);
                                    } else {
                                        session.setErrorState(IDVerifyFailureCode.FaceAngleFailure);
                                    }
                                    handler.removeCallbacks(angleTimeout);
                                    stateChanged = true;
                                }
                                if (faceResult.getHeadEulerAngleY() < -35 || faceResult.getHeadEulerAngleY() > 35) {
                                    session.setErrorState(IDVerifyFailureCode.FaceAngleFailure);
                                    handler.removeCallbacks(angleTimeout);

                                    stateChanged = true;
                                }
                            }
                        }
                        case SMILE_DETECTED -> {
                            if (stateChanged) {
                                // smileCount is reset when the step starts, so smiles from earlier
                                // steps do not count.
                                smileCount = 0;
                                // The 1500 ms added matches this step's prompt delay.
                                handler.postDelayed(smileTimeout, session.getFaceEyeSmileAngleTimeout() + 1500);
                                promptState(1500, IDVerifyState.SMILE_DETECTED, R.string.stt_smile,
                                            R.raw.stt_smile, R.string.stt_smile_off);
                            } else {
                                // Smiling frames need not be consecutive, because the count only
                                // grows. Example: outside a video call, any two frames above the
                                // smiling calibration pass the step.
                                int requiredDetects = 2;
                                if (session.isVideoCall()) {
                                    requiredDetects = 1;
                                }

                                if (faceResult.getSmilingProbability() != null && faceResult.getSmilingProbability() > session.getSmilingCalibration()) {
                                    smileCount++;
                                    if (smileCount >= requiredDetects) {
                                        handler.removeCallbacks(smileTimeout);
                                        // The smiling probability of the passing frame replaces
                                        // the value stored at capture.
                                        customerFace.setSmilingConfidence(faceResult.getSmilingProbability());

                                        session.setNextState(IDVerifyState.FACE_WAITSTATE);
                                        session.setState(currentState);
                                        stateChanged = true;
                                    }
                                }
                            }
                        }
                        case EYE_CLOSE -> {
                            if (stateChanged) {
                                eyeCount = 0;
                                eyeCloseRequired = session.isVideoCall() ? eyeCloseRequired : eyeCloseRequired * 5;
                                handler.postDelayed(eyeCloseTimeout, session.getFaceEyeSmileAngleTimeout() + 2000);
                                promptState(2000, IDVerifyState.EYE_CLOSE, R.string.stt_eye_close,
                                            R.raw.stt_eye_close, R.string.stt_eye_close_off);
                            }
                            // This also runs on the starting frame, since the check sits outside
                            // the stateChanged branch. A frame counts when either eye's open
                            // probability is below the eye-close calibration, for example 0.2
                            // under a calibration of 0.3.
                            if ((faceResult.getLeftEyeOpenProbability() != null && faceResult.getLeftEyeOpenProbability() < session.getEyeCloseCalibration()) ||
                                    (faceResult.getRightEyeOpenProbability() != null && faceResult.getRightEyeOpenProbability() < session.getEyeCloseCalibration())) {
                                eyeCount++;
                                if (eyeCount >= eyeCloseRequired) {
                                    handler.removeCallbacks(eyeCloseTimeout);
                                    // Close confidences are stored as 1 minus the open probability
                                    // of the opposite side, and a missing probability gives 1.0.
                                    customerFace.setLeftEyeCloseConfidence(1.0 - (faceResult.getRightEyeOpenProbability() != null ? faceResult.getRightEyeOpenProbability() : 0.0f));
                                    customerFace.setRightEyeCloseConfidence(1.0 - (faceResult.getLeftEyeOpenProbability() != null ? faceResult.getLeftEyeOpenProbability() : 0.0f));

                                    session.setNextState(IDVerifyState.FACE_WAITSTATE);
                                    session.setState(currentState);
                                    stateChanged = true;
                                }
                            }
                        }
                        case LEFTEYE_CLOSE -> {
                            if (stateChanged) {
                                // Counters reset on the starting frame. This step posts no timeout
                                // Runnable; it is decided by its own frame window.
                                eyeCheckFrames = 0;
                                leftEyeCloseCount = 0;
                                promptState(3000, IDVerifyState.LEFTEYE_CLOSE, R.string.stt_lefteye_close,
                                            R.raw.stt_lefteye_close, R.string.stt_lefteye_close_off);
                            }
                            // Only getRightEyeOpenProbability() is tested in this step.
                            if (faceResult.getRightEyeOpenProbability() != null && faceResult.getRightEyeOpenProbability() < session.getEyeCloseCalibration()) {
                                leftEyeCloseCount++;
                            }
                            // Because of the post-increment, the decision comes on the frame where
                            // eyeCheckFrames was 9, the tenth frame since the reset counting the
                            // starting frame. More than 4 closed frames in that window passes;
                            // otherwise LeftEyeCloseCheckFailure is set and a new window begins.
                            if (eyeCheckFrames++ > 8) {
                                if (leftEyeCloseCount > 4) {
                                    session.setNextState(IDVerifyState.FACE_WAITSTATE);
                                    session.setState(currentState);
                                    stateChanged = true;
                                } else {
                                    session.setErrorState(IDVerifyFailureCode.LeftEyeCloseCheckFailure);
                                    eyeCheckFrames = 0;
                                    leftEyeCloseCount = 0;
                                }
                            }
                        }
                        case RIGHTEYE_CLOSE -> {
                            if (stateChanged) {
                                eyeCheckFrames = 0;
                                rightEyeCloseCount = 0;
                                promptState(3000, IDVerifyState.RIGHTEYE_CLOSE, R.string.stt_righteye_close,
                                            R.raw.stt_righteye_close, R.string.stt_righteye_close_off);
                            }

                            // Mirror of LEFTEYE_CLOSE but testing getLeftEyeOpenProbability(),
                            // with the same ten-frame window and the same more-than-4 rule.
                            if (faceResult.getLeftEyeOpenProbability() != null && faceResult.getLeftEyeOpenProbability() < session.getEyeCloseCalibration()) {
                                rightEyeCloseCount++;
                            }
                            if (eyeCheckFrames++ > 8) {
                                if (rightEyeCloseCount > 4) {
                                    session.setNextState(IDVerifyState.FACE_WAITSTATE);
                                    session.setState(currentState);
                                    stateChanged = true;
                                } else {
                                    session.setErrorState(IDVerifyFailureCode.RightEyeCloseCheckFailure);
                                    eyeCheckFrames = 0;
                                    rightEyeCloseCount = 0;
                                }
                            }
                        }
                        case EYE_CLOSE_INTERVAL -> {
                            if (stateChanged) {
                                eyeCloseFrames = 0;
                                promptState(3000, IDVerifyState.EYE_CLOSE_INTERVAL, R.string.stt_eye_close_interval,
                                            R.raw.stt_eye_close_interval, R.string.stt_eye_close_off);
                                // A random interval from 1000 ms up to getEyeCloseMaxTime()
                                // seconds plus 999 ms; for example, a max time of 3 gives 1000 to
                                // 3999 ms. The product must be positive or nextInt throws
                                // IllegalArgumentException, and the 3000 ms added covers the
                                // prompt.
                                int temp = new Random().nextInt(session.getEyeCloseMaxTime() * 1000) + 1000;
                                handler.postDelayed(eyeIntervalTimeout, temp + 3000);
                                new StringBuilder().append("Random time : ").append(temp);
                            } else {
                                // While the interval runs, frames with both eyes open above 1
                                // minus the calibration count against the user.
                                if (faceResult.getLeftEyeOpenProbability() != null && faceResult.getLeftEyeOpenProbability() > 1.0 - session.getEyeCloseCalibration()
                                        && faceResult.getRightEyeOpenProbability() != null && faceResult.getRightEyeOpenProbability() > 1.0 - session.getEyeCloseCalibration()) {
                                    eyeCloseFrames++;
                                }
                                customerFace.setLeftEyeCloseConfidence(1.0 - (faceResult.getRightEyeOpenProbability() != null ? faceResult.getRightEyeOpenProbability() : 0.0f));
                                customerFace.setRightEyeCloseConfidence(1.0 - (faceResult.getLeftEyeOpenProbability() != null ? faceResult.getLeftEyeOpenProbability() : 0.0f));
                                // A third open-eye frame fails the step and cancels the move to
                                // EYE_OPEN_INTERVAL.
                                if (eyeCloseFrames > 2) {
                                    session.setErrorState(IDVerifyFailureCode.EyeCloseCheckFailure);
                                    handler.removeCallbacks(eyeIntervalTimeout);
                                }
                            }
                        }
                        case EYE_OPEN_INTERVAL -> {
                            if (stateChanged) {
                                eyeCount = 0;
                                promptState(1500, IDVerifyState.EYE_OPEN_INTERVAL, R.string.stt_eye_open,
                                            R.raw.stt_eye_open, R.string.stt_eye_close_off);
                            } else {
                                // The open threshold: a calibration of 0.3 gives 0.7, and an eye
                                // below it counts as still closed.
                                double eyeClose = 1.0 - session.getEyeCloseCalibration();

                                // Frames with either eye still closed raise eyeCount; a frame with
                                // both eyes open ends the step.
                                if ((faceResult.getLeftEyeOpenProbability() != null && faceResult.getLeftEyeOpenProbability() < eyeClose) || (faceResult.getRightEyeOpenProbability() != null && faceResult.getRightEyeOpenProbability() < eyeClose)) {
                                    eyeCount++;
                                } else {

                                    // Face eye matching
                                    Rect temp = faceResult.getBoundingBox();
                                    // Only a box with positive left, top and size is cropped.
                                    // Otherwise the frame is skipped and the step waits for
                                    // another frame with both eyes open.
                                    if ((temp.left > 0) && (temp.top > 0) && temp.width() > 0 && temp.height() > 0) {
                                        ImageProxy proxy = imageProxy;
                                        try {
                                            Bitmap image = ImageConvertUtils.getInstance().getUpRightBitmap(InputImage.fromMediaImage(proxy.getImage(), proxy.getImageInfo().getRotationDegrees()));
                                            // Width and height are clipped at the image edge; for
                                            // example, top 500 and height 300 on a 640-high image
                                            // give a height of 140.
                                            Bitmap croppedBitmap = Bitmap.createBitmap(image, temp.left, temp.top, Math.min(temp.width(), image.getWidth() - temp.left), Math.min(temp.height(), image.getHeight() - temp.top));

                                            Bitmap bitmap = Bitmap.createScaledBitmap(croppedBitmap, 320, 320, true);
                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                            byte[] byteArray = stream.toByteArray();

                                            customerFace.setEyeFace(byteArray);

                                        } catch (MlKitException e) {
                                            e.printStackTrace();
                                        }

                                        // The step ends even when the conversion failed, in which
                                        // case no eye face is stored.
                                        stateChanged = true;
                                        session.setNextState(IDVerifyState.FACE_WAITSTATE);
                                        session.setState(currentState);
                                    }
                                }
                                // Open confidences are updated on every evaluated frame, and
                                // missing values are stored as 0.
                                customerFace.setLeftEyeOpenConfidence(faceResult.getRightEyeOpenProbability() != null ? faceResult.getRightEyeOpenProbability() : 0.0);
                                customerFace.setRightEyeOpenConfidence(faceResult.getLeftEyeOpenProbability() != null ? faceResult.getLeftEyeOpenProbability() : 0.0);

                                // The eleventh closed frame sets EyeOpenCheckFailure; eyeCount is
                                // reset only when the step starts.
                                if (eyeCount > 10) {
                                    session.setErrorState(IDVerifyFailureCode.EyeOpenCheckFailure);
                                }
                            }
                        }
                        default -> {
                        }
                    }
                    // Added after the step has run, carrying the promptText that was current when
                    // the overlay was built.
                    graphicOverlay.add(overlay);
                } else {
                    // A different face than the captured one is in front of the camera
                    session.setErrorState(IDVerifyFailureCode.faceNotFound);
                    // All timeouts are cancelled and the flow moves to the wait state, with
                    // stateChanged marking the next step as starting.
                    handler.removeCallbacksAndMessages(null);
                    session.setNextState(IDVerifyState.FACE_WAITSTATE);
                    stateChanged = true;
                }
	    }
        } else {
            graphicOverlay.add(new OverlayDrawer(graphicOverlay, null, currentState, promptText));
            // After capture, counts frames without exactly one face. Once the count exceeds the
            // liveness calibration, faceNotFound is set, timeouts are cleared and analysis stops.
            if (faceCaptured && pendingState != IDVerifyState.FACE_COMPLETED) {
                livenessFrames++;
                if (livenessFrames > session.getLivenessCalibration()) {
                    handler.removeCallbacksAndMessages(null);
                    session.setErrorState(IDVerifyFailureCode.faceNotFound);
                    // From -50, another error needs the calibration plus 51 more such frames.
                    livenessFrames = -50;
		                flowController.frameAnalysisEnabled = false;
                }
            }
        }
    }

    /**
     * Starts a spoken prompt. It parks the session in FACE_WAITSPEAK from now, remembers next as
     * the step to return to, and shows the ttsId text in the overlay. Every caller passes as next
     * the step it is in.
     */
    public void promptState(int timeout, IDVerifyState next, int ttsId, int audioId, int offAudioId) {
        session.setNextState(IDVerifyState.FACE_WAITSPEAK);
        stateStartTime = System.currentTimeMillis();
        stateTimeout = timeout;
        pendingState = next;
        promptText = context.getString(ttsId);
        int temp = speech.startSpeak(audioId, offAudioId);
        // A non-negative value from startSpeak replaces the given timeout; for example, 3000
        // passed in but 4200 returned makes FACE_WAITSPEAK wait 4200 ms.
        if (temp >= 0) {
            stateTimeout = temp;
        }
    }
}
