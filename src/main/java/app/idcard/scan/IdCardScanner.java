/*
 * Runs identity-document checks on camera or video-call frames. ML Kit text recognition feeds
 * processFrame, which reads the session's next state on each frame and branches on it. Those
 * branches detect whether the card is a Turkish ID card or a passport, parse its printed lines and
 * machine-readable zone, crop the holder's face with ML Kit face detection and measure torch glare
 * for the fake ID check. showPrompt parks the session in a waiting state until a spoken prompt
 * ends; the waiting branch then moves to the stored return state and flips promptDone. The parsing
 * helpers remove rules from maps built by initIdRules or initPassportRules as lines validate, then
 * write parsedFields into the CustomerIdentityDoc instance. A frame counter, reset on progress,
 * raises a timeout error after maxFrames frames.
 */
package app.idcard.scan;

import app.util.FrameAnalyzer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.valrevia.evvotra.R;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.camera.CameraFragment;
import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.DeviceInfo;
import com.torletor.idverify.utils.Speech;
import com.torletor.idverify.webrtc.RTCFragment;

import com.google.android.gms.tasks.Task;

import app.videocall.VideoCallManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import common.DetectorFactory;

import com.google.mlkit.vision.text.TextRecognizer;

/**
 * Overrides the base analyzer's detectText, processFrame, onDetectionFailed and release hooks.
 * frameBitmap and captureFrame are not declared here and come from the base class.
 */
public class IdCardScanner extends FrameAnalyzer<Text> {
    public static final String TAG = "b";

    /**
     * Repeating weights for mrzCheckDigit: character i is multiplied by MRZ_WEIGHTS[i % 3], so
     * positions 0, 1, 2, 3 use 7, 3, 1, 7.
     */
    public static final int[] MRZ_WEIGHTS = {7, 3, 1};
    /**
     * Accumulates parsed values by key across frames. initIdRules and initPassportRules replace it
     * with an empty map, so it is null until a document type has been detected.
     */
    public HashMap<String, String> parsedFields;
    /**
     * Rules for the first parsing step. parsePassportLines removes each entry as its line
     * validates, so the map shrinks across frames until a call empties it.
     */
    public HashMap<String, String> firstRules;
    /**
     * MRZ line rules for ID cards. parseIdLines removes each entry once its line parses and
     * validates, and reports Success when the map becomes empty.
     */
    public HashMap<String, String> secondRules;
    /**
     * Maps a document type code, such as "I<TUR", to the regex a recognized line must fully match.
     * It is rebuilt on each detection frame.
     */
    public HashMap<String, String> documentRules;
    /**
     * Rules for locating the ID card in findIdRect. Both the identity-number rule and the "kart"
     * rule must match in one frame.
     */
    public HashMap<String, String> cardRules;
    /**
     * Regex for a passport MRZ element. It is null until initPassportRules runs, and
     * findPassportRect needs it set.
     */
    public String passportPattern;
    /**
     * Shared cursor that every parsing method reassigns before its rule loop. Its remove() deletes
     * from whichever map it was created on, which is how the rule maps are used up.
     */
    public Iterator<Map.Entry<String, String>> ruleIterator;

    /**
     * Refreshed from session.getNextState() at the start of every frame, so the ordinal switches
     * follow what earlier frames and prompts stored.
     */
    public IDVerifyState currentState;
    /**
     * Target state that the waiting branch moves to once the prompt started by showPrompt has run
     * out.
     */
    public IDVerifyState returnState;

    /**
     * stateStartTime and stateTimeout together bound the wait after showPrompt: the wait ends once
     * more than stateTimeout milliseconds have passed since stateStartTime.
     */
    public long stateStartTime;
    public int stateTimeout;

    public boolean started;

    /**
     * Null until type detection matches a line; afterwards it holds the matching key, "I<TUR" or
     * "P<TUR", and selects the ID or passport path everywhere.
     */
    public String documentType;
    /**
     * Text of the latest prompt, loaded from a string resource by showPrompt and handed to every
     * overlay.
     */
    public String promptText;

    /**
     * Reference colors by name for nearestColorName. colorCounts must hold a counter for every
     * name here, or the count update unboxes null.
     */
    public Map<String, Integer> colorRgb;
    public Map<String, Integer> colorCounts;

    /**
     * Set once a frame yields the document rect in the fake check, so a later frame goes on to the
     * pixel measurement.
     */
    public boolean frameCaptured;
    public Rect faceRect;
    /**
     * Shared by the front-page parse and the asynchronous face detection. While it is true no new
     * detection starts, and it falls back to false when detection fails or finds no face.
     */
    public boolean faceFound;
    /**
     * True means the current step still has to show its prompt. The waiting branch flips it after
     * each prompt, so work runs on the frames that follow.
     */
    public boolean promptDone;
    public boolean fieldsParsed;
    /**
     * Frames since the last reset. A step resets it when it makes progress, and it is compared
     * with maxFrames for the timeout.
     */
    public Integer frameCount;
    /**
     * Frame budget before a timeout: 90 frames, lowered to 45 in the constructor for video calls.
     */
    public int maxFrames;

    public final TextRecognizer textRecognizer;
    public Speech speech;
    public final VSession session;
    public final VideoCallManager videoController;
    public CustomerIdentityDoc identityDoc;

    /**
     * Hint passed to IdCardOverlay on every frame. The parsers and searches set it to a found or
     * not-found value for the current document type.
     */
    public ScanStep scanStep;

    /**
     * The TC values mean the ID card or passport text was found; the _NONE values mean it is still
     * being searched for; DEFAULT_NONE means no specific target.
     */
    public enum ScanStep {
        TCID,
        TCPASS,
        TCID_NONE,
        TCPASS_NONE,
        DEFAULT_NONE;
    }

    /**
     * Success: every rule was consumed. Fail: the data contradicts earlier data, such as a
     * different identity number. TryAgain: wait for another frame.
     */
    public enum ParseOutcome {
        Success,
        Fail,
        TryAgain;
    }

    public FragmentManager fragmentManager;
    public Context context;

    @Override
    public void onDetectionFailed(Exception e) {
        Log.w(TAG, "Text detection failed." + e);
    }

    /**
     * Flags the first call, then returns the ML Kit recognition task for the frame; the recognized
     * Text comes back through that task.
     */
    @Override
    public Task<Text> detectText(InputImage frame) {
        if (!started) started = true;

        return textRecognizer.process(frame);
    }

    /**
     * Closes the text recognizer after the base class releases its own resources. Both the
     * timeout-free stop branch and the FAILURE check call this.
     */
    @Override
    public void release() {
        super.release();
        textRecognizer.close();
    }

    /**
     * Handles each frame's recognized text in three passes. First a branch by state ordinal
     * handles the fake check, stopping and waiting. Then the timeout check runs, then field
     * parsing when enough text blocks exist. It finishes by adding an overlay graphic.
     */
    @Override
    public void processFrame(Text text, GraphicOverlay overlay) {
        // Read before anything else, so the whole frame acts on one state even if a branch below
        // stores a new next state.
        currentState = session.getNextState();

        // Counted on every frame, including frames spent waiting for a prompt.
        frameCount++;

        // Dispatch on the position of the state within IDVerifyState
        switch (currentState.ordinal()) {
            // Case labels are enum ordinals, so reordering IDVerifyState constants silently
            // changes which branch runs.
            case 2:
                // Fake ID check: light the torch and measure the share of white pixels
                if (promptDone) {
                    // Resets every color counter to zero before the torch prompt, so the
                    // measurement after the prompt starts from empty counts.
                    initColorMaps();

                    // The torch is switched on through the video-call fragment's processor or,
                    // with the local camera, only when the camera reports a flash unit.
                    if (session.isVideoCall()) {
                        RTCFragment fragment = (RTCFragment) fragmentManager.findFragmentByTag(RTCFragment.TAG);
                        assert fragment != null;
                        fragment.processor.setTorch(true);
                    } else {
                        CameraFragment fragment = (CameraFragment) fragmentManager.findFragmentByTag(CameraFragment.TAG);
                        assert fragment != null;
                        if (fragment.camera.getCameraInfo().hasFlashUnit()) {
                            fragment.camera.getCameraControl().enableTorch(true);
                        }
                    }

                    // Moves the session into the prompt wait; when the prompt ends the wait flips
                    // promptDone to false, so the next frames take the search and capture branches
                    // below.
                    showPrompt(4000, IDVerifyState.ID_FAKE_CHECK, R.string.stt_txt_fake_check_id, R.raw.stt_txt_fake_check_id, R.string.stt_txt_fake_check_id_off);
                } else if (!frameCaptured) {
                    // "I<TUR" documents are located by findIdRect, which needs a valid identity
                    // number and the card title in one frame. Any other type uses
                    // findPassportRect. Until one returns a rect, each frame retries and still
                    // counts toward maxFrames.
                    faceRect = documentType.equals("I<TUR") ? findIdRect(text) : findPassportRect(text);
                    if (faceRect != null) {
                        if (documentType.equals("P<TUR")) {
                            // Shift the rect by multiples of its own size
                            int width = faceRect.width();
                            int height = faceRect.height();
                            // Example: a box at left 40 with width 100, top 300 and height 20
                            // becomes left 240, right 340, top 400, bottom 420.
                            faceRect.left = faceRect.left + width * 2;
                            faceRect.right = faceRect.right + width * 2;
                            faceRect.top = faceRect.top + height * 5;
                            faceRect.bottom = faceRect.bottom + height * 5;
                        }
                        // The measurement therefore uses a later frame than the one in which the
                        // rect was found.
                        frameCaptured = true;
                    }
                } else {
                    Bitmap imageBitmap;
                    Bitmap imageBitmapCopy;

                    // In a video call two separate captureFrame calls supply the counted image and
                    // the stored image; with the local camera both names refer to the same
                    // frameBitmap.
                    if (session.isVideoCall()) {
                        imageBitmap = captureFrame();
                        imageBitmapCopy = captureFrame();
                    } else {
                        imageBitmap = frameBitmap;
                        imageBitmapCopy = imageBitmap;
                    }

                    // The frame is stored as a full-quality JPEG under "holopage" before any
                    // pixels are counted, so it is kept whether or not the check passes.
                    Bitmap bitmap = Bitmap.createBitmap(imageBitmapCopy);

                    ByteArrayOutputStream byteMap = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteMap);

                    byte[] imageBytes = byteMap.toByteArray();
                    identityDoc.updateImage(imageBytes, "holopage");

                    // Each pixel is read as getPixel(x = j, y = i), mapped to its nearest
                    // reference color, and that color's counter is incremented.
                    for (int i = 0; i < imageBitmap.getHeight(); i++) {
                        for (int j = 0; j < imageBitmap.getWidth(); j++) {
                            String str = nearestColorName(imageBitmap.getPixel(j, i));
                            colorCounts.put(str, colorCounts.get(str) + 1);
                        }
                    }

                    Integer total = 0;
                    for (Map.Entry<String, Integer> item : colorCounts.entrySet()) {
                        total = total + item.getValue();
                    }

                    // Share of pixels nearest to white. Example: 5,000 white out of 2,000,000
                    // pixels gives 0.0025, which passes the 0.001 threshold below.
                    double flashLevel = (double) colorCounts.get("white") / total;
                    session.setFakeLevel(flashLevel);

                    // The torch is turned off after measuring, whatever the outcome, using the
                    // same fragment lookup as when it was switched on.
                    if (session.isVideoCall()) {
                        RTCFragment fragment = (RTCFragment) fragmentManager.findFragmentByTag(RTCFragment.TAG);
                        assert fragment != null;
                        fragment.processor.setTorch(false);
                    } else {
                        CameraFragment fragment = (CameraFragment) fragmentManager.findFragmentByTag(CameraFragment.TAG);
                        assert fragment != null;
                        if (fragment.camera.getCameraInfo().hasFlashUnit()) {
                            fragment.camera.getCameraControl().enableTorch(false);
                        }
                    }

                    String deviceModel = DeviceInfo.getDeviceName();

                    // Passes when more than one pixel in a thousand is nearest to white, or when
                    // the device name equals one hard-coded model string whatever the level.
                    // Setting promptDone to true before the prompt means the wait flips it back to
                    // false afterwards.
                    if ((flashLevel > 0.001) || (deviceModel.compareTo("Xiaomi MI 6") == 0)) {
                        frameCount = 0;
                        promptDone = true;
                        showPrompt(2000, IDVerifyState.ID_FAKE_CHECK_COMPLETED, R.string.stt_flash_completed, R.raw.stt_flash_completed, R.string.stt_flash_completed_off);
                    } else {
                        for (int i = 0; i < imageBitmap.getWidth(); i++) {
                            for (int j = 0; j < imageBitmap.getHeight(); j++) {
                                String str = nearestColorName(imageBitmap.getPixel(i, j));
                                colorCounts.put(str, colorCounts.get(str) + 1);
                            }
                        }

                        Integer t = 0;
                        for (Map.Entry<String, Integer> item : colorCounts.entrySet()) {
                            t = t + item.getValue();
                        }

                        // Below the threshold the session gets the fake-check failure code and the
                        // counter restarts.
                        session.setErrorState(IDVerifyFailureCode.FakeIDCheckFailure);
                        frameCount = 0;
                    }
                }
                break;
            case 3:
                // Picks the not-found scan step for the detected type and sends the session into
                // the fake check, where the torch prompt runs first because promptDone decides
                // that.
                scanStep = documentType.equals("P<TUR") ? ScanStep.TCPASS_NONE : ScanStep.TCID_NONE;
                session.setState(IDVerifyState.ID_FAKE_CHECK);
                break;
            case 6:
                // Stop branch: it marks the session not ready, switches the video-call camera
                // back, closes the recognizer, writes the current state back and turns off frame
                // analysis in the video controller.
                session.setReady(false);

                if (session.isVideoCall()) videoController.switchCamera();

                release();

                session.setState(currentState);
                videoController.frameAnalysisEnabled = false;
                break;
            case 18:
                // Wait until the spoken prompt is over
                if (System.currentTimeMillis() - stateStartTime > stateTimeout) {
                    // A FAILURE return state is turned into an error with no code instead of a
                    // normal move to that state.
                    if (returnState == IDVerifyState.FAILURE)
                        session.setErrorState(null);
                    else
                        session.setNextState(returnState);

                    // The flip is what ends a step's prompt phase: a step that called showPrompt
                    // with promptDone true does its real work on the frames after this.
                    promptDone = !promptDone;
                } else {
                    try {
                        // While the prompt is still running, the thread calling processFrame
                        // pauses 50 ms per frame, which slows the polling of the deadline.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 20:
                try {
                    // This state only pauses 100 ms per frame; it changes no state.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }

        // The recognizer is closed on the same frame that the session reports FAILURE; the overlay
        // is still added at the end.
        if (session.getState() == IDVerifyState.FAILURE)
            release();

        // Example: with maxFrames 90 the timeout fires on the 91st frame since the last reset.
        if (frameCount > maxFrames) {
            ByteArrayOutputStream byteMap;
            byteMap = new ByteArrayOutputStream();
            // In these four states the last frame is kept as evidence before the timeout error is
            // raised.
            if (this.currentState == IDVerifyState.ID_FAKE_CHECK ||
                    this.currentState == IDVerifyState.FRONT ||
                    this.currentState == IDVerifyState.BACK ||
                    this.currentState == IDVerifyState.MRZ) {
                Bitmap imageBitmap;
                if (session.isVideoCall()) imageBitmap = captureFrame();
                else imageBitmap = frameBitmap;

                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteMap);

                byte[] imageBytes = byteMap.toByteArray();

                // The storage slot is chosen by ordinal (4 and 7 front, 5 back, 2 holo) rather
                // than by the constants tested above, so both must stay in line with the enum
                // order.
                switch (this.currentState.ordinal()) {
                    case 4:
                    case 7:
                        identityDoc.setFrontPage(imageBytes);
                        break;
                    case 5:
                        identityDoc.setBackPage(imageBytes);
                        break;
                    case 2:
                        identityDoc.setHoloPage(imageBytes);
                        break;
                }

            }
            // Reset before raising the error, so the next timeout needs another full maxFrames
            // window.
            frameCount = 0;

            session.setErrorState(IDVerifyFailureCode.IDTextRecognitionTimeout);
        }

        // Parsing runs only when text.getTextBlocks() holds more than six items. Otherwise the overlay is told
        // nothing was found.
        if (text.getTextBlocks().size() > 6) {
            // Stays TryAgain for every branch that does not produce a result.
            ParseOutcome outcomeCode = ParseOutcome.TryAgain;

            switch (currentState.ordinal()) {
                case 1:
                    // Detect the document type
                    fieldsParsed = false;
                    // Cleared each time type detection runs, so a later fake check searches for
                    // the rect again.
                    frameCaptured = false;
                    // Detection and publication happen on different frames: the first frame that
                    // matches sets documentType, and a later frame with more than six blocks takes
                    // the else branch.
                    if (documentType == null) {
                        if (session.isFrontVerification()) {
                            // In front-verification mode the card is recognized by its printed
                            // title line (starts with T, contains C, ends in TUR), and the
                            // passport by a line starting with PASAPOR.
                            documentRules = new HashMap<>();
                            documentRules.put("I<TUR", "^T.*C.*TUR$");
                            documentRules.put("P<TUR", "^PASAPOR.*");

                            // Every line of every block is tested against every rule. A later
                            // match overwrites documentType and reruns the rule setup, which also
                            // replaces parsedFields.
                            for (int i = 0; i < text.getTextBlocks().size(); i++) {
                                List<Text.Line> lines = text.getTextBlocks().get(i).getLines();

                                for (int j = 0; j < lines.size(); j++) {
                                    String lineText = lines.get(j).getText();
                                    ruleIterator = documentRules.entrySet().iterator();

                                    while (ruleIterator.hasNext()) {
                                        Map.Entry<String, String> rule = ruleIterator.next();
                                        // String.matches needs the whole line to match, so the
                                        // rules are anchored at both ends in effect.
                                        if (lineText.matches(rule.getValue())) {
                                            documentType = rule.getKey();
                                            Log.i(TAG, documentType + " : " + lineText);
                                            switch (documentType) {
                                                case "I<TUR":
                                                    scanStep = ScanStep.TCID;
                                                    initIdRules();
                                                    break;
                                                case "D<TUR":
                                                    parsedFields = new HashMap<>();
                                                    firstRules = new HashMap<>();
                                                    firstRules.put("identity_no", "\\d{11}+");
                                                    firstRules.put("name", "^H.*ı");
                                                    firstRules.put("surname", "^A.*Y");
                                                    firstRules.put("birthdate", "\\d{2}.\\d{2}.19[0-9]{2}");
                                                    firstRules.put("document_no", "\\d{6}+");
                                                    secondRules = new HashMap<>();
                                                    secondRules.put("mothername", "^13.*ARh.*");
                                                    break;
                                                case "P<TUR":
                                                    scanStep = ScanStep.TCPASS;
                                                    initPassportRules();
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Outside front-verification mode the ID card is recognized by an MRZ
                            // line starting with "I<TUR" instead of its printed title.
                            documentRules = new HashMap<>();
                            documentRules.put("I<TUR", "^I<TUR.*");
                            documentRules.put("P<TUR", "^PASAPOR.*");

                            for (int i = 0; i < text.getTextBlocks().size(); i++) {
                                List<Text.Line> lines = text.getTextBlocks().get(i).getLines();

                                for (int j = 0; j < lines.size(); j++) {
                                    String lineText = lines.get(j).getText();
                                    ruleIterator = documentRules.entrySet().iterator();
                                    while (ruleIterator.hasNext()) {
                                        Map.Entry<String, String> rule = ruleIterator.next();
                                        if (lineText.matches(rule.getValue())) {
                                            documentType = rule.getKey();
                                            Log.i(TAG, documentType + " : " + lineText);
                                            switch (documentType) {
                                                case "I<TUR":
                                                    scanStep = ScanStep.TCID;
                                                    initIdRules();
                                                    break;
                                                case "P<TUR":
                                                    scanStep = ScanStep.TCPASS;
                                                    initPassportRules();
                                                    break;
                                            }
                                        } else scanStep = ScanStep.DEFAULT_NONE;
                                    }
                                }
                            }
                        }
                    } else {
                        // Example: "P<TUR" splits into "P" and "TUR", giving ID type "P" and
                        // nation "TUR". substring(0, 3) needs at least three characters after the
                        // '<'.
                        String[] tmpDocumentType = documentType.split("<");
                        session.setIdType(tmpDocumentType[0]);
                        session.setIdNation(tmpDocumentType[1].substring(0, 3));
                        // The session waits in the text state, and promptDone is set so the next
                        // step shows its own prompt before it parses.
                        session.setNextState(IDVerifyState.TEXT_WAITSTATE);
                        promptDone = true;
                        session.setState(this.currentState);

                        // parsedFields exists here because the detection step created it through
                        // initIdRules or initPassportRules. The document record is created from
                        // the map, which at this point holds the type.
                        parsedFields.put("identity_type", tmpDocumentType[0]);
                        identityDoc.create(parsedFields);
                        frameCount = 0;
                    }

                    break;

                case 7: {
                    // Read the MRZ of the front page
                    if (documentType.equals("P<TUR")) {
                        // For passports faceFound doubles as the parse result. parsePassportLines
                        // returns true only on the call that empties firstRules.
                        faceFound = parsePassportLines(text, firstRules);
                        if (faceFound)
                            outcomeCode = ParseOutcome.Success;
                    } else {
                        // Both Fail and TryAgain leave this step waiting for another frame; only
                        // Success acts below.
                        outcomeCode = parseIdLines(text, secondRules);
                    }

                    if (outcomeCode == ParseOutcome.Success) {
                        Bitmap imageBitmap;
                        if (session.isVideoCall()) imageBitmap = captureFrame();
                        else imageBitmap = frameBitmap;

                        // The frame that parsed is stored as "frontpage", then the completion
                        // prompt leads to IDDOC_COMPLETED after 3000 ms or the speech length.
                        Bitmap bitmap = Bitmap.createBitmap(imageBitmap);
                        ByteArrayOutputStream byteMap = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteMap);

                        identityDoc.updateImage(byteMap.toByteArray(), "frontpage");
                        showPrompt(3000, IDVerifyState.IDDOC_COMPLETED, R.string.stt_txt_completed, R.raw.stt_txt_completed, R.string.stt_txt_completed_off);
                        frameCount = 0;
                    }
                    break;
                }
                case 4: {
                    // Front page: parse the fields, then look for the face
                    if (promptDone) {
                        // Parsing below still runs on this same frame, because there is no else
                        // after the prompt.
                        showPrompt(2000, IDVerifyState.FRONT, R.string.stt_txt_front, R.raw.stt_txt_front, R.string.stt_txt_front_off);
                        frameCount = 0;
                    }

                    // Once a frame parses, faceFound stays true until detection fails or finds no
                    // face, so face detection is started once per successful parse. The later
                    // steps run in onFacesDetected when the
                    // detector reports back.
                    if (!faceFound) {
                        // The passport parser removes rules from firstRules as they validate. The
                        // ID front parser leaves firstRules intact and needs both matches within a
                        // single frame.
                        if (documentType.equals("P<TUR"))
                            faceFound = parsePassportLines(text, firstRules);
                        else {
                            faceFound = parseIdFrontLines(text, firstRules);
                        }
                        if (faceFound) {
                            Bitmap imageBitmap;
                            if (session.isVideoCall()) imageBitmap = captureFrame();
                            else imageBitmap = frameBitmap;

                            // Rotation 0 keeps the face boxes in the bitmap's own coordinates,
                            // which onFacesDetected relies on when cropping that bitmap.
                            InputImage frame = InputImage.fromBitmap(imageBitmap, 0);

                            // A new detector is made for each successful parse, and each callback
                            // path closes it.
                            FaceDetectorOptions optionBuilder = new FaceDetectorOptions.Builder().setPerformanceMode(1).build();

                            FaceDetector detector = FaceDetection.getClient(optionBuilder);

                            // The lambda needs an effectively final variable, and imageBitmap is
                            // assigned in two branches, so it is copied here.
                            Bitmap finalImageBitmap = imageBitmap;
                            // Detection is asynchronous: processFrame returns before results
                            // arrive, and faceFound staying true blocks a second detection in the
                            // meantime.
                            detector.process(frame)
                                    .addOnSuccessListener(faceDetectionResults -> onFacesDetected(frame, finalImageBitmap, detector, faceDetectionResults))
                                    .addOnFailureListener(e -> {
                                        e.printStackTrace();
                                        detector.close();
                                        // Resetting faceFound makes the next frame parse again and
                                        // retry detection.
                                        faceFound = false;
                                    });
                        }
                    }
                    break;
                }
                case 5:
                    // Back page
                    if (promptDone) {
                        // The back-page prompt is shown once, on the frame where promptDone is
                        // still true; parsing below runs on that frame too.
                        scanStep = ScanStep.DEFAULT_NONE;
                        showPrompt(2000, IDVerifyState.BACK, R.string.stt_txt_back, R.raw.stt_txt_back, R.string.stt_txt_back_off);
                    }

                    // The ID MRZ rules in secondRules are removed as each line validates, so the
                    // three lines may come from different frames.
                    outcomeCode = parseIdLines(text, secondRules);

                    switch (outcomeCode) {
                        case Success: {
                            Bitmap imageBitmap;

                            if (session.isVideoCall()) imageBitmap = captureFrame();
                            else imageBitmap = frameBitmap;

                            Bitmap bitmap = Bitmap.createBitmap(imageBitmap);
                            ByteArrayOutputStream byteMap = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteMap);

                            identityDoc.updateImage(byteMap.toByteArray(), "backpage");

                            scanStep = ScanStep.DEFAULT_NONE;
                            showPrompt(3000, IDVerifyState.IDDOC_COMPLETED, R.string.stt_txt_completed, R.raw.stt_txt_completed, R.string.stt_txt_completed_off);
                            frameCount = 0;
                            break;
                        }
                        // Fail comes only from an identity number that differs from one already
                        // stored; TryAgain takes no action.
                        case Fail:
                            session.setErrorState(IDVerifyFailureCode.TxtBackFail);
                            break;
                    }
                    break;
            }
        } else {
            scanStep = ScanStep.DEFAULT_NONE;
        }

        // A new overlay graphic is added on every frame, carrying the state, prompt text, scan
        // step and mode.
        overlay.add(new IdCardOverlay(overlay, currentState, promptText, scanStep, session.isFrontVerification()));
    }

    /**
     * Called when face detection succeeds. For each face it crops the face, stores the crop and
     * the full front page, closes the detector and prompts the next step. Passports then complete;
     * ID cards go on to the back page. With no faces it closes the detector and clears faceFound
     * so a later frame retries.
     */
    private void onFacesDetected(InputImage frame, Bitmap imageBitmap, FaceDetector detector, List results) {
        if (results.size() > 0) {
            // The results arrive as a raw List and are cast unchecked to the ML Kit Face list.
            List<Face> faceResults = (List<Face>) results;

            for (Face faceResult : faceResults) {
                Rect valueBoundingBox = faceResult.getBoundingBox();
                // right and down are exclusive edges of the face box in frame pixels.
                int right = (valueBoundingBox.left + valueBoundingBox.width());
                int down = (valueBoundingBox.top + valueBoundingBox.height());

                int dx = frame.getWidth() - right;
                int dy = frame.getHeight() - down;

                // Clamps the crop to the frame. Example: frame width 640, box left 600 and width
                // 60 give right 660 and dx -20, so w = 60 - 20 - 1 = 39 and the crop spans x 600
                // to 638.
                int w = (dx > 0) ? valueBoundingBox.width() : valueBoundingBox.width() + dx - 1;
                int h = (dy > 0) ? valueBoundingBox.height() : valueBoundingBox.height() + dy - 1;

                // createBitmap needs the crop rectangle inside the source bitmap, which is what
                // the clamp above is for.
                Bitmap bmpRect = Bitmap.createBitmap(imageBitmap, valueBoundingBox.left, valueBoundingBox.top, w, h);

                ByteArrayOutputStream byteMap = new ByteArrayOutputStream();
                bmpRect.compress(Bitmap.CompressFormat.JPEG, 100, byteMap);

                byte[] imageBytes = byteMap.toByteArray();
                identityDoc.updateImage(imageBytes, "face");

                //Front Page
                Bitmap frontpageBitmap = Bitmap.createBitmap(imageBitmap);
                // The whole frame is also stored as "frontpage", so the face crop and the page
                // come from the same bitmap.
                ByteArrayOutputStream byteMap2 = new ByteArrayOutputStream();
                frontpageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteMap2);
                byte[] frontpageImageBytes = byteMap2.toByteArray();
                identityDoc.updateImage(frontpageImageBytes, "frontpage");

                // The detector is closed inside the loop, after the first face's images are
                // stored.
                detector.close();

                IDVerifyState state;
                int textId;
                int ttsId;
                int ttsStopId;
                int duration;

                // A passport has no back page to scan, so it finishes here with a 5000 ms prompt;
                // an ID card moves to BACK with a 3000 ms prompt.
                if (documentType.equals("P<TUR")) {
                    state = IDVerifyState.IDDOC_COMPLETED;
                    textId = R.string.stt_txt_completed;
                    ttsId = R.raw.stt_txt_completed;
                    ttsStopId = R.string.stt_txt_completed_off;
                    duration = 5000;
                } else {
                    state = IDVerifyState.BACK;
                    textId = R.string.stt_txt_front_completed;
                    ttsId = R.raw.stt_txt_front_completed;
                    ttsStopId = R.string.stt_txt_front_completed_off;
                    duration = 3000;
                }

                // Progress resets the timeout counter.
                showPrompt(duration, state, textId, ttsId, ttsStopId);
                frameCount = 0;
            }
        } else {
            detector.close();
            faceFound = false;
        }
    }

    // Returns true when the number fails the Turkish identity number checks
    public final boolean isInvalidIdentityNo(String identityNo) {
        int n;

        // Null or any length other than 11 counts as invalid before any digit is read.
        if (identityNo == null)
            return true;

        if (identityNo.length() != 11)
            return true;

        char[] tmp = identityNo.toCharArray();

        int declaredControl;

        int[] ti = new int[11];
        // Each character is turned into its digit value by subtracting '0' (48).
        for (int i = 0; i < 11; i++)
            ti[i] = tmp[i] - 48;

        // A leading zero is rejected.
        if (ti[0] == 0) {
            return true;
        }

        // An odd final digit is rejected.
        if (ti[10] % 2 == 1) {
            return true;
        }

        // Tenth-digit check: seven times the sum of digits 1, 3, 5, 7, 9, minus the sum of digits
        // 2, 4, 6, 8. Example with 10000000146: 7 × 2 - 0 = 14, and 14 mod 10 = 4 matches the
        // tenth digit 4.
        n = (ti[0] + ti[2] + ti[4] + ti[6] + ti[8]);
        n = (n * 7 - (ti[1] + ti[3] + ti[5] + ti[7]));
        // Adding 10 before the second modulo handles a negative n. Example: n = -13 gives -13 % 10
        // = -3, then (-3 + 10) % 10 = 7.
        if (((n % 10) + 10) % 10 != ti[9]) {
            // Invalid identityNo
            return true;
        }

        // Last-digit check: the sum of the first ten digits mod 10. Example with 10000000146: 1 +
        // 1 + 4 = 6, matching the last digit 6.
        n = 0;
        for (int i = 0; i < 10; i++) {
            n += ti[i];
        }
        declaredControl = n % 10;
        if (declaredControl != ti[10]) {
            // Invalid identityNo
            return true;
        }

        // Seems to be a valid Turkish identityNo
        return false;
    }

    /**
     * Returns the bounding box of the last validated identity-number line, but only when a line
     * matching the "kart" rule was also seen in the same frame; otherwise it returns null. The
     * corner points only serve as found flags. It needs cardRules from initIdRules.
     */
    public final Rect findIdRect(Text text) {
        Point cardNoRect = null;
        Point cardRect = null;

        Rect ret = null;

        for (int i = 0; i < text.getTextBlocks().size(); i++) {
            List<Text.Line> lines = text.getTextBlocks().get(i).getLines();
            Point[] rect;
            for (int j = 0; j < lines.size(); j++) {
                String lineText = lines.get(j).getText();
                // The iterator is only walked here, never used to remove, so cardRules stays
                // intact.
                ruleIterator = cardRules.entrySet().iterator();

                while (ruleIterator.hasNext()) {
                    Map.Entry<String, String> rule = ruleIterator.next();
                    String ruleKey = rule.getKey();

                    if (lineText.matches(rule.getValue())) {
                        // A line of 11 digits that fails the checksum is skipped, so a misread
                        // number cannot satisfy the rule.
                        if (ruleKey.equals("identity_no")) {
                            if (isInvalidIdentityNo(lineText))
                                continue;

                            rect = lines.get(j).getCornerPoints();
                            Objects.requireNonNull(rect);
                            cardNoRect = rect[0];

                            ret = lines.get(j).getBoundingBox();
                        }

                        if (ruleKey.equals("kart")) {
                            rect = lines.get(j).getCornerPoints();
                            Objects.requireNonNull(rect);
                            cardRect = rect[0];
                        }
                    }
                }
            }
        }

        if ((cardNoRect != null) && (cardRect != null)) {
            return ret;
        } else
            return null;
    }

    /**
     * Starts a spoken prompt and schedules the wait. The session's next state becomes
     * TEXT_WAITSPEAK, and the waiting branch of processFrame moves to idVerifyState once the
     * timeout passes. Needs context and speech to be set.
     */
    public void showPrompt(int delayTime, IDVerifyState idVerifyState, int text, int ttsText, int ttsText2) {
        session.setNextState(IDVerifyState.TEXT_WAITSPEAK);
        stateStartTime = System.currentTimeMillis();
        returnState = idVerifyState;
        promptText = context.getString(text);
        stateTimeout = delayTime;

        // The speech length replaces delayTime whenever it is zero or more, so delayTime only
        // applies when startSpeak returns a negative value.
        int duration = speech.startSpeak(ttsText, ttsText2);

        if (duration >= 0) stateTimeout = duration;
    }

    /**
     * Returns the box of the first word matching passportPattern, scanning blocks, lines and words
     * in order, and sets scanStep to found. Each non-matching word sets it to not found. It
     * returns null when nothing matches.
     */
    public final Rect findPassportRect(Text text) {
        for (int i = 0; i < text.getTextBlocks().size(); i++) {
            List<Text.Line> lines = text.getTextBlocks().get(i).getLines();
            for (int j = 0; j < lines.size(); j++) {
                List<Text.Element> elements = lines.get(j).getElements();
                for (int k = 0; k < elements.size(); k++) {
                    Text.Element element = elements.get(k);

                    if (element.getText().matches(passportPattern)) {
                        scanStep = ScanStep.TCPASS;
                        return element.getBoundingBox();
                    } else scanStep = ScanStep.TCPASS_NONE;
                }
            }
        }
        return null;
    }

    /**
     * Parses the two passport MRZ lines with the rules from initPassportRules, removing each rule
     * once its line validates. Returns true only on the call that removes the last rule; it then
     * stores parsedFields in the document. A call that starts with an empty map returns false.
     */
    public final boolean parsePassportLines(Text text, HashMap<String, String> rules) {
        boolean ret = false;
        for (int i = 0; i < text.getTextBlocks().size(); i++) {
            List<Text.Line> lines = text.getTextBlocks().get(i).getLines();
            for (int j = 0; j < lines.size(); j++) {
                String lineText = lines.get(j).getText();
                // Rules are checked against every line, and a rule removed by an earlier line is
                // not tried again in this call or later ones.
                ruleIterator = rules.entrySet().iterator();

                Point[] rect;
                Point ref;

                while (ruleIterator.hasNext()) {
                    Map.Entry<String, String> rule = ruleIterator.next();
                    String ruleKey = rule.getKey();

                    if (lineText.matches(rule.getValue())) {
                        // Spaces are removed only after the regex matched, so the match runs on
                        // the raw OCR text.
                        lineText = lineText.replace(" ", "");
                        int lineLength = lineText.length();

                        if (ruleKey.equals("firstLine")) {
                            // lineLength is taken after spaces are removed, so the line must hold
                            // 44 characters without them.
                            if (lineLength != 44)
                                continue;

                            // In OCR mode 1 the line's top-left corner, after
                            // DetectorFactory.mapPoint, must fall in the reference square around
                            // (30, 380), or the line is skipped and the rule kept.
                            if (session.getOcrMode() == 1) {
                                rect = lines.get(j).getCornerPoints();
                                Objects.requireNonNull(rect);
                                ref = new Point(30, 380);
                                if (isOutsideReference(DetectorFactory.mapPoint(rect[0]), ref)) {
                                    continue;
                                }
                            }

                            // Characters 2 to 4 give the nationality, for example "TUR" in
                            // "P<TUR...".
                            String field = lineText.substring(2, 5).toUpperCase();
                            parsedFields.put("nationality", field);
                            int startPos = 5;
                            // Example: "P<TURDOE<<JANE<ANN<<<" gives the first '<' after position
                            // 5 at 8, followed by '<', so the surname is "DOE". For
                            // "P<TURVAN<DER<<..." the next character is a letter, so the scan
                            // moves to the following '<' and the surname becomes "VAN DER".
                            int curPos = lineText.indexOf('<', startPos);
                            if (lineText.charAt(curPos + 1) != '<') {
                                // Two word surnames exist
                                curPos = lineText.indexOf('<', curPos + 1);
                            }
                            // Digits 0 and 1 are read as the letters O and I, '<' becomes a space,
                            // and anything else outside A to Z or space is dropped.
                            field = lineText.substring(startPos, curPos);
                            field = field.toUpperCase().replace("0", "O").replace("1", "I").replace("<", " ");
                            field = field.replaceAll("[^A-Z ]", "");
                            parsedFields.put("surname", field);

                            // Skips the "<<" separator between surname and given names.
                            startPos = curPos + 2;

                            curPos = lineText.indexOf('<', startPos);
                            field = lineText.substring(startPos, curPos).toUpperCase();
                            field = field.replace("0", "O").replace("1", "I");
                            field = field.replaceAll("[^A-Z]", "");
                            StringBuilder sb = new StringBuilder(field);

                            // Adds one given name per '<' that is followed by a letter, stopping
                            // at a filler run or once curPos reaches 43, the last index of the
                            // 44-character line. Example: "JANE<ANN<<" yields "JANE ANN".
                            do {
                                char c = lineText.charAt(curPos + 1);
                                if (Character.isLetter(c)) {
                                    startPos = curPos + 1;
                                    curPos = lineText.indexOf('<', startPos);
                                    field = lineText.substring(startPos, curPos).toUpperCase();
                                    field = field.replace("0", "O").replace("1", "I");
                                    field = field.replaceAll("[^A-Z]", "");

                                    sb.append(" ");
                                    sb.append(field);
                                } else
                                    break;  // No more name words exist
                            } while (curPos < 43);
                            // The name is stored whole, with words separated by single spaces.
                            field = sb.toString();
                            field = field.replace("0", "O");
                            parsedFields.put("name", field);
                            scanStep = ScanStep.TCPASS;
                        } else if (ruleKey.equals("secondLine")) {
                            if (session.getOcrMode() == 1) {
                                rect = lines.get(j).getCornerPoints();
                                Objects.requireNonNull(rect);
                                ref = new Point(30, 420);
                                if (isOutsideReference(DetectorFactory.mapPoint(rect[0]), ref)) {
                                    continue;
                                }
                            }

                            // Characters 28 to 38 hold an 11-digit identity number that must pass
                            // the identity-number checks. The document number, birth date and
                            // expiry date then need matching check digits at 9, 19 and 27.
                            String field = lineText.substring(28, 39);
                            boolean tcIdentity = false;
                            if (isInvalidIdentityNo(field)) {
                                continue;
                            } else {
                                // Document number: characters 0 to 8 with its check digit at 9.
                                String documentNo = lineText.substring(0, 9).toUpperCase();
                                char c = mrzCheckDigit(documentNo);
                                if (c != lineText.charAt(9)) {
                                    continue;
                                }

                                // Birth date: characters 13 to 18 with its check digit at 19.
                                String curBirthDate = lineText.substring(13, 19);
                                c = mrzCheckDigit(curBirthDate);
                                if (c != lineText.charAt(19)) {
                                    continue;
                                }

                                // Expiry date: characters 21 to 26; its check digit at 27 is
                                // compared only after the sex field passes.
                                String curExpDate = lineText.substring(21, 27);
                                c = mrzCheckDigit(curExpDate);

                                // The sex field at index 20 must be M or F; anything else skips
                                // the line and keeps the rule.
                                String curGender = lineText.substring(20, 21);

                                if ((curGender.equals("M")) || (curGender.equals("F")))
                                    curGender = curGender.replaceAll("[^MF]", "");
                                else
                                    // Male or female is expected
                                    continue;


                                if (c != lineText.charAt(27)) {
                                    continue;
                                }
                                // Fields are written only after every check passes, so a partly
                                // valid line leaves parsedFields unchanged.
                                parsedFields.put("identity_no", field);
                                parsedFields.put("document_no", documentNo);
                                parsedFields.put("birthdate", curBirthDate);
                                parsedFields.put("gender", curGender);
                                parsedFields.put("expiry_date", curExpDate);

                                tcIdentity = true;
                            }

                            if (!tcIdentity)
                                continue;

                            scanStep = ScanStep.TCPASS;

                        }

                        // Reached only when no check skipped the line, because each failed check
                        // uses continue before this point.
                        ruleIterator.remove();
                        // ret latches true on the removal that empties the map and is not cleared
                        // afterwards.
                        if (rules.size() == 0) {
                            ret = true;
                        }
                    }
                }
            }
        }
        // The document record is updated only on the call that completed the parse.
        if (ret) {
            Log.i(TAG, parsedFields.toString());
            identityDoc.update(parsedFields);
            scanStep = ScanStep.TCPASS;
        }

        return ret;
    }

    /**
     * Returns true when the point lies outside a square of half-side getOcrCheckSize centered on
     * the reference. Example: reference (55, 420) with size 40 gives the square 15..95 by
     * 380..460, so (60, 430) is inside and the result is false. Each call also records the point
     * and square in the session.
     */
    public final boolean isOutsideReference(Point pointInput, Point pointRef) {
        float step = session.getOcrCheckSize();
        // RectF.contains counts the left and top edges as inside and the right and bottom edges as
        // outside.
        RectF rectRef = new RectF(pointRef.x - step, pointRef.y - step, pointRef.x + step, pointRef.y + step);
        session.setRefPoint(pointInput);
        session.setRefRect(rectRef);

        if (!rectRef.contains(pointInput.x, pointInput.y)) {
            return true;
        }
        return false;
    }

    /**
     * Parses the three 30-character ID card MRZ lines with the rules from initIdRules. Each rule
     * is removed once its line parses, and the method returns Success on the call that empties the
     * map. It returns Fail at once when the identity number differs from a stored one, and
     * TryAgain otherwise.
     */
    public final ParseOutcome parseIdLines(Text text, HashMap<String, String> rules) {
        boolean ret = false;
        Point[] rect;
        Point ref;

        for (int i = 0; i < text.getTextBlocks().size(); i++) {
            List<Text.Line> lines = text.getTextBlocks().get(i).getLines();
            for (int j = 0; j < lines.size(); j++) {
                // Spaces are removed before the length test and the regex, so an OCR line split by
                // spaces can still reach 30 characters.
                String lineText = lines.get(j).getText().replace(" ", "");
                int lineLength = lineText.length();

                // This line can not be MRZ
                if (lineLength < 30)
                    continue;

                // Inside the switch below, continue moves to the next rule in this loop, which
                // skips the removal step and keeps the rule for later lines or frames.
                ruleIterator = rules.entrySet().iterator();

                while (ruleIterator.hasNext()) {
                    Map.Entry<String, String> rule = ruleIterator.next();
                    String ruleKey = rule.getKey();

                    if (lineText.matches(rule.getValue())) {

                        // Clear all spaces
                        lineText = lineText.replace(" ", "");

                        // fieldsParsed is set by a case that finished without continue; the code
                        // after the switch uses it to decide whether to remove the rule.
                        switch (ruleKey) {
                            case "thirdLine": {
                                // Only a line of exactly 30 characters is accepted as the name
                                // line.
                                if (lineLength != 30)
                                    continue;

                                // In OCR mode 1 each line's top-left corner must lie near its own
                                // reference point: (55, 330), (55, 370) and (55, 420) for the
                                // first, second and third lines.
                                if (session.getOcrMode() == 1) {
                                    rect = lines.get(j).getCornerPoints();
                                    Objects.requireNonNull(rect);
                                    ref = new Point(55, 420);
                                    if (isOutsideReference(rect[0], ref)) {
                                        continue;
                                    }
                                }

                                // Example: "DOE<<JANE<ANN" padded with '<' to 30 characters has
                                // its first '<' at 3 followed by '<', so the surname is "DOE". A
                                // letter after the first '<' marks a two-word surname, and the
                                // scan moves to the next '<'.
                                int curPos = lineText.indexOf('<');
                                if (lineText.charAt(curPos + 1) != '<') {
                                    // Two word surnames exist
                                    curPos = lineText.indexOf('<', curPos + 1);
                                }
                                String field = lineText.substring(0, curPos);
                                field = field.toUpperCase().replace("0", "O").replace("1", "I").replace("<", " ");
                                field = field.replaceAll("[^A-Z ]", "");
                                parsedFields.put("surname", field);
                                // Skips the "<<" between surname and given names. With no further
                                // '<', the name runs to the end of the 30-character line.
                                int startPos = curPos + 2;

                                // Name field may consist of sub names
                                // So go to the first filler character
                                curPos = lineText.indexOf('<', startPos);
                                if (curPos == -1) {
                                    curPos = 30;
                                }
                                field = lineText.substring(startPos, curPos);
                                field = field.toUpperCase().replace("0", "O").replace("1", "I").replaceAll("[^A-Z]", "");

                                // Only names longer than two letters pass through
                                // DetectorFactory.correctName.
                                if (field.length() > 2)
                                    field = DetectorFactory.correctName(field);
                                StringBuilder sb = new StringBuilder(field);

                                // Continuing the example, the first given name "JANE" ends at 9;
                                // the letter at 10 starts "ANN", which ends at 13, and the '<' at
                                // 14 stops the loop, giving "JANE ANN" before any change by
                                // correctName.
                                if (curPos < 29) {
                                    // Lets have a look at the next letter is starting
                                    do {
                                        int endPosition = curPos;
                                        // A letter after the filler means another given name
                                        // starts there; a second '<' means the filler padding has
                                        // begun.
                                        char c = lineText.charAt(endPosition + 1);
                                        if (Character.isLetter(c)) {
                                            curPos = lineText.indexOf('<', endPosition + 1);
                                            if (curPos == -1) {
                                                curPos = 30;
                                            }
                                            // Check if we have a vowel in this name substring
                                            String tempName = lineText.substring(endPosition + 1, curPos).toUpperCase();
                                            // A word with none of A, E, I, O, U is treated as a
                                            // misread and appended as an empty string, which
                                            // leaves an extra space that trim only removes at the
                                            // ends.
                                            int vocalCount = 0;
                                            for (int vi = 0; vi < tempName.length(); vi++) {
                                                char current = Character.toUpperCase(tempName.charAt(vi));
                                                boolean isVowel = (current == 'A' || current == 'E' || current == 'I' || current == 'O' || current == 'U');
                                                if (isVowel) {
                                                    vocalCount++;
                                                }
                                            }

                                            String tmp;
                                            if (vocalCount == 0) {
                                                tmp = "";
                                            } else {
                                                tmp = lineText.substring(endPosition + 1, curPos).toUpperCase();
                                                // Remove bad OCR readings
                                                tmp = tmp.replace("0", "O").replace("1", "I").replaceAll("[^A-Z]", "");
                                            }

                                            if (tmp.length() > 2)
                                                tmp = DetectorFactory.correctName(tmp);

                                            sb.append(" ");
                                            sb.append(tmp);
                                        } else
                                            break;  // No more name words exist
                                    } while (curPos < 29);

                                }
                                // trim drops the leading or trailing space left when a word was
                                // empty.
                                String tmp = sb.toString();
                                tmp = tmp.trim();
                                parsedFields.put("name", tmp);

                                fieldsParsed = true;
                                break;
                            }
                            case "secondLine": {
                                // Birth date is characters 0 to 5 with check digit at 6; expiry is
                                // characters 8 to 13 with check digit at 14; sex is character 7.
                                String curBirthDate = lineText.substring(0, 6);
                                char c = mrzCheckDigit(curBirthDate);

                                if (c != lineText.charAt(6)) {
                                    continue;
                                }
                                String curExpDate = lineText.substring(8, 14);
                                c = mrzCheckDigit(curExpDate);

                                if (c != lineText.charAt(14)) {
                                    continue;
                                }

                                if (session.getOcrMode() == 1) {
                                    rect = lines.get(j).getCornerPoints();
                                    Objects.requireNonNull(rect);
                                    ref = new Point(55, 370);
                                    if (isOutsideReference(rect[0], ref)) {
                                        continue;
                                    }
                                }

                                // The birth date is written before the sex field is checked, so a
                                // line rejected for its sex value still leaves its birth date in
                                // parsedFields.
                                parsedFields.put("birthdate", curBirthDate);
                                String curGender = lineText.substring(7, 8);

                                if ((curGender.equals("M")) || (curGender.equals("F")))
                                    curGender = curGender.replaceAll("[^MF]", "");
                                else
                                    // Male or female is expected
                                    continue;

                                parsedFields.put("gender", curGender);
                                parsedFields.put("expiry_date", curExpDate);

                                fieldsParsed = true;
                                break;
                            }
                            case "firstLine": {
                                // Characters 16 to 26 of the first line hold the 11-digit identity
                                // number.
                                String curIdentity = lineText.substring(16, 27);

                                // An identity number stored earlier, by the front page or a
                                // previous frame, must equal this one; otherwise the method stops
                                // at once with Fail and updates nothing.
                                if (parsedFields.get("identity_no") != null) {
                                    String prevIdentity = parsedFields.get("identity_no").toString();
                                    if (curIdentity.compareTo(prevIdentity) != 0) {
                                        // We have different identity numbers
                                        return ParseOutcome.Fail;
                                    }
                                }

                                // Characters 5 to 13 are the document number. At its positions 0
                                // and 3 the rule allows a letter or 0, and a 0 there is read as O.
                                // Example: "012034567" becomes "O12O34567" before its check digit
                                // is compared with character 14.
                                String field = lineText.substring(5, 14).toUpperCase();
                                char[] tmp = field.toCharArray();
                                if (tmp[0] == '0') {
                                    tmp[0] = 'O';
                                }
                                if (tmp[3] == '0') {
                                    tmp[3] = 'O';
                                }
                                field = String.valueOf(tmp);
                                char c = mrzCheckDigit(field);
                                if (c != lineText.charAt(14)) {
                                    continue;
                                }

                                if (session.getOcrMode() == 1) {
                                    rect = lines.get(j).getCornerPoints();
                                    Objects.requireNonNull(rect);
                                    ref = new Point(55, 330);
                                    if (isOutsideReference(rect[0], ref)) {
                                        continue;
                                    }
                                }

                                // Characters 2 to 4 give the nationality, for example "TUR".
                                parsedFields.put("nationality", lineText.substring(2, 5).toUpperCase());
                                parsedFields.put("document_no", field);
                                parsedFields.put("identity_no", curIdentity);

                                fieldsParsed = true;
                                break;
                            }
                        }

                        // The rule is removed only when its case completed, and the flag is
                        // cleared at once so the next rule is judged on its own.
                        if (fieldsParsed) {
                            ruleIterator.remove();
                            fieldsParsed = false;
                        }

                        // ret latches true once the last rule is removed and stays true for the
                        // rest of the call.
                        if (rules.size() == 0) {
                            ret = true;
                        }
                    }
                }

            }
        }
        // The document is updated and Success is returned only on the call that consumed the last
        // rule.
        if (ret) {
            Log.i(TAG, parsedFields.toString());
            identityDoc.update(parsedFields);
        }

        if (ret)
            return ParseOutcome.Success;
        else
            return ParseOutcome.TryAgain;
    }

    /**
     * Checks the printed front of an ID card. In a single frame it needs a checksum-valid identity
     * number and a match of any other rule, which with the rules from initIdRules is the gender
     * line. Each matched line's text is stored under its rule key. The rules map is never
     * modified.
     */
    public final boolean parseIdFrontLines(Text text, HashMap<String, String> rules) {
        Point identityPoint = null;
        Point namePoint = null;
        boolean ret = false;

        for (int i = 0; i < text.getTextBlocks().size(); i++) {
            List<Text.Line> lines = text.getTextBlocks().get(i).getLines();
            for (int j = 0; j < lines.size(); j++) {
                Point[] rect;
                Point ref;

                String lineText = lines.get(j).getText();
                // The iterator only reads here; no rule is removed, so each frame is judged from
                // scratch.
                ruleIterator = rules.entrySet().iterator();

                while (ruleIterator.hasNext()) {
                    Map.Entry<String, String> rule = ruleIterator.next();
                    String ruleKey = rule.getKey();

                    if (lineText.matches(rule.getValue())) {
                        // An identity line that fails the checksum or, in OCR mode 1, lies outside
                        // the square around (55, 175) is ignored.
                        if (ruleKey.equals("identity_no")) {
                            if (isInvalidIdentityNo(lineText)) {
                                continue;
                            }

                            rect = lines.get(j).getCornerPoints();
                            Objects.requireNonNull(rect);
                            identityPoint = rect[0];
                            ref = new Point(55, 175);
                            if (session.getOcrMode() == 1 && isOutsideReference(identityPoint, ref)) {
                                identityPoint = null;
                                continue;
                            }
                        } else {
                            rect = lines.get(j).getCornerPoints();
                            Objects.requireNonNull(rect);
                            namePoint = rect[0];
                            ref = new Point(425, 300);
                            if (session.getOcrMode() == 1 && isOutsideReference(namePoint, ref)) {
                                namePoint = null;
                                continue;
                            }
                        }

                        // Reached only when the position checks passed, so a rejected line's text
                        // is not stored.
                        parsedFields.put(ruleKey, lineText);
                    }
                }
            }
        }

        // Both points come from this frame, since the method does not keep them between calls.
        if ((identityPoint != null) && (namePoint != null)) {
            ret = true;
            scanStep = ScanStep.TCID;
            // The remaining document fields are filled with empty strings before the update,
            // because this path reads them from the MRZ later.
            parsedFields.put("document_no", "");
            parsedFields.put("name", "");
            parsedFields.put("surname", "");
            parsedFields.put("gender", "");
            parsedFields.put("birthdate", "");
            parsedFields.put("expiry_data", "");

            identityDoc.update(parsedFields);
        }

        return ret;
    }

    /**
     * Computes an MRZ check digit: '<' counts 0, digits their value, letters A to Z count 10 to
     * 35, each is multiplied by the repeating weights 7, 3, 1, and the sum mod 10 is returned as a
     * character. Example: "520727" gives 35 + 6 + 0 + 49 + 6 + 7 = 103, so '3'. Any other
     * character throws, lowercase included.
     */
    public static char mrzCheckDigit(String s) {
        char c;
        int i;
        int sum = 0;
        for (i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c == '<') {
                c = 0;
            } else if (c >= '0' && c <= '9') {
                c = (char) (c - '0');
            } else if (c >= 'A' && c <= 'Z') {
                // Example: 'L' is 11 letters after 'A', giving 11 + 10 = 21.
                c = (char) (c - 'A');
                c += 10;
            } else {
                throw new RuntimeException("Invalid character in MRZ record: " + (char) c);
            }

            sum += c * MRZ_WEIGHTS[i % MRZ_WEIGHTS.length];
        }

        return (char) ((sum % 10) + '0');
    }

    /**
     * Returns the reference color with the smallest sum of absolute red, green and blue
     * differences. Example: (250, 250, 250) is 15 from white and 50 from cream, so "white" wins.
     * Ties go to whichever name the HashMap yields first.
     */
    public final String nearestColorName(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        int dist;
        String name = null;

        // 765 = 3 × 255 is the largest possible distance, so any reference color replaces the
        // initial value.
        dist = 255 * 3;

        for (String colorName : colorRgb.keySet()) {
            // An exact match (distance 0) ends the search early.
            if (dist <= 0) break;

            int colorCode = colorRgb.get(colorName);

            int current = 0, current2 = 0, current3 = 0;

            current2 = Math.abs(r - Color.red(colorCode));
            current3 = Math.abs(g - Color.green(colorCode));
            current = Math.abs(b - Color.blue(colorCode));

            current = current + current2 + current3;

            if (dist > current) {
                dist = current;
                name = colorName;
            }

        }

        // Null only when colorRgb is empty.
        return name;
    }

    /**
     * Fills both maps with the same twelve names; the counting in processFrame relies on every
     * name that nearestColorName can return having a counter.
     */
    public final void initColorMaps() {
        colorRgb.put("red", Color.rgb(255, 0, 0));
        colorRgb.put("pink", Color.rgb(255, 192, 203));
        colorRgb.put("voilet", Color.rgb(36, 10, 64));
        colorRgb.put("blue", Color.rgb(0, 0, 255));
        colorRgb.put("green", Color.rgb(0, 255, 0));
        colorRgb.put("yellow", Color.rgb(255, 255, 0));
        colorRgb.put("orange", Color.rgb(255, 104, 31));
        colorRgb.put("white", Color.rgb(255, 255, 255));
        colorRgb.put("black", Color.rgb(0, 0, 0));
        colorRgb.put("gray", Color.rgb(128, 128, 128));
        colorRgb.put("tea", Color.rgb(193, 186, 176));
        colorRgb.put("cream", Color.rgb(255, 253, 208));

        // Re-running this resets every counter to zero, which is how each fake-check round starts
        // from empty counts.
        colorCounts.put("red", 0);
        colorCounts.put("pink", 0);
        colorCounts.put("voilet", 0);
        colorCounts.put("blue", 0);
        colorCounts.put("green", 0);
        colorCounts.put("yellow", 0);
        colorCounts.put("orange", 0);
        colorCounts.put("white", 0);
        colorCounts.put("black", 0);
        colorCounts.put("gray", 0);
        colorCounts.put("tea", 0);
        colorCounts.put("cream", 0);
    }

    /**
     * Prepares passport parsing: a fresh parsedFields, firstRules for the two 44-character MRZ
     * lines, and the pattern findPassportRect uses to find the "P<TUR" line.
     */
    public final void initPassportRules() {

        parsedFields = new HashMap<>();
        firstRules = new HashMap<>();
        // The first line must start with "P<", a three-letter country code, and contain a "<<"
        // name separator, with 0 allowed where OCR confuses it with O.
        firstRules.put("firstLine", "^P<[A-Z]{3}[A-Z0]{2}.*<<[A-Z0]{3}.*<");
        // The second line starts with one of a few letters, then 9 digits, "TUR" and 7 more
        // digits, which places the birth-date digits at the positions parsePassportLines reads.
        firstRules.put("secondLine", "^[uUsSZzPp]\\d{9}+TUR\\d{7}+.*");
        passportPattern = "^P<TUR.*";
    }

    /**
     * Prepares ID card parsing: a fresh parsedFields and three rule maps, for the printed front
     * (firstRules), the MRZ (secondRules) and locating the card in the fake check (cardRules).
     */
    public final void initIdRules() {
        parsedFields = new HashMap<>();
        firstRules = new HashMap<>();
        firstRules.put("identity_no", "^\\d{11}+$");
        firstRules.put("gender", "(E|K)/(M|F)");

        secondRules = new HashMap<>();
        // Fixes the layout parseIdLines reads: "I<TUR", a nine-character document number whose
        // check digit ends the run of six digits at index 14, then '<', the 11-digit identity
        // number and filler.
        secondRules.put("firstLine", "^I<TUR[A-Z0]{1}[0-9]{2}[A-Z0]{1}[0-9]{6}<\\d{11}+<<<");
        // The second line begins with the six-digit birth date and its check digit, and must end
        // in "<<<" and one digit.
        secondRules.put("secondLine", "^\\d{7}+.*<<<[0-9]{1}");
        // The name line: at least three leading letters (or 0), a "<<" separator, then given
        // names.
        secondRules.put("thirdLine", "^[A-Z0]{3}.*<<[A-Z0]{3}.*");

        cardRules = new HashMap<>();
        cardRules.put("identity_no", "^\\d{11}+$");
        // Matches the printed card title, starting with T and ending in KARTI, which findIdRect
        // needs together with the identity number.
        cardRules.put("kart", "^T.*KARTI");
    }

    /**
     * Sets up per-scan state, the shared session, document and speech instances, and the text
     * recognizer, then starts the first prompt. context and speech are assigned before showPrompt
     * runs, because it uses both.
     */
    public IdCardScanner(Context context, FragmentManager fragmentManager) {
        super(context.getApplicationContext());

        // The first state in the session flow is the document-type check, which the opening prompt
        // also returns to.
        currentState = IDVerifyState.IDTYPE_CHECK;
        started = false;
        documentType = null;
        promptText = " ";

        colorRgb = new HashMap<>();
        colorCounts = new HashMap<>();

        frameCaptured = false;
        faceRect = null;
        faceFound = false;
        // promptDone starts true, so the opening prompt's wait flips it to false before type
        // detection runs.
        promptDone = true;
        fieldsParsed = false;
        frameCount = 0;
        maxFrames = 90;

        videoController = VideoCallManager.getInstance();

        scanStep = ScanStep.DEFAULT_NONE;

        // Create a text recognizer
        textRecognizer = TextRecognition.getClient(new TextRecognizerOptions.Builder().build());
        // The session is initialized before the isVideoCall and isFrontVerification checks below
        // read it.
        session = VSession.getInstance();
        session.init(context.getApplicationContext());

        identityDoc = CustomerIdentityDoc.getInstance();
        // The document record is reset for this scan, while parsedFields stays null until a
        // document type is detected.
        identityDoc.init(context.getApplicationContext());
        identityDoc.initialize();

        speech = Speech.getInstance();

        // The passed context is kept for getString in showPrompt, while the base class and the
        // singletons receive the application context.
        this.context = context;
        this.fragmentManager = fragmentManager;

        // Seeds the color maps at construction; the fake check seeds them again before its torch
        // prompt.
        initColorMaps();

        // Video calls get a 45-frame budget instead of 90.
        if (session.isVideoCall())
            maxFrames = 45;

        // Front verification opens with the front-start prompt; otherwise the back-page prompt is
        // spoken. Either way the wait returns to the type check.
        if (session.isFrontVerification())
            showPrompt(2000, IDVerifyState.IDTYPE_CHECK, R.string.stt_txt_front_started,
                    R.raw.stt_txt_idfront_start, R.string.stt_txt_front_started_off);
        else
            showPrompt(2000, IDVerifyState.IDTYPE_CHECK, R.string.stt_txt_back,
                    R.raw.stt_txt_back, R.string.stt_txt_back_off);
    }
}
