/*
 * Creates a VdrLocationAlgoWrapper and a configuration object from the given context at
 * construction, and holds a started flag plus retry and error counters. The wrapper sits in a
 * static field, so each new instance replaces the one every instance sees.
 */
package vdr;

import android.content.Context;

import com.huawei.location.c_2;
import com.huawei.location.dC;
import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper;

/**
 * 航迹推算部分逻辑实现类
 */
public final class VdrLocationManager {
    public static VdrLocationAlgoWrapper algoWrapper;

    public final c_2 locationConfig;

    public volatile boolean started = false;

    public int retryCount = 0;

    public int errorCount = 0;

    public VdrLocationManager(Context context, String business) {
        algoWrapper = VdrLocationAlgoWrapper.a(context, business);
        locationConfig = c_2.a(context, dC.VDR);
    }

}
