// Stand-in for the reCAPTCHA action of Google Play services (not served): the action's name.
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {

    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
