package com.netflix.nfgsdk.internal.storage;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Storage setup shared by the store readers and writers: the client context, one executor, and
 * the content providers that hold the stores.
 */
public final class ParseError {
    /**
     * The action that the apps sharing these stores declare on their store provider.
     */
    public static final String ACTION_NGP_STORE = "com.netflix.mediaclient.ngp.STORE";

    final PlatformClientContext JSONException;
    final ExecutorService AuthFailureError;

    public ParseError(PlatformClientContext clientContext) {
        this.JSONException = clientContext;
        this.AuthFailureError = Executors.newSingleThreadExecutor();
    }

    /**
     * The provider uris of every installed app that shares the stores, this app's own included;
     * looked up anew on each call, so apps installed later are found.
     */
    final List<Uri> JSONException() {
        List<Uri> uris = new ArrayList<>();
        List<ResolveInfo> providers = JSONException.JSONException().getPackageManager()
                .queryIntentContentProviders(new Intent(ACTION_NGP_STORE), 0);
        for (ResolveInfo info : providers) {
            if (info.providerInfo != null && info.providerInfo.authority != null) {
                uris.add(Uri.parse("content://" + info.providerInfo.authority));
            }
        }
        return uris;
    }
}
