package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory of the device.
 */
public final class canSendEvent {
    private canSendEvent() {
    }

    /**
     * Total memory of the device in MB; 0 when it cannot be read.
     */
    public static long Request(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem / (1024L * 1024L);
    }
}
