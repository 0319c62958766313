/*
 * Shows a live camera preview for an identity-verification flow and picks a frame analyzer from
 * the mode string in selectedModel. onViewCreated reads the fragment arguments, chooses the front
 * or back lens, wires the buttons and asks for any missing manifest permissions. Once the camera
 * provider arrives and permissions are in place, bindUseCases binds a preview and
 * setupImageAnalysis binds an analysis use case whose frames go through processImage to the chosen
 * FrameListener. The video-call modes bind no analysis; instead they show the start and exit
 * buttons, which write IDVerifyState values to the shared VSession.
 */
package com.torletor.idverify.camera;

import app.util.FrameAnalyzer;
import app.util.FrameListener;
import app.idcard.scan.IdCardScanner;
import camerax.CameraViewModel;
import camerax.FocusCallback;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import idverify.face.FaceLivenessAnalyzer;
import idverify.face.OverlayDrawer;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.camera2.interop.Camera2Interop;
import preference.SharedPrefsProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import common.DetectorFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valrevia.evvotra.R;
import com.google.android.gms.common.annotation.KeepName;
import com.google.mlkit.common.MlKitException;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Speech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera fragment for live preview.
 */
@KeepName
public final class CameraFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = CameraFragment.class.getSimpleName();

    /**
     * Views, CameraX objects and the current analyzer; bindUseCases and setupImageAnalysis replace
     * them on each rebind, and camera stays null until a preview has been bound.
     */
    public PreviewView previewView;
    public GraphicOverlay graphicOverlay;
    public ProcessCameraProvider cameraProvider;
    public Preview preview;
    public ImageAnalysis imageAnalysis;
    public FrameListener imageProcessor;
    /**
     * Set to true whenever a new analysis use case is built, so the first frame afterwards passes
     * its size and lens direction to the overlay once.
     */
    public boolean needsOverlayUpdate;
    /**
     * Mode string that chooses the lens, the analyzer, the resolutions and the buttons; it is
     * replaced from the arguments when they are present.
     */
    public String selectedModel = "Video Call";
    public IDVerifyState state;
    /**
     * Resource ids for Speech.startSpeak, used in the "Video Call Retry" mode; a value of 0 means
     * nothing is spoken.
     */
    public Integer speechHandle;
    public Integer soundOffHandle;


    public Button startButton;
    public Button exitButton;
    public CameraSelector cameraSelector;
    public Camera camera;
    public VSession session;

    public Speech speech;
    private final ActivityResultLauncher<String[]> permissionLauncher;
    public int lensFacing = CameraSelector.LENS_FACING_FRONT;
    /**
     * Short permission names; a manifest permission counts only when the text after its last '.'
     * matches one of these, so "android.permission.CAMERA" is checked as "CAMERA".
     */
    public String[] requiredPermissions = {"NFC",
            "ACCESS_NETWORK_STATE", "CAMERA", "INTERNET",
            "RECORD_AUDIO", "MODIFY_AUDIO_SETTINGS", "ACCESS_WIFI_STATE"};

    public CameraFragment() {
        super(R.layout.activity_selfservice);
        // The launcher is registered in the constructor, before the fragment is created. Once all
        // required permissions are granted, the result leads straight to bindUseCases.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> onPermissionResult(allPermissionsGranted()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Stores the current mode and lens under their own keys in the saved state.
        bundle.putString("selected_model", selectedModel);
        bundle.putInt("lens_facing", lensFacing);
        super.onSaveInstanceState(bundle);
    }

    @SuppressLint({"UnsafeExperimentalUsageError", "ClickableViewAccessibility", "UnsafeOptInUsageError"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            state = (IDVerifyState) getArguments().getSerializable("nextState");
            selectedModel = getArguments().getString("selected_model");
            // Bundle.getInt returns 0 for a missing key, so absent handles become 0.
            speechHandle = getArguments().getInt("speechHandle");
            soundOffHandle = getArguments().getInt("soundOffHandle");
            getArguments().getInt("messageHandle");
        }


        speech = Speech.getInstance();
        session = VSession.getInstance();
        session.init(getActivity());

        previewView = view.findViewById(R.id.preview_view);

        startButton = view.findViewById(R.id.start_button);
        startButton.setOnClickListener(this::onStartButtonClick);
        exitButton = view.findViewById(R.id.exit_button);
        exitButton.setOnClickListener(this::onExitButtonClick);

        // Both buttons start hidden; setupImageAnalysis shows them only for the video-call modes.
        setButtonsVisible(false, false);

        graphicOverlay = view.findViewById(R.id.graphic_overlay);

        // "Text Recognition" and "Face Back Detection" use the back camera; every other mode, the
        // default one included, uses the front camera.
        switch (selectedModel) {
            case "Text Recognition":
            case "Face Back Detection":
                this.lensFacing = CameraSelector.LENS_FACING_BACK;
                break;
            default:
                this.lensFacing = CameraSelector.LENS_FACING_FRONT;
        }
        // For the back lens, a camera filter also keeps only cameras that report a flash unit; the
        // front selector has no filter.
        cameraSelector = (lensFacing == CameraSelector.LENS_FACING_FRONT ?
                new CameraSelector.Builder().requireLensFacing(lensFacing) :
                new CameraSelector.Builder().requireLensFacing(lensFacing)
                        .addCameraFilter(CameraFragment::filterActiveUseCases))
                .build();

        previewView.setOnTouchListener(this::onPreviewTouch);

        // The provider LiveData is observed with the view lifecycle owner, so
        // onCameraProviderReady stops getting updates once the view is destroyed.
        new ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(CameraViewModel.class)
                .getProcessCameraProvider()
                .observe(getViewLifecycleOwner(), this::onCameraProviderReady);

        // Asks only for manifest permissions that match requiredPermissions and are denied right
        // now; when nothing is left to ask for, no dialog is launched.
        if (!allPermissionsGranted()) {
            List<String> permList = new ArrayList<>();
            for (String permission : getRequestedPermissions()) {
                String extraPermission = permission.substring(permission.lastIndexOf(".") + 1);
                if (Arrays.asList(requiredPermissions).contains(extraPermission) &&
                        isPermissionDenied(requireActivity(), permission)) {
                    permList.add(permission);
                }
            }

            if (!permList.isEmpty())
                permissionLauncher.launch(permList.toArray(new String[0]));

        }
    }

    private void onStartButtonClick(@NonNull View view) {
        // Passes on the state held at this moment, which is either the one from the arguments or
        // the one that setupImageAnalysis set for the chosen mode.
        session.setState(state);
    }

    /**
     * The Boolean comes from a fresh allPermissionsGranted check, not from the dialog's own result
     * map.
     */
    private void onPermissionResult(@NonNull Boolean result) {
        if (result) {
            bindUseCases();
        }
    }

    /**
     * Runs on the main executor for each analysis frame. With rotation 0 or 180 the buffer size is
     * passed as it is; with 90 or 270 width and height are swapped, so a 640x480 buffer rotated 90
     * degrees is given to the overlay as 480x640.
     */
    private void processImage(@NonNull ImageProxy image) {
        if (needsOverlayUpdate) {
            boolean isFrontFacing = lensFacing == CameraSelector.LENS_FACING_FRONT;
            if (image.getImageInfo().getRotationDegrees() == 0 || image.getImageInfo().getRotationDegrees() == 180) {
                graphicOverlay.setImageSourceInfo(image.getWidth(), image.getHeight(), isFrontFacing);
            } else {
                graphicOverlay.setImageSourceInfo(image.getHeight(), image.getWidth(), isFrontFacing);
            }
            needsOverlayUpdate = false;
        }
        // The listener is cast to FrameAnalyzer to reach processFrame, and an ML Kit failure shows
        // its message in a short toast instead of ending the analyzer.
        try {
            ((FrameAnalyzer) imageProcessor).processFrame(image, graphicOverlay, selectedModel);

        } catch (MlKitException e) {
            Toast.makeText(requireActivity().getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the provider, which may be null, and binds straight away only if the permissions are
     * already granted; otherwise the permission callback does the binding later.
     */
    private void onCameraProviderReady(@Nullable ProcessCameraProvider cameraProvider) {
        this.cameraProvider = cameraProvider;

        if (allPermissionsGranted()) {
            bindUseCases();
        }
    }

    public static boolean isPermissionDenied(@NonNull Context context, @NonNull String permission) {
        // Logs the result and returns the inverse of a granted check, so true means the permission
        // still has to be requested.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Permission granted: " + permission);
            return false;
        }
        Log.i(TAG, "Permission not granted: " + permission);
        return true;
    }

    /**
     * Returns false if any of the required permissions requested in the manifest is not granted.
     */
    public final boolean allPermissionsGranted() {
        for (String permission : getRequestedPermissions()) {
            String extraPermission = permission.substring(permission.lastIndexOf(".") + 1);
            if (Arrays.asList(requiredPermissions).contains(extraPermission) &&
                    isPermissionDenied(requireActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the permissions the app's manifest requests; a null or empty list and any lookup error
     * all give an empty array, and then allPermissionsGranted returns true.
     */
    public final String[] getRequestedPermissions() {
        try {
            PackageInfo packageInfo =
                    requireActivity().getPackageManager()
                            .getPackageInfo(requireActivity().getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null && permissions.length > 0) {
                return permissions;
            }
        } catch (Exception e) {
            return new String[0];
        }
        return new String[0];
    }

    /**
     * GONE removes a button from the layout, not just from view.
     */
    public void setButtonsVisible(boolean start, boolean exit) {
        if (start == true) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
        if (exit == true) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the analysis part of the binding. It returns at once with no provider, and it
     * unbinds the old analysis use case and stops the old listener before choosing a new one, so
     * two analyzers never run together.
     */
    public final void setupImageAnalysis() {
        if (cameraProvider == null) {
            return;
        }
        if (imageAnalysis != null) {
            cameraProvider.unbind(imageAnalysis);
        }

        if (imageProcessor != null) {
            imageProcessor.stop();
        }

        // Text recognition starts a focus and metering action at the overlay centre, but only when
        // a preview camera has already been bound.
        if (selectedModel.equals("Text Recognition") && camera != null) {

            MeteringPoint point = previewView.getMeteringPointFactory()
                    .createPoint(graphicOverlay.getWidth() / 2f, graphicOverlay.getHeight() / 2f);

            FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
            camera.getCameraControl().startFocusAndMetering(action);
        }

        // Face modes reset the static OverlayDrawer values and build a face liveness analyzer,
        // while text recognition builds an ID card scanner. The video modes return here, so only
        // the preview stays bound. An unknown mode throws, and the catch turns that throw, like
        // any other setup error, into a long toast and an early return.
        try {
            switch (selectedModel) {
                case "Face Detection":
                case "Face Back Detection":
                    setButtonsVisible(false, false);
                    OverlayDrawer.sweepAngle = 0;
                    OverlayDrawer.flipped = false;
                    state = IDVerifyState.FACE_DETECTED;
                    Log.i(TAG, "Using Face Detector Processor");
                    FaceDetectorOptions detectorSettings = DetectorFactory.getFaceDetectionSettings(requireActivity());
                    imageProcessor = new FaceLivenessAnalyzer(
                            requireActivity(), detectorSettings);
                    break;
                case "Text Recognition":
                    setButtonsVisible(false, false);
                    state = IDVerifyState.IDVERIFY_READY;
                    Log.i(TAG, "Using on-device Text recognition Processor");
                    imageProcessor =
                            new IdCardScanner(requireActivity(), requireActivity().getSupportFragmentManager());
                    break;
                case "Video Call":
                    Log.i(TAG, "Using Video Call Processor");
                    setButtonsVisible(true, true);
                    speech.startSpeak(R.raw.stt_self_start, R.string.stt_self_start_off);
                    state = IDVerifyState.IDVERIFY_READY;
                    return;
                case "Video Chat":
                    return;
                case "Video Call Retry":
                    Log.i(TAG, "Using Video Call Retry");
                    setButtonsVisible(true, true);
                    // Speech runs only when a non-zero handle came in the arguments.
                    if (speechHandle != 0) {
                        speech.startSpeak(speechHandle, soundOffHandle);
                    }
                    return;
                default:
                    throw new IllegalStateException("Invalid model name");
            }
        } catch (Exception e) {
            Toast.makeText(
                    requireActivity().getApplicationContext(),
                    "Uygulama hatası " + e.getLocalizedMessage(),
                    Toast.LENGTH_LONG)
                    .show();
            return;
        }
        Size size;
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        // Face modes ask for 480x640 with Camera2 options: autofocus off, an auto-exposure
        // frame-rate range of 15 to 30 fps, and exposure compensation of +1 step. Other modes ask
        // for 720x1280 with no extra options.
        if (selectedModel.equals("Face Detection") || selectedModel.equals("Face Back Detection")) {
            size = new Size(480, 640);
            // Fixed capture settings for face detection
            Camera2Interop.Extender<ImageAnalysis.Builder> newFocus = new Camera2Interop.Extender<>(builder);
            newFocus.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
            Range<Integer> newRange = new Range<>(15, 30);

            newFocus.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, newRange);
            newFocus.setCaptureRequestOption(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 1);
        } else {
            size = new Size(720, 1280);

        }
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so
        // processing on the main thread does not fall behind the camera.
        imageAnalysis =
                builder.setTargetResolution(size)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
        needsOverlayUpdate = true;
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(requireActivity()), this::processImage);

        // The analysis is bound on its own call, added to whatever preview is already bound to
        // this lifecycle.
        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis);
    }

    /**
     * Binds the preview, unless the live-viewport preference (default true) is off or the provider
     * is still missing. It then always calls setupImageAnalysis, which checks again for a null
     * provider.
     */
    public final void bindUseCases() {

        Context context = requireActivity();
        SharedPreferences sharedPreferences = SharedPrefsProvider.getPreferences(context);
        String cameraLiveViewportKey = context.getString(R.string.pref_key_camera_live_viewport);
        boolean isLiveViewportEnabled = sharedPreferences.getBoolean(cameraLiveViewportKey, true);

        if (isLiveViewportEnabled && cameraProvider != null) {
            // A non-null preview means an earlier binding exists, so every use case is unbound
            // before a new preview is bound.
            if (preview != null) {
                cameraProvider.unbindAll();
            }
            Size size;
            // Preview sizes follow the analysis sizes, 480x640 for the face modes and 720x1280 for
            // the rest.
            if (selectedModel.equals("Face Detection") || selectedModel.equals("Face Back Detection")) {
                size = new Size(480, 640);
            }
            else {
                size = new Size(720, 1280);
            }
            Preview.Builder builder =
                    new Preview.Builder()
                            .setTargetResolution(size);
            preview = builder.build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            // Keeps the returned camera; setupImageAnalysis and onPreviewTouch use it for focus
            // control.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview);
        }

        setupImageAnalysis();
    }

    /**
     * Acts only on ACTION_UP with a bound camera and returns true for every event, so each touch
     * is consumed. The touch position is ignored: both actions aim at a centre point.
     */
    private boolean onPreviewTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (camera == null) {
            return true;
        }

        // Get the MeteringPointFactory from PreviewView
        MeteringPointFactory factory = previewView.getMeteringPointFactory();
        // Centre of the overlay in view coordinates, for example 540 by 960 for a 1080x1920
        // overlay.
        float x = (float) graphicOverlay.getWidth() / 2f;
        float y = (float) graphicOverlay.getHeight() / 2f;

        // Create a MeteringPoint at the center of the overlay
        MeteringPoint point = factory.createPoint(x, y);

        FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
        camera.getCameraControl().startFocusAndMetering(action);

        // Metering region sizes as a fraction of the preview, a sixth of its width for autofocus
        // and a quarter for exposure.
        float afWidthPercent = 1 / 6f;
        float aeWidthPercent = 1 / 4f;

        // Centre of the preview view measured from its x and y position in the parent.
        float previewX = previewView.getX() + previewView.getWidth() / 2f;
        float previewY = previewView.getY() + previewView.getHeight() / 2f;
        // Create focus components for preview area
        MeteringPoint autoFocusPreviewPoint = factory.createPoint(previewX, previewY, afWidthPercent);
        MeteringPoint autoExposurePreviewPoint = factory.createPoint(previewX, previewY, aeWidthPercent);
        // One action holds an autofocus point and a larger exposure point at the same centre, and
        // auto-cancel is turned off so the result is not reset after a timeout.
        FocusMeteringAction autoFocusAction =
                new FocusMeteringAction.Builder(autoFocusPreviewPoint, FocusMeteringAction.FLAG_AF)
                        .disableAutoCancel()
                        .addPoint(autoExposurePreviewPoint, FocusMeteringAction.FLAG_AE)
                        .build();
        // The result of this second action is delivered to a FocusCallback for this fragment on
        // the main thread.
        Futures.addCallback(camera.getCameraControl().startFocusAndMetering(autoFocusAction), new FocusCallback(this),
                androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor());

        return true;
    }

    /**
     * Hides both buttons and plays the hang-up speech, then asks for a restart after 4000 ms on
     * the main looper.
     */
    private void onExitButtonClick(View view) {
        setButtonsVisible(false, false);
        speech.startSpeak(R.raw.stt_video_call_hangup, R.string.stt_video_call_hangup_off);
        new Handler(Looper.getMainLooper()).postDelayed(this::restartVerification, 4000);

    }

    public final void restartVerification() {
        // Moves the shared session to RESTART_VERIFICATION.
        session.setState(IDVerifyState.RESTART_VERIFICATION);
    }

    /**
     * Builds a new list that keeps the input order and only the entries for which hasFlashUnit() is
     * true. An empty input gives an empty list.
     */
    public static List<CameraInfo> filterActiveUseCases(List<CameraInfo> useCases) {
        // Used as a camera filter by the back-lens selector built in onViewCreated.
        List<CameraInfo> activeUseCases = new ArrayList<>();
        for (CameraInfo useCase : useCases) {
            if (useCase.hasFlashUnit()) {
                activeUseCases.add(useCase);
            }
        }
        return activeUseCases;
    }

}
