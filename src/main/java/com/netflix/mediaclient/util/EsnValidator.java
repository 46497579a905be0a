/*
 * Checks whether an entity may use an authentication scheme, using the ESN fixed at construction,
 * and throws MslEntityAuthException when it may not. Two schemes require the entity to match that
 * ESN, and two others are accepted for any entity. A static helper also reports usable space in a
 * directory.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.e.ServerError;

import java.io.File;

public final class EsnValidator implements com.netflix.msl.f.ParseError {
    private final String esn;

    /**
     * Returns 0 for a null, missing or non-directory file and logs whether the file exists;
     * otherwise it returns usable bytes.
     */
    public static long getAvailableSpace(File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            Log.NoConnectionError("nf_FileUtils", "Not directory or does not exists " + (file != null && file.exists()));
            return 0;
        }
        return file.getUsableSpace();
    }

    /**
     * Whitespace-only input is rejected, but the ESN is stored untrimmed, so the later equality
     * check compares against the original string, spaces included.
     */
    public EsnValidator(String esn) {
        if (esn == null || "".equals(esn.trim())) {
            throw new IllegalArgumentException("ESN missing!");
        }
        this.esn = esn;
    }

    /**
     * ServerError.JSONException and Request$ResourceLocationType.Request pass only when the entity
     * string exactly equals the stored ESN. NetworkError and values pass for any entity, and every
     * other scheme throws with the entity and scheme name in the message.
     */
    @Override
    public final void NetworkError(String entity, ServerError scheme) throws MslEntityAuthException {
        boolean supported;
        if (scheme == ServerError.JSONException
                || scheme == com.netflix.msl.e.Request$ResourceLocationType.Request) {
            // These schemes must present this device's ESN
            supported = esn.equals(entity);
        } else {
            supported = scheme == com.netflix.msl.e.Request$ResourceLocationType.NetworkError
                    || scheme == com.netflix.msl.e.Request$ResourceLocationType.values;
        }
        if (!supported) {
            throw new MslEntityAuthException(com.netflix.msl.AuthFailureError.getErrorReporter,
                    "Authentication Scheme for Device Type Not Supported " + entity
                            + ":" + scheme.NoConnectionError());
        }
    }

}
