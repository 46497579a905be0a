package com.netflix.mediaclient.util;

import android.content.Intent;

/**
 * A deep link shared by the streaming app, as read by {@link DeepLinkSharedContext#fromIntent}.
 */
public final class start {
    /** The source app. */
    public final String ParseError;
    /** The shared uuid. */
    public final String JSONException;

    private start(String source, String sharedUuid) {
        this.ParseError = source;
        this.JSONException = sharedUuid;
    }

    /**
     * The deep link of the intent, or null when it carries none from the streaming app.
     */
    public static start ParseError(Intent intent) {
        DeepLinkSharedContext context = DeepLinkSharedContext.fromIntent(intent);
        return context == null ? null : new start(context.source, context.sharedUuid);
    }

    @Override
    public String toString() {
        return "start{source='" + ParseError + "', uuid='" + JSONException + "'}";
    }
}
