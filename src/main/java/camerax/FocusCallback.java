/*
 * Receives the outcome of a focus-and-metering request on the camera screen and logs it under
 * CameraFragment's tag; nothing else is changed.
 */
package camerax;

import android.util.Log;

import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import com.torletor.idverify.camera.CameraFragment;

/** Logs whether the tap-to-focus of the camera screen found focus. */
public final class FocusCallback implements FutureCallback<FocusMeteringResult> {
    private final CameraFragment fragment;

    public FocusCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FocusMeteringResult result) {
        // The fragment's selectedModel is read when the result arrives, not when focus was
        // requested.
        Log.i(CameraFragment.TAG, "Focus " + (result.isFocusSuccessful() ? "found" : "not found") + " for " + fragment.selectedModel);
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w(CameraFragment.TAG, "Focus failed", t);
    }
}
