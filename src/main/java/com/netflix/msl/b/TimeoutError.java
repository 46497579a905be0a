package com.netflix.msl.b;

import java.util.Set;

public final class TimeoutError {

    public TimeoutError(final NetworkError controller, final JSONException exception) {
        // The result of this call is discarded, and controller is not kept after the constructor
        // returns.
        controller.AuthFailureError();
        this.exception = exception;
    }
    
    public final Set<com.netflix.msl.i.NetworkError> AuthFailureError() {
        return exception.EventSender();
    }
    
    /**
     * Forwards the call when a registered sender matches the name and both flags.
     * 
     * @return true if a matching sender was found.
     */
    public final boolean ParseError(final String queueName, final boolean status, final boolean authentication) {
        // The first sender that matches ends the search, so the call is forwarded at most once,
        // with the caller's arguments.
        for (final com.netflix.msl.i.NetworkError iface : exception.EventSender()) {
            if (iface.JSONException().equals(queueName) && iface.Request$ResourceLocationType() == status && iface.ServerError() == authentication) {
                exception.ParseError(queueName, status, authentication);
                return true;
            }
        }
        return false;
    }
    
    private final JSONException exception;
}
