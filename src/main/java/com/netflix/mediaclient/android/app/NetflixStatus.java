package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * A status with setters for its message, its show-message flag and the error behind it.
 */
public class NetflixStatus extends NoConnectionError {
    public NetflixStatus(StatusCode statusCode) {
        super(statusCode);
    }

    /**
     * Sets whether the message is shown to the user.
     */
    public void AuthFailureError(boolean showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * Sets the message.
     */
    public void NetworkError(String message) {
        this.message = message;
    }

    /**
     * Records the error (a network error) that led to this status.
     */
    public void NetworkError(Throwable error) {
        this.cause = error;
    }
}
