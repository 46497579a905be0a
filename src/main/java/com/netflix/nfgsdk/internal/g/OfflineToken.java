/*
 * Keeps an offline token and its expiry time in memory and stores the token under the preference
 * key pref_ngp_offlinetoken. save and load both derive the expiry by reflectively calling a static
 * NoConnectionError(String) method on a class returned by ServerError.AuthFailureError, and they
 * set the fields only after that call succeeds. clear empties memory and writes null for the key.
 * isValid only compares the expiry with the wall clock.
 */
package com.netflix.nfgsdk.internal.g;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.b.ServerError;
import com.netflix.mediaclient.util.eventAdded;

class OfflineToken {

    /**
     * -1 means no expiry is known; load reads storage only while the field holds this value.
     */
    public long expiryTimeMs = -1;

    public String token = "";

    OfflineToken() {
    }

    /*
     * Check if the offline token is valid by looking at the expiry time
     */
    public boolean isValid() {
        long currentTime = System.currentTimeMillis();
        // Any expiry of zero or less counts as valid, so a fresh or cleared instance reports true.
        // Example: expiry 1000 with current time 1500 returns false.
        if (this.expiryTimeMs > 0 && currentTime > this.expiryTimeMs) {
            Log.AuthFailureError("nf_gameSession", "isValid offline token expired offlineTokenExpiryTimeMs=%d, currentTime=%d", this.expiryTimeMs, currentTime);
            return false;
        }

        Log.ParseError("nf_gameSession", "isValid yes");
        return true;
    }

    /*
     * Clear the offline token
     */
    public void clear(Context context) {
        this.token = "";
        this.expiryTimeMs = -1;
        eventAdded.NetworkError(context, "pref_ngp_offlinetoken", null);
    }

    public void load(Context context) {
        // If storage holds no token, the expiry stays -1 and the next call reads storage again.
        if(this.expiryTimeMs == -1) {
            String offlineToken = eventAdded.AuthFailureError(context, "pref_ngp_offlinetoken", null);
            if (offlineToken != null) {
                long expiry;
                // Resolve the token's expiry time reflectively
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class<?> tokenClass = (Class<?>) ServerError.AuthFailureError(Color.blue(0) + 43,
                            331 - KeyEvent.normalizeMetaState(0),
                            (char) (47737 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                    // getDeclaredMethod, unlike the getMethod used in save, finds only methods
                    // declared on that class itself; invoking with a null receiver requires a
                    // static method.
                    expiry = (Long) tokenClass.getDeclaredMethod("NoConnectionError", String.class)
                            .invoke(null, new Object[]{offlineToken});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                this.expiryTimeMs = expiry;
                this.token = offlineToken;
            }
        }
    }

    /*
     * Save the offline token
     */
    public void save(Context context, String offlineToken) {
        // A null token is ignored and leaves storage and fields as they were.
        if (offlineToken != null) {
            // Storage is written before the expiry is computed, so if the reflective call throws,
            // the new token stays stored while the fields keep their old values.
            eventAdded.NetworkError(context, "pref_ngp_offlinetoken", offlineToken);
            long expiry;
            // Resolve the token's expiry time reflectively
            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                Class<?> tokenClass = (Class<?>) ServerError.AuthFailureError(
                        43 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        332 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (char) (47736 - Color.argb(0, 0, 0, 0)));
                expiry = (Long) tokenClass.getMethod("NoConnectionError", String.class)
                        .invoke(null, new Object[]{offlineToken});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            this.expiryTimeMs = expiry;
            this.token = offlineToken;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
