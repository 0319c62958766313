/*
 * Runs a detector on camera frames and on video-call NV21 frames through one path, analyze, which
 * on success clears the overlay, hands the result to the subclass and redraws, and on failure
 * reports the exception. Camera frames arrive as ImageProxy objects and are closed when detection
 * completes. Byte-buffer frames come from FrameProcessor and, on completion, ask it for the newest
 * waiting frame, so the next buffer is taken only after the current one finishes. Once stop sets
 * the stopped flag, new camera frames are closed unanalysed and late results no longer reach the
 * overlay.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ImageConvertUtils;
import com.torletor.idverify.GraphicOverlay;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Runs a detector on each frame, from the camera (processFrame with an ImageProxy) or from the video
 * call (NV21 buffers), and hands its result with the overlay, cleared, to the subclass. Subclasses
 * implement detect (or detectText), processResult (or processFrame) and onFailure (or
 * onDetectionFailed). The frame being analysed stays in imageProxy and frameBitmap.
 */
public abstract class FrameAnalyzer<T> extends FrameProcessor {
    public final Context context;
    public ImageProxy imageProxy;
    public Bitmap frameBitmap;
    public boolean stopped;

    public FrameAnalyzer(Context context) {
        this.context = context;
    }

    /**
     * detect and processResult forward to detectText and processFrame, so a subclass may override
     * either name of each pair; with neither detector overridden, detectText throws
     * UnsupportedOperationException.
     */
    public Task<T> detect(InputImage image) {
        return detectText(image);
    }

    public Task<T> detectText(InputImage image) {
        throw new UnsupportedOperationException("No detector");
    }

    public void processResult(T result, GraphicOverlay overlay) {
        processFrame(result, overlay);
    }

    public void processFrame(T result, GraphicOverlay overlay) {
    }

    public void onFailure(Exception e) {
        onDetectionFailed(e);
    }

    public void onDetectionFailed(Exception e) {
    }

    /** A camera frame; it is closed once analysed. */
    public void processFrame(ImageProxy image, GraphicOverlay overlay, String model) throws MlKitException {
        if (stopped) {
            image.close();
            return;
        }
        imageProxy = image;
        InputImage input = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
        // The upright bitmap is made before detection starts, so captureFrame can return this
        // frame even while its result is pending.
        frameBitmap = ImageConvertUtils.getInstance().getUpRightBitmap(input);
        // Closing on completion, after success or failure alike, releases the image back to the
        // camera.
        analyze(input, overlay).addOnCompleteListener(task -> image.close());
    }

    @Override
    protected void processByteBuffer(ByteBuffer data, FrameMetadata metadata, GraphicOverlay overlay) {
        InputImage input = InputImage.fromByteBuffer(data, metadata.width, metadata.height, metadata.rotation,
                InputImage.IMAGE_FORMAT_NV21);
        // Continuing on completion rather than on success keeps the video frames flowing after a
        // failed detection.
        analyze(input, overlay).addOnCompleteListener(task -> processLatestImage(overlay));
    }

    private Task<T> analyze(InputImage input, GraphicOverlay overlay) {
        return detect(input)
                .addOnSuccessListener(result -> {
                    if (!stopped) {
                        overlay.clear();
                        processResult(result, overlay);
                        overlay.postInvalidate();
                    }
                })
                .addOnFailureListener(this::onFailure);
    }

    /** The video call's frame being analysed, as a picture; null when there is none. */
    public Bitmap captureVideoFrame() {
        ByteBuffer data = processingImage;
        FrameMetadata metadata = processingMetadata;
        if (data == null || metadata == null) {
            return null;
        }
        byte[] nv21 = new byte[data.remaining()];
        // Copying through a duplicate leaves the position of processingImage unchanged.
        data.duplicate().get(nv21);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, metadata.width, metadata.height, null)
                .compressToJpeg(new Rect(0, 0, metadata.width, metadata.height), 90, jpeg);
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
    }

    public Bitmap captureFrame() {
        Bitmap frame = captureVideoFrame();
        return frame != null ? frame : frameBitmap;
    }

    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void release() {
        stop();
    }
}
