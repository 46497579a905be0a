package com.netflix.mediaclient.util.a;

import android.content.Context;

import com.netflix.mediaclient.util.eventAdded;

/**
 * Clears the stored account state, which belongs to one API environment, when the environment
 * changes.
 */
public final class JSONException {
    /**
     * Preferences that hold the signed-in account, its profiles, the offline token and the config
     * fetched from the old environment.
     */
    private static final String[] ACCOUNT_KEYS = {
            "useragent_user_data",
            "useragent_userprofiles_data",
            "useragent_current_profile_id",
            "pref_ngp_offlinetoken",
            "ngpSdkConfig",
            "nf_push_token",
    };

    private JSONException() {
    }

    /**
     * Removes the stored account state, then runs onCleared when given.
     */
    public static void AuthFailureError(Context context, Runnable onCleared) {
        for (String key : ACCOUNT_KEYS) {
            eventAdded.NetworkError(context, key);
        }
        eventAdded.NetworkError(context);
        if (onCleared != null) {
            onCleared.run();
        }
    }
}
