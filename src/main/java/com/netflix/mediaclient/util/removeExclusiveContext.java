package com.netflix.mediaclient.util;

import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

/**
 * String helpers: emptiness checks, null-safe equality, formatting and HTML text.
 */
public final class removeExclusiveContext {
    /**
     * Line separator put between the parts of a message.
     */
    public static final String AuthFailureError = "\n";

    private removeExclusiveContext() {
    }

    /**
     * True when the string has at least one character.
     */
    public static boolean AuthFailureError(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * True when the string is null or has no characters.
     */
    public static boolean NoConnectionError(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean NetworkError(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * String.format in a fixed locale; without arguments the format is returned as it is.
     */
    public static String JSONException(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        return String.format(Locale.US, format, args);
    }

    /**
     * The text of an HTML string with its markup turned into spans.
     */
    public static Spanned JSONException(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
