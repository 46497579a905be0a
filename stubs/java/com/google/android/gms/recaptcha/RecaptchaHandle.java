// Stand-in for the reCAPTCHA handle of Google Play services (not served): only Play services
// open one, so none exists on this host.
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {

    private RecaptchaHandle() {
    }
}
