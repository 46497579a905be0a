package com.netflix.mediaclient.util;

import java.util.List;

/**
 * HTTP header helpers.
 */
public final class send {
    private send() {
    }

    /**
     * The values of a header joined into one value, separated by ", "; null for no values.
     */
    public static String AuthFailureError(List<?> values) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
