package com.netflix.mediaclient.c.a;

import android.media.MediaDrm;

import java.util.UUID;

/**
 * Wrapper of a {@link MediaDrm} session of the device's DRM.
 */
public final class JSONException {
    /**
     * The Widevine DRM scheme.
     */
    public static final UUID NoConnectionError = new UUID(0xedef8ba979d64aceL, 0xa3c827dcd51d21edL);

    private final MediaDrm drm;

    public JSONException(MediaDrm drm) {
        this.drm = drm;
    }

    /**
     * Sets a string property of the DRM.
     */
    public void JSONException(String name, String value) {
        drm.setPropertyString(name, value);
    }
}
