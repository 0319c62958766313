package com.valrevia.evvotra.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What the verification session tells the back office about the device: its name, its Android
 * version and whether it has an NFC reader for the identity card's chip.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The maker and the model, e.g. "Google Pixel 7"; the model alone when it starts with the maker's name. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return (manufacturer + " " + model).trim();
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean deviceHasNFC(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }
}
