// Stand-in for the reCAPTCHA result of Google Play services (not served): the token an action gives.
package com.google.android.gms.recaptcha;

public final class RecaptchaResultData {

    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
