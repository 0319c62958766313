package timeout;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.videocall.VideoCallManager;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.VSession;

/**
 * Watches an NFC chip read: the fragment posts timeout (self service) or videoCallTimeout (in a
 * video call) and stop() withdraws them once the chip is read. When the session asks for the
 * camera to be closed during the read (cameraDisabled), the call's own video is off until then.
 */
public class ReadTimeoutWatcher {

    /** Turns the person's camera picture in the video call off and on. */
    public static class CameraHelper {
        public void onCameraDisabled() {
            setCameraEnabled(false);
        }

        public void onCameraEnabled() {
            setCameraEnabled(true);
        }

        private void setCameraEnabled(boolean enabled) {
            VideoCallManager call = VideoCallManager.getInstance();
            if (call.localVideoTrack != null) {
                call.localVideoTrack.setEnabled(enabled);
            }
        }
    }

    public final Fragment fragment;
    public final VSession session;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean cameraDisabled;
    public final CameraHelper cameraHelper = new CameraHelper();
    public final Runnable timeout = this::onTimeout;
    public final Runnable videoCallTimeout = this::onVideoCallTimeout;

    public ReadTimeoutWatcher(Fragment fragment, VSession session) {
        this.fragment = fragment;
        this.session = session;
        this.cameraDisabled = session.isCameraCloseNFC();
    }

    private void onTimeout() {
        session.setErrorState(IDVerifyFailureCode.NFCTimeout);
    }

    private void onVideoCallTimeout() {
        if (cameraDisabled) {
            cameraHelper.onCameraEnabled();
            session.setErrorState(IDVerifyFailureCode.NFCCameraEnabled);
        }
        session.setErrorState(IDVerifyFailureCode.NFCTimeout);
    }

    public void stop() {
        handler.removeCallbacks(timeout);
        handler.removeCallbacks(videoCallTimeout);
        if (cameraDisabled) {
            cameraHelper.onCameraEnabled();
        }
    }
}
