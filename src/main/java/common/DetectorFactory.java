package common;

import android.content.Context;
import android.graphics.Point;

import com.google.mlkit.vision.face.FaceDetectorOptions;

import preference.SharedPrefsProvider;

/**
 * The identity check's detector settings: the face detector's options, the card frame the ID scan
 * draws and reads within (in the image's pixels), and its saved server settings.
 */
public final class DetectorFactory {
    private static final int FRAME_TOP = 300;
    private static final int FRAME_HEIGHT = 450;
    private static final int FRAME_MARGIN = 40;

    private DetectorFactory() {
    }

    /** Liveness needs eyes and smile (classification), landmarks and one face followed (tracking). */
    public static FaceDetectorOptions create(Context context) {
        return new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .setMinFaceSize(0.1f)
                .enableTracking()
                .build();
    }

    public static FaceDetectorOptions getFaceDetectionSettings(Context context) {
        return create(context);
    }

    public static int getFrameTop() {
        return FRAME_TOP;
    }

    public static int getFrameHeight() {
        return FRAME_HEIGHT;
    }

    public static int getFrameMargin() {
        return FRAME_MARGIN;
    }

    /** An image point in the card frame's coordinates (its top left corner is 0,0). */
    public static Point mapPoint(Point point) {
        return new Point(point.x, point.y - FRAME_TOP);
    }

    /**
     * A name read from the card in the Turkish alphabet: the Latin letters it lacks, which OCR
     * gives for similar shapes, become those (Q to O, W to V, X to K).
     */
    public static String correctName(String name) {
        return name.replace('Q', 'O').replace('W', 'V').replace('X', 'K');
    }

    public static void savePreference(Context context, int keyId, String value) {
        SharedPrefsProvider.getPreferences(context).edit().putString(context.getString(keyId), value).apply();
    }
}
