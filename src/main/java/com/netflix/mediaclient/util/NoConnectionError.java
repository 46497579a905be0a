package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Play Store helpers.
 */
public final class NoConnectionError {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private NoConnectionError() {
    }

    /**
     * An intent that opens the Play Store page of the package, or null when the Play Store cannot
     * open it.
     */
    public static Intent NoConnectionError(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(PLAY_STORE_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
