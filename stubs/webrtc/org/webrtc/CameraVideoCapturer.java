// Stands in for Google WebRTC (org.webrtc, not served by Maven Central): the members the video call calls.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    interface TorchHandler {
        void onTorchSuccess();

        void onTorchError(String errorDescription);

        void onTorchUnsupported();
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName);

    void torch(boolean on, TorchHandler handler);
}
