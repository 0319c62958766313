// Stands in for Google WebRTC (org.webrtc, not served by Maven Central): the members the video call calls.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;

/** The device's cameras as the platform's CameraManager lists them. */
public class Camera2Enumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    private <T> T get(String deviceName, CameraCharacteristics.Key<T> key) {
        try {
            return deviceName == null ? null : cameraManager.getCameraCharacteristics(deviceName).get(key);
        } catch (CameraAccessException | IllegalArgumentException e) {
            return null;
        }
    }

    public boolean isFrontFacing(String deviceName) {
        Integer facing = get(deviceName, CameraCharacteristics.LENS_FACING);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    public boolean hasTorch(String deviceName) {
        return Boolean.TRUE.equals(get(deviceName, CameraCharacteristics.FLASH_INFO_AVAILABLE));
    }

    /**
     * Gives one fixed format string for any named camera and none for null, whereas WebRTC's
     * enumerator reads each camera's actual output sizes and frame rates as CaptureFormat objects.
     */
    public List<String> getSupportedFormats(String deviceName) {
        List<String> formats = new ArrayList<>();
        if (deviceName != null) {
            formats.add("1280x720@[10:30]");
        }
        return formats;
    }

    /**
     * The events handler is ignored, whereas WebRTC's capturer reports camera opening, errors,
     * freezes and closing to it.
     */
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera2Capturer(deviceName);
    }

    /** A capturer with no camera: it passes on each frame handed to deliverFrame while it captures. */
    public class Camera2Capturer implements CameraVideoCapturer {
        public String cameraName;
        private CapturerObserver observer;
        private boolean capturing;

        Camera2Capturer(String cameraName) {
            this.cameraName = cameraName;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
            observer = capturerObserver;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            capturing = true;
            observer.onCapturerStarted(true);
        }

        @Override
        public void stopCapture() {
            capturing = false;
            observer.onCapturerStopped();
        }

        @Override
        public void dispose() {
            capturing = false;
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler, String name) {
            cameraName = name;
            if (handler != null) {
                handler.onCameraSwitchDone(isFrontFacing(name));
            }
        }

        @Override
        public void torch(boolean on, TorchHandler handler) {
            handler.onTorchUnsupported();
        }

        public void deliverFrame(VideoFrame frame) {
            if (capturing) {
                observer.onFrameCaptured(frame);
            }
        }
    }
}
