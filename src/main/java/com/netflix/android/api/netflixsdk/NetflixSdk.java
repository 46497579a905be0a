package com.netflix.android.api.netflixsdk;

import android.app.Activity;

import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.games.events.InGameEvent;
import com.netflix.games.util.Callback;

/**
 * The central SDK object handed out by {@link com.netflix.android.api.common.NetflixSdkComponents#getNetflixSdk()}.
 */
public interface NetflixSdk {

    /**
     * Checks the player's sign-in, profile and game access; the SDK shows its own screens where the
     * player must act, and tells the callback when the player may play.
     */
    void checkUserAuth(CheckUserAuthCallback callback);

    /**
     * Shows the games-menu access button over activity: 1 top left, 2 top right, 3 bottom left,
     * 4 bottom right, 5 the right edge; any other location top right.
     */
    void showNetflixAccessButton(Activity activity, int location);

    void hideNetflixAccessButton();

    /**
     * Logs an event of the game's play. Throws IllegalArgumentException when its data exceeds
     * 8000 bytes.
     */
    void logInGameEvent(InGameEvent event);

    void fetchPlayerAuthorizationCode(Callback<PlayerAuthorizationCodeResult> callback);

    /**
     * The game's crash reporter, used instead of the SDK's own.
     */
    void registerCrashReporter(com.netflix.mediaclient.service.c.NoConnectionError crashReporter);

    CrashReporterConfig getCrashReporterConfig();

    /**
     * Receives the result of checkUserAuth: its status code and a reason for the log.
     */
    interface CheckUserAuthCallback extends com.netflix.nfgsdk.internal.NetworkError.NetworkError_2 {
    }
}
