package com.netflix.mediaclient.util;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;

public final class EventSender {

    private EventSender() {
    }

    static {
        // Walks the current stack up to this class's frame; the position is not used
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        for (StackTraceElement stack : stacks)
            if (stack.getClassName().equals(EventSender.class.getName()))
                break;
    }

    /**
     * Returns true if the event is missing or older than the given age, in which case it should be dropped.
     * 
     * @param event
     * @param dropIfAgeOlder maximum age in milliseconds
     * @return true if the event should be dropped
     */
    public static boolean isExpired(com.netflix.mediaclient.util.e.ParseError.NoConnectionError event, long dropIfAgeOlder) {
        // A null event counts as expired, so callers drop it instead of sending it.
        if (event == null)
            return true;

        // The value from NetworkError() is the event's creation time in milliseconds, so an event
        // created at 1,000,000 with an allowed age of 3,600,000 expires at 4,600,000.
        long dropTime = event.NetworkError() + dropIfAgeOlder;
        // Uses >=, so an event exactly at its age limit is dropped.
        if (System.currentTimeMillis() >= dropTime) {
            // Hours in this message are truncated: 5,400,000 ms prints as 1.
            if (Log.NoConnectionError())
                Log.JSONException("nf_log",
                        "Drop event created " + ((System.currentTimeMillis() - event.NetworkError()) / 3600000L)
                                + " hours ago. Older than " + (dropIfAgeOlder / 3600000L) + " hours.");
            return true;
        }
        return false;
    }

    /**
     * Logs an out-of-memory error as a handled exception event.
     * 
     * @param cause
     */

    public static void logHandledException(OutOfMemoryError cause) {

        // Free some memory before building the report
        System.gc();

        // Catches Throwable because memory is already short here, so any failure, including
        // another OutOfMemoryError, is logged and swallowed.
        try {
            Data handledException = ExtCLUtils.toError("handledException", null, cause);
            // When toError returns null, nothing is logged.
            if (handledException != null)
                com.netflix.cl.Logger.INSTANCE.logEvent(new ExceptionOccurred(false, handledException
                        .toJSONObject().toString()));
        } catch (Throwable t) {
            Log.ParseError("nf_log", t, "Failed to add handled exception, just drop it!");
        }
    }

}
