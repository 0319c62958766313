// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's two cameras, a front one and a back one with a flash, bound to use cases for as
 * long as their lifecycle lives. There is no sensor: an ImageAnalysis bound here analyses the
 * frames handed to its deliverFrame.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    static final class DeviceCamera implements Camera, CameraInfo, CameraControl {
        final int lensFacing;
        boolean torch;

        DeviceCamera(int lensFacing) {
            this.lensFacing = lensFacing;
        }

        @Override public CameraControl getCameraControl() { return this; }
        @Override public CameraInfo getCameraInfo() { return this; }
        /**
         * Fixed by lens direction here, so the back camera always has a flash; CameraX reads the
         * flash from the device's camera characteristics.
         */
        @Override public boolean hasFlashUnit() { return lensFacing == CameraSelector.LENS_FACING_BACK; }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            ResolvableFuture<Void> future = ResolvableFuture.create();
            if (hasFlashUnit()) {
                this.torch = torch;
                future.set(null);
            } else {
                future.setException(new IllegalStateException("No flash unit"));
            }
            return future;
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            ResolvableFuture<FocusMeteringResult> future = ResolvableFuture.create();
            // Resolves at once, reporting focus success whenever the action has autofocus points;
            // CameraX resolves only after the camera's focus scan ends.
            future.set(new FocusMeteringResult(!action.afPoints.isEmpty()));
            return future;
        }
    }

    private final List<CameraInfo> cameras = Arrays.asList(
            new DeviceCamera(CameraSelector.LENS_FACING_BACK), new DeviceCamera(CameraSelector.LENS_FACING_FRONT));

    /**
     * The context is ignored and the future is already resolved; CameraX completes it only once
     * its camera initialisation has finished.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        List<CameraInfo> candidates = new ArrayList<>();
        for (CameraInfo info : cameras) {
            if (((DeviceCamera) info).lensFacing == selector.lensFacing) {
                candidates.add(info);
            }
        }
        for (CameraFilter filter : selector.filters) {
            candidates = filter.filter(candidates);
        }
        if (candidates.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        DeviceCamera camera = (DeviceCamera) candidates.get(0);
        for (UseCase useCase : useCases) {
            useCase.boundCamera = camera;
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbind(useCases);
            }
        });
        return camera;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.boundCamera = null;
            bound.remove(useCase);
        }
    }

    public void unbindAll() {
        unbind(bound.toArray(new UseCase[0]));
    }
}
