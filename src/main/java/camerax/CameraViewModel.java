/*
 * Fetches CameraX's process camera provider once and publishes it through LiveData, so an
 * observing screen gets the provider when it is ready, and again after a configuration change
 * without a second request.
 */
package camerax;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** Gives the camera provider once CameraX has it, to the screen that observes it. */
public final class CameraViewModel extends AndroidViewModel {
    private MutableLiveData<ProcessCameraProvider> cameraProvider;

    public CameraViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        // Only the first call starts the request; later calls return the same LiveData.
        if (cameraProvider == null) {
            cameraProvider = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(getApplication());
            future.addListener(() -> {
                try {
                    // The listener runs on the main executor, which setValue requires; if the
                    // future fails, the error is logged and the LiveData never gets a value.
                    cameraProvider.setValue(future.get());
                } catch (ExecutionException | InterruptedException e) {
                    Log.e("CameraViewModel", "Camera provider not available", e);
                }
            }, ContextCompat.getMainExecutor(getApplication()));
        }
        return cameraProvider;
    }
}
