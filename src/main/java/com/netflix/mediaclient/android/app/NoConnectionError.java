package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Base of the statuses: a code, an optional message and whether the message is shown.
 */
public abstract class NoConnectionError implements Status {
    protected StatusCode statusCode;
    protected String message;
    protected boolean showMessage;
    protected Throwable cause;

    protected NoConnectionError(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public StatusCode ParseError() {
        return statusCode;
    }

    @Override
    public boolean NoConnectionError() {
        return statusCode.AuthFailureError();
    }

    @Override
    public boolean JSONException() {
        return !statusCode.AuthFailureError();
    }

    @Override
    public boolean AuthFailureError() {
        return showMessage;
    }

    @Override
    public String NetworkError() {
        return message;
    }

    /**
     * Two statuses with the same code are equal, so a status built for an answer matches the
     * shared constant of its code.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Status && statusCode == ((Status) other).ParseError();
    }

    @Override
    public int hashCode() {
        return statusCode.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{statusCode=" + statusCode + "(" + statusCode.getValue() + ")"
                + (message != null ? ", message=" + message : "")
                + (cause != null ? ", cause=" + cause : "") + "}";
    }
}
