/*
 * Holds one process-wide context for the game SDK: the application Context, creation time, a
 * unique id, a game id, the Gson instance and the SDK UI. Both ids are fetched at construction
 * through reflection. A class returned by ServerError.AuthFailureError supplies a provider through
 * its static ParseError(Context), and a named instance method on that provider returns the string.
 * Any failure aborts construction and is rethrown unchecked with reflective wrappers removed,
 * leaving the singleton unset so the next getInstance retries.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.Request$ResourceLocationType;
import com.netflix.mediaclient.util.eventAdded;

/**
 * Implements {@link PlatformClientContext}.
 */
public class GameAppContext implements PlatformClientContext {
    private static GameAppContext instance;

    private final Context context;
    private final long startTimeMillis;
    private final String uniqueId;
    private final Gson gson;
    private final SdkUiImpl sdkUi;
    private final String gameId;

    private GameAppContext(Context appContext, Gson gson) {
        try {
            if (appContext == null) {
                throw new IllegalArgumentException("appContext can't be null");
            }

            this.context = appContext;
            startTimeMillis = System.currentTimeMillis();

            // The id provider class is resolved and called reflectively.
            Object idProvider;
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // invoke with a null receiver succeeds only because ParseError is static; its
                // result is the receiver for the NetworkError call below.
                idProvider = ((Class<?>) com.netflix.mediaclient.b.ServerError.AuthFailureError(
                        45 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        72 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (char) Color.alpha(0)))
                        .getMethod("ParseError", Context.class).invoke(null, appContext);
            } catch (Throwable e) {
                // When the invoked method itself throws, invoke wraps that in an
                // InvocationTargetException; causeOf returns the exception the method threw.
                throw causeOf(e);
            }
            try {
                uniqueId = (String) ((Class<?>) com.netflix.mediaclient.b.ServerError.AuthFailureError(
                        62 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        176 - ExpandableListView.getPackedPositionType(0L),
                        (char) (11049 - TextUtils.getCapsMode("", 0, 0))))
                        .getMethod("NetworkError").invoke(idProvider);
            } catch (Throwable e) {
                throw causeOf(e);
            }

            Object gameIdProvider;
            try {
                gameIdProvider = ((Class<?>) com.netflix.mediaclient.b.ServerError.AuthFailureError(
                        45 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        72 - KeyEvent.keyCodeFromString(""),
                        (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                        .getMethod("ParseError", Context.class).invoke(null, appContext);
            } catch (Throwable e) {
                throw causeOf(e);
            }
            try {
                gameId = (String) ((Class<?>) com.netflix.mediaclient.b.ServerError.AuthFailureError(
                        62 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 176,
                        (char) (TextUtils.indexOf("", "", 0, 0) + 11049)))
                        .getMethod("NoConnectionError").invoke(gameIdProvider);
            } catch (Throwable e) {
                throw causeOf(e);
            }

            // Reached only after both ids resolved, so a failed lookup never passes a partial id
            // to eventAdded.NetworkError.
            eventAdded.NetworkError(appContext, "nf_game_unique_id", uniqueId);

            this.gson = gson;
            // Every other field is assigned by now, so SdkUiImpl receives a context whose getters
            // already return values.
            sdkUi = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
        } catch (Throwable e) {
            // Also catches the IllegalArgumentException above and each unwrapped cause;
            // sneakyThrow rethrows it unchanged, which lets the constructor throw checked
            // exceptions it does not declare.
            throw sneakyThrow(e);
        }
    }

    /**
     * Class-level lock, so concurrent first calls construct once. Later calls ignore the argument
     * entirely, even null; a null on the first call throws NullPointerException from
     * getApplicationContext before the constructor's own check.
     */
    public static synchronized GameAppContext getInstance(Context appContext) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so an Activity passed in
            // is not retained by the singleton.
            instance = new GameAppContext(appContext.getApplicationContext(), Request$ResourceLocationType.NetworkError());
        }
        return instance;
    }

    /**
     * Same as {@link #getInstance(Context)}.
     */
    public static GameAppContext ParseError(Context appContext) {
        return getInstance(appContext);
    }

    @Override
    public final String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public final long getStartTime() {
        return startTimeMillis;
    }

    public final String getGameId() {
        return gameId;
    }

    @Override
    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final Gson getGson() {
        return gson;
    }

    @Override
    public final SdkUiApi getSdkUi() {
        return sdkUi;
    }

    /**
     * Returns the cause of a reflective call failure, or the failure itself.
     */
    private static Throwable causeOf(Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
            return cause;
        }
        return e;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e), and the method never returns.
        throw (T) thrown;
    }
}
