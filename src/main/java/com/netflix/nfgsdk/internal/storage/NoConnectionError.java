package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * All the classes which need to read or write to content providers should extend this class.
 */
public abstract class NoConnectionError {
    /**
     * Field for saving ngp context.
     */
    protected final PlatformClientContext clientContext;

    /**
     * Executor for schedule task execution.
     */
    protected final ExecutorService executor;

    /**
     * ParseError used to create this instance of storage.
     */
    private final ParseError parseError;

    /**
     * Constructor.
     *
     * @param platformClientContext storage setup to save and fetch data with.
     */
    public NoConnectionError(final ParseError platformClientContext) {
        // The executor and context both come from the ParseError given here, so every subclass
        // shares them.
        this.clientContext = platformClientContext.JSONException;
        this.executor = platformClientContext.AuthFailureError;
        // The ParseError is kept, not copied, because uris() asks it for the current list on every
        // call.
        this.parseError = platformClientContext;
    }

    /**
     * Gets the context.
     *
     * @return context
     */
    protected final Context context() {
        return this.clientContext.JSONException();
    }

    /**
     * Obtains the package name of the app which instantiated this class.
     *
     * @return String - package name of the app which initialized this class.
     */
    protected final String packageName() {
        // This is the package of the app that created this instance, and it is logged as the
        // caller.
        return this.clientContext.JSONException().getPackageName();
    }

    /**
     * Gets a list of uris for which store related instance is registered. These are the content provider uris.
     *
     * @return List of Uri - registered uris.
     */
    protected final List<Uri> uris() {
        return this.parseError.JSONException();
    }
}
