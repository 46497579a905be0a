package com.netflix.nfgsdk.internal.storage;

import android.database.Cursor;
import android.net.Uri;

import com.netflix.mediaclient.Log;

/**
 * Base of the store readers: reads the store from every registered content provider and hands
 * the first response that the callback accepts to the callback, or null when none does.
 */
public abstract class NetworkError extends NoConnectionError {
    private final NgpStoreApi.NetworkError callback;

    public NetworkError(final ParseError storage, final NgpStoreApi.NetworkError callback) {
        super(storage);
        this.callback = callback;
    }

    /**
     * Reads the store on the executor.
     */
    @SuppressWarnings("unchecked")
    public final void readFromStore() {
        executor.execute(() -> {
            Object result = null;
            for (final Uri uri : uris()) {
                Object blob = null;
                try (Cursor cursor = context().getContentResolver()
                        .query(uri, new String[]{ParseError()}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        String value = cursor.getString(0);
                        if (value != null) {
                            blob = NoConnectionError(value);
                        }
                    }
                } catch (final Exception e) {
                    Log.ParseError("nf_ngpStoreRead", e, "readStore failed for " + uri);
                }
                if (blob != null && callback.isResponseValid(blob)) {
                    result = blob;
                    break;
                }
            }
            callback.onNgpStoreReadDone(result);
        });
    }

    /**
     * The name of the store.
     */
    public abstract String ParseError();

    /**
     * Deserializes the stored text.
     */
    public abstract Object NoConnectionError(String str);
}
