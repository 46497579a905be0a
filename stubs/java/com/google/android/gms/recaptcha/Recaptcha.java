// Stand-in for the reCAPTCHA client of Google Play services (com.google.android.gms.recaptcha, not
// served): its calls run inside Play services, which this host lacks, so every task fails the way
// it does on a device without Play services (ApiException, API_NOT_CONNECTED).
package com.google.android.gms.recaptcha;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    /** The reCAPTCHA client for an activity. */
    public static Recaptcha getClient(Activity activity) {
        return new Recaptcha();
    }

    /** Opens a handle for a site key. */
    public Task<RecaptchaHandle> init(String siteKey) {
        return unavailable();
    }

    /** Runs an action and gives its token. */
    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return unavailable();
    }

    /** Closes a handle. */
    public Task<Boolean> close(RecaptchaHandle handle) {
        return unavailable();
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Play services are not available")));
    }
}
