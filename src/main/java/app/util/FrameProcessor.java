package app.util;

import com.torletor.idverify.GraphicOverlay;

import java.nio.ByteBuffer;

/**
 * Takes frames of the video call as NV21 byte buffers: the caller puts the newest in latestImage
 * and, while none is being processed, calls processLatestImage, which processes it; frames that
 * arrive meanwhile replace one another.
 */
public abstract class FrameProcessor implements FrameListener {
    public ByteBuffer latestImage;
    public FrameMetadata latestMetadata;
    public ByteBuffer processingImage;
    public FrameMetadata processingMetadata;

    public synchronized void processLatestImage(GraphicOverlay overlay) {
        processingImage = latestImage;
        processingMetadata = latestMetadata;
        latestImage = null;
        latestMetadata = null;
        if (processingImage != null && processingMetadata != null) {
            processByteBuffer(processingImage, processingMetadata, overlay);
        }
    }

    /** Processes one frame; when done, it calls processLatestImage again for a newer frame. */
    protected abstract void processByteBuffer(ByteBuffer data, FrameMetadata metadata, GraphicOverlay overlay);
}
