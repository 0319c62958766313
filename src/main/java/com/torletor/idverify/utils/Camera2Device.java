/*
 * Reads each camera's fixed characteristics from the camera service, either to write a summary to
 * the log or to pick a back camera id. The constructor takes the CameraManager from the given
 * context. Each public method walks cameraManager.getCameraIdList() again on every call, so
 * nothing is cached between calls. getCameraCharacteristics only writes lines through the shared
 * LogTxn instance and returns nothing, while selectBackCamera returns an id string or null.
 */
package com.torletor.idverify.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.util.SizeF;

import com.torletor.idverify.activitylog.LogTxn;

public class Camera2Device {

    public LogTxn logger = LogTxn.getInstance();
    public final String tag = Camera2Device.class.getSimpleName();
    public CameraManager cameraManager = null;
    /**
     * Boxed copies of the lens-facing constants, compared with the Integer read from LENS_FACING
     * in both scans.
     */
    public static Integer FRONT_FACING = CameraCharacteristics.LENS_FACING_FRONT;
    public static Integer BACK_FACING = CameraCharacteristics.LENS_FACING_BACK;

    public Camera2Device(Context context) {
        cameraManager = (CameraManager) context.getSystemService(context.CAMERA_SERVICE);
    }

    public void getCameraCharacteristics() throws CameraAccessException {

        for (String id : cameraManager.getCameraIdList()) {

            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);

            // The supported hardware level is mapped to a label, and any level not matched below
            // is logged as UNKNOWN followed by its raw number in brackets.
            Integer hardwareSupportLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

            String HWSupport = "";
            if(hardwareSupportLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                HWSupport = "LEGACY";
            } else if(hardwareSupportLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                HWSupport = "LIMITED";
            } else if(hardwareSupportLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
                HWSupport = "FULL";
            } else if (hardwareSupportLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                HWSupport = "LEVEL_3";
            } else {
                HWSupport = "UNKNOWN (" + hardwareSupportLevel + ")";
            }

            Integer facingLevel = characteristics.get(CameraCharacteristics.LENS_FACING);
            String facing = "Back";
            // Any facing other than front, external lenses included, is labelled Back.
            if(facingLevel == FRONT_FACING) {
                facing = "Front";
            } else {
                facing = "Back";
            }

            boolean isFlashAvailable = characteristics.get(characteristics.FLASH_INFO_AVAILABLE);

            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            int afCVM = 0;

            // A null or empty mode list, or a list that holds only mode 0 (autofocus off), counts
            // as no autofocus. Otherwise afCVM becomes 1 only if continuous-video autofocus is
            // among the modes.
            if (afModes == null || afModes.length == 0 || (afModes.length == 1 && afModes[0] == 0)) {
                afCVM = 0;
            } else {
                for (int i = 0; i < afModes.length; i++) {
                    if (afModes[i] == CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                        afCVM = 1;
                    }
                }
            }

            logger.i(tag, "Camera Id : " + id + " Facing : " + facing + " HW Support : " + HWSupport + " Flash : " + isFlashAvailable + " AF CVM : " + Integer.toString(afCVM));

            //Camera Parameters
            SizeF sensorSize = characteristics.get(characteristics.SENSOR_INFO_PHYSICAL_SIZE);
            float[] focalLengths = characteristics.get(characteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);

            // The field of view for each focal length is 2·atan(half sensor side / focal length).
            // For example, a 6.4 × 4.8 mm sensor at 4.0 mm gives 2·atan(0.8) ≈ 77.3°, logged as
            // 77, and 2·atan(0.6) ≈ 61.9°, logged as 61, because the int cast truncates.
            float width = sensorSize.getWidth() * 0.5f;
            float height = sensorSize.getHeight() * 0.5f;
            for (int i = 0; i < focalLengths.length; ++i) {
                float focalLength = focalLengths[i];
                int hAngle = (int)Math.toDegrees(2.0 * Math.atan(width / focalLength));
                int vAngle = (int)Math.toDegrees(2.0 * Math.atan(height / focalLength));
                logger.i(tag,  "Sensor : " + sensorSize.toString() + " FocalLength["+ i + "] : " + Float.toString(focalLength) + " H.Angle : " + Integer.toString(hAngle) + " V.Angle : " + Integer.toString(vAngle));
            }

            //Sizes
            StreamConfigurationMap configs = characteristics.get(characteristics.SCALER_STREAM_CONFIGURATION_MAP);
            int maxWidth = 0;
            int maxHeight = 0;
            int maxFrameSize = 0;
            // The frame bytes for each YUV_420_888 output size use the NV21 depth of 12 bits per
            // pixel. For example, 1920 × 1080 gives 1920·1080·12/8 = 3,110,400 bytes.
            int bitperpixel = android.graphics.ImageFormat.getBitsPerPixel(ImageFormat.NV21);
            for(Size size : configs.getOutputSizes(ImageFormat.YUV_420_888)) {

                int w = size.getWidth();
                int h = size.getHeight();
                int frameSize = ((w*h*bitperpixel) / 8);

                // The strict comparison keeps the first listed size when two sizes have equal
                // frame bytes.
                if(frameSize > maxFrameSize) {

                    maxFrameSize = frameSize;
                    maxWidth = w;
                    maxHeight = h;
                }
            }

            logger.i(tag, "Max Width : " + maxWidth + " Max Height : " + maxHeight + "  Max Frame Size : " + maxFrameSize);
        }
    }

    /**
     * Returns the id of a back-facing camera that reports a flash, falls back to any back-facing
     * camera, and returns null when no camera faces back. Neither loop breaks on a match, so in
     * each pass the last matching id in getCameraIdList wins.
     */
    public String selectBackCamera() throws CameraAccessException {

        String selectedCamera = null;
        for (String id : cameraManager.getCameraIdList()) {

            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            boolean isFlashAvailable = characteristics.get(characteristics.FLASH_INFO_AVAILABLE);

            Integer facingLevel = characteristics.get(CameraCharacteristics.LENS_FACING);
            if(facingLevel == BACK_FACING) {
                if(isFlashAvailable) {
                    selectedCamera = id;
                }
            }
        }

        // The second pass runs only when no back camera with a flash was found.
        if(selectedCamera == null) {
            for (String id : cameraManager.getCameraIdList()) {

                Integer facingLevel = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if(facingLevel == BACK_FACING) {
                    selectedCamera = id;
                }
            }
        }

        return selectedCamera;
    }
}
