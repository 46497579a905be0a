package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.netflix.mediaclient.Log;

/**
 * Base class for content that is persisted into content providers.
 * Subclasses override {@link #NetworkError()}, which is the store that needs to be changed
 * (basically a content provider field), and {@link #JSONException(Object)}, which converts the model into a string.
 */
public abstract class AuthFailureError<T> extends NoConnectionError {
    /**
     * Data contains the content that the subclasses caches.
     */
    private T data;

    /**
     * Constructor.
     *
     * @param platformClientContext storage setup to save and fetch data with.
     * @param data                  Data contains the content that the subclasses caches.
     */
    public AuthFailureError(final ParseError platformClientContext, final T data) {
        super(platformClientContext);
        this.data = data;
    }

    /**
     * Writes the data back to all the registered content providers.
     */
    public final void writeToStore() {
        // Key and value are computed once, on the executor rather than the caller's thread, and
        // shared by every uri's update, so data is serialized only once per write.
        executor.execute(() -> {
            final String key = NetworkError();
            final String value = JSONException(data);

            for (final Uri uri : uris()) {
                // Each uri gets its own task, so an exception for one provider never stops the
                // updates to the others.
                executor.execute(() -> {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(key, value);
                    // -1 marks a failed write in the log, since a successful update returns a row
                    // count of zero or more.
                    int result = -1;
                    // The unstable client lets a dying provider process surface as an exception
                    // here. If no provider is found, the null client makes update throw, and the
                    // catch absorbs it.
                    try (final ContentProviderClient contentProviderClient = context().getContentResolver()
                            .acquireUnstableContentProviderClient(uri)) {
                        result = contentProviderClient.update(uri, contentValues, null, null);
                    } catch (final Exception e) {
                        // Failures are ignored; the result stays -1.
                    }
                    // The serialized data is only logged when this check passes.
                    if (Log.NoConnectionError()) {
                        Log.AuthFailureError("nf_ngpStoreWrite",
                                "writeStore thread=%s store=%s caller=%s uri=%s data=%s result=%d",
                                Thread.currentThread().getName(),
                                NetworkError(), packageName(), uri, value, result);
                    }
                });
            }
        });
    }

    /**
     * The name of the content provider store.
     *
     * @return String - content provider name.
     */
    protected abstract String NetworkError();

    /**
     * Serializes the data.
     *
     * @param data Data model of the content that is stored in content providers.
     * @return String - serialized version of the data.
     */
    protected abstract String JSONException(T data);
}
