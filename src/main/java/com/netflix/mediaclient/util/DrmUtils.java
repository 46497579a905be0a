/*
 * Static DRM helpers: report a fixed L3 security level, force a DRM object's securityLevel
 * property to "L3", decide an ESN migration state by comparing two ESNs from a provider, and log
 * an ESN through eventAdded.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.c.a.JSONException;
import com.netflix.mediaclient.service.deviceauth.AuthFailureError;
import com.netflix.mediaclient.service.deviceauth.esn.NoConnectionError;

import java.util.UUID;

public final class DrmUtils {
    private static String tag = "nf_MediaDrmUtils";
    /**
     * Shared from JSONException's NoConnectionError constant rather than defined here.
     */
    public static final UUID WIDEVINE_UUID = JSONException.NoConnectionError;

    /**
     * Returns WIDEVINE_L3 on every call; no device query is made.
     */
    public static synchronized com.netflix.mediaclient.service.deviceauth.a.values getSecurityLevel() {
        return com.netflix.mediaclient.service.deviceauth.a.values.WIDEVINE_L3;
    }

    public static void forceL3SecurityLevel(JSONException drm) {
        if (drm == null)
            throw new IllegalStateException("MediaDrm is null");
        Log.JSONException(tag, "Forcing L3 security level...");
        drm.JSONException("securityLevel", "L3");
    }

    /**
     * Migration is reported only when the current ESN is non-null and differs from the provider's
     * other ESN, e.g. "A" versus "B". A null provider, a null current ESN, or equal values all
     * give NO_ESN_MIGRATION_L3.
     */
    public static AuthFailureError getEsnMigrationState(NoConnectionError esnProvider) {
        if (esnProvider == null)
            return AuthFailureError.NO_ESN_MIGRATION_L3;
        String currentESN = esnProvider.valueOf();
        String fxZeroESN = esnProvider.Request$ResourceLocationType();
        if (currentESN != null && !currentESN.equals(fxZeroESN))
            return AuthFailureError.ESN_MIGRATION_L3_2_L3;
        return AuthFailureError.NO_ESN_MIGRATION_L3;
    }

    public static void logEsn(Context ctx, String esn) {
        eventAdded.NetworkError(ctx, "nf_drm_esn", esn);
    }
}
