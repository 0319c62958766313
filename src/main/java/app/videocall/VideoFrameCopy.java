/*
 * Copies a WebRTC video frame into a reusable NV21 byte array with its width, height and rotation,
 * optionally center-cropping it to a square first. copyFrame chooses the buffer, copyBuffer
 * converts it to I420 and interleaves the chroma planes, and readBytes pulls each plane out. All
 * writes happen under the public lock, so a reader that holds it sees data and dimensions that
 * match.
 */
package app.videocall;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;

public class VideoFrameCopy {

    public final Object lock = new Object();

    public byte[] data;
    public int rotation;
    public int width;
    public int height;

    public VideoFrameCopy(VideoFrame frame) {
        // keyFrameOnly 0 means the first copy takes the full frame without cropping.
        copyFrame(frame, 0, System.nanoTime());
    }

    public void copyFrame(VideoFrame frame, int keyFrameOnly, long diff) {
        if (frame == null) {
            return;
        }

        synchronized (lock) {
            try {
                this.rotation = frame.getRotation();
                // Only the low bit of keyFrameOnly selects cropping.
                if (1 == (keyFrameOnly & 1)) {
                    // center-crop the frame to a square
                    VideoFrame.Buffer buffer = frame.getBuffer();
                    if (buffer != null) {
                        synchronized (lock) {
                            int w = buffer.getWidth();
                            int h = buffer.getHeight();
                            VideoFrame.Buffer croppedBuffer;
                            // Crops the longer side around the center. A 640x480 buffer gives an x
                            // offset of (640-480)/2 = 80 and a 480x480 result at unchanged scale.
                            if (w > h) {
                                croppedBuffer = buffer.cropAndScale((w - h) / 2, 0, h, h, h, h);
                            } else {
                                croppedBuffer = buffer.cropAndScale(0, (h - w) / 2, w, w, w, w);
                            }
                            try {
                                copyBuffer(croppedBuffer);
                            } finally {
                                // The cropped buffer is released even when the copy throws.
                                croppedBuffer.release();
                            }
                        }
                    }
                } else {
                    copyBuffer(frame.getBuffer());
                }
            } catch (Throwable e) {
                // Any failure leaves data null, so readers see no frame instead of a stale one.
                data = null;
            }
        }
    }

    public final void copyBuffer(VideoFrame.Buffer buffer) {

        VideoFrame.I420Buffer i420 = null;
        if (buffer != null) {
            i420 = buffer.toI420();
        }

        if (i420 == null) {
            return;
        }
        try {
        synchronized (lock) {
            width = i420.getWidth();
            height = i420.getHeight();
            // Y plane followed by interleaved V/U rows (NV21 layout)
            int size = width * height + width * ((height + 1) / 2);

            // The array is reused while frames keep the same size.
            if (data == null || data.length != size) {
                data = new byte[size];
            }

            ByteBuffer ydata = i420.getDataY();
            ByteBuffer udata = i420.getDataU();
            ByteBuffer vdata = i420.getDataV();

            byte[] yb = readBytes(ydata);
            byte[] ub = readBytes(udata);
            byte[] vb = readBytes(vdata);

            int ys = i420.getStrideY();
            int us = i420.getStrideU();
            int vs = i420.getStrideV();

            // Rows are copied one at a time so that stride padding in the Y plane is skipped.
            for (int row = 0; row < height; row++) {
                if (width >= 0) System.arraycopy(yb, ys * row, data, width * row, width);
            }


            for (int row = 0; row < ((height + 1) / 2); row++) {
                for (int col = 0; col < ((width + 1) / 2); col++) {
                    if (col * 2 + 1 < width) {
                        data[width * height + row * width + col * 2 + 1] = ub[us * row + col];
                    }
                    // Each chroma row holds V at even and U at odd offsets. With an odd width the
                    // last pair has no room for U: width 5 writes V at 4 and skips U at 5.
                    data[width * height + row * width + col * 2] = vb[vs * row + col];
                }
            }
        }
        } finally {
            i420.release();
        }
    }

    public final byte[] readBytes(ByteBuffer bytes) {
        // Reads from the buffer's current position to its limit and advances the position.
        int length = bytes.remaining();
        byte[] buffer = new byte[length];
        bytes.get(buffer, 0, length);
        return buffer;
    }

}
