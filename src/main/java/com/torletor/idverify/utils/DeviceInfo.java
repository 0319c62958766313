package com.torletor.idverify.utils;

import android.os.Build;

/** The device's name as the verification logs it: maker and model. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceName() {
        String model = Build.MODEL;
        return model.startsWith(Build.MANUFACTURER) ? model : Build.MANUFACTURER + " " + model;
    }
}
