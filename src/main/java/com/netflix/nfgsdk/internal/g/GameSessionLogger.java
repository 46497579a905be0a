/*
 * Decides when gameplay counts as started or stopped for logging, and drives the msl logger's
 * start, stop, reset and heartbeat calls to match. Three inputs feed it: foreground and background
 * calls, Netflix UI shown and hidden callbacks on uiListener, and updateGameState on sign-in,
 * sign-out or a profile switch. These inputs share the flags below, and gameInProgress guards
 * every start and stop so the two alternate. A heartbeat Runnable on the manager's looper fires
 * once a minute while the app is in the foreground, and state changes are logged as
 * AppStateChanged events with the logger's session id.
 */
package com.netflix.nfgsdk.internal.g;

import android.os.Handler;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameSessionLogger {

    private final Handler handler;
    private final com.netflix.msl.client.f.NetworkError logger;
    /**
     * Heartbeat period of 60 000 ms; it is static, so every instance uses the same value.
     */
    private static long heartbeatIntervalMs = TimeUnit.SECONDS.toMillis(60);
    /**
     * A single shared Runnable instance, so removeCallbacks in sendHeartbeat matches every copy
     * that was posted.
     */
    private final Runnable heartbeatRunnable = this::sendHeartbeat;
    /**
     * True while the game, not the Netflix UI, is on top; it is cleared only when showing the
     * Netflix UI actually stops a running game.
     */
    private AtomicBoolean gameUiOnTop = new AtomicBoolean(false);
    private boolean netflixUiOnTop;
    private boolean profileActivated;
    /**
     * True between a logger.start() and the next logger.stop(); each start and stop path checks it
     * first.
     */
    private AtomicBoolean gameInProgress = new AtomicBoolean(false);
    private com.netflix.nfgsdk.a.AuthFailureError uiEvents;
    private UserAgent userAgent;
    private boolean appInForeground;
    private com.netflix.mediaclient.android.app.AuthFailureError appLifecycle;

    public GameSessionLogger( com.netflix.mediaclient.service.JSONException manager,
                             com.netflix.msl.client.f.NetworkError logger) {
        this.logger = logger;
        this.handler = new Handler(manager.AuthFailureError().getLooper());
        this.appLifecycle = manager.ParseError();
        this.uiEvents = manager.NetworkError();
        // Field initializers run before the constructor body, so uiListener, declared further
        // down, is already set here.
        uiEvents.NetworkError(uiListener);
        userAgent = manager.NoConnectionError(UserAgent.class);
        profileActivated = userAgent.isCurrentProfileActivated();
        appInForeground = appLifecycle.ParseError();
        Log.NoConnectionError("nf_gameSession_logging", "User signed in: %b, app in foreground: %b", profileActivated, appInForeground);
        // Gameplay starts at once only with an activated profile and a foregrounded app; otherwise
        // a later callback may start it.
        if (profileActivated && appInForeground) {
            Log.JSONException("nf_gameSession_logging", "SDK started:: Game started for logging purpose");
            gameUiOnTop.set(true);
            Log.NoConnectionError("nf_gameSession_logging", "%s:: Game started for logging purpose...", "reportInitState");
            logger.start();
            gameInProgress.set(true);
        }
        // The first heartbeat runs immediately; if the app is in the background, that run simply
        // ends the chain, and onForeground posts it again.
        handler.post(heartbeatRunnable);
        AppStateType appStateType = appLifecycle.ParseError() ? AppStateType.foregrounded : AppStateType.backgrounded;
        Logger.INSTANCE.logEvent(new AppStateChanged(logger.sessionId(), appStateType, AppStateType.none));
    }

    private void sendHeartbeat() {
        // Drops any other pending copy, so when onForeground posts while a chain is already
        // scheduled, the two collapse into one.
        handler.removeCallbacks(heartbeatRunnable);
        if (appLifecycle.ParseError()) {
            // report heart beat when app is on foreground
            Logger.INSTANCE.logEvent(new AppHeartbeat());
            logger.heartbeat();
            // post heart beat every minute
            handler.postDelayed(heartbeatRunnable, heartbeatIntervalMs);
        }
    }

    public final void onForeground() {
        profileActivated = userAgent.isCurrentProfileActivated();
        Log.JSONException("nf_gameSession_logging", "AppStateChanged:: Changing app state from background to foreground");
        appInForeground = true;
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        Logger.INSTANCE.logEvent(new AppStateChanged(logger.sessionId(), AppStateType.foregrounded, AppStateType.backgrounded));
        // post heart beat every minute
        handler.postDelayed(heartbeatRunnable, heartbeatIntervalMs);
        // Restarts only if the game UI was on top; if the Netflix UI stopped play, its hidden
        // callback starts play again instead.
        if (gameUiOnTop.get() && profileActivated && !gameInProgress.get()) {
            Log.NoConnectionError("nf_gameSession_logging", "%s:: Game started for logging purpose...", "onForeground");
            logger.start();
            gameInProgress.set(true);
        }
    }

    public final void onBackground() {
        profileActivated = userAgent.isCurrentProfileActivated();
        Log.JSONException("nf_gameSession_logging", "AppStateChanged:: Changing app state from foreground to background");
        appInForeground = false;
        // The heartbeat chain is not cancelled here; its next run sees the app in the background
        // and does not repost.
        if (profileActivated && gameInProgress.get()) {
            Log.NoConnectionError("nf_gameSession_logging", "%s:: Game stopped for logging purpose...", "onBackground");
            logger.stop();
            gameInProgress.set(false);
        }
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Logger.INSTANCE.logEvent(new AppStateChanged(logger.sessionId(), AppStateType.backgrounded, AppStateType.foregrounded));
    }

    public final void updateGameState(NetflixSdkState gameState) {
        // Compares the cached profile state with a fresh read to find sign-in and sign-out
        // transitions; the cached value is updated either way.
        boolean wasProfileActivated = this.profileActivated;
        this.profileActivated = userAgent.isCurrentProfileActivated();
        Log.NoConnectionError("nf_gameSession_logging", "User was signed in %b, user is now signed in %b", wasProfileActivated, profileActivated);
        if (wasProfileActivated && !profileActivated) {
            Log.JSONException("nf_gameSession_logging", "SignedOut use case, report GameplayStop if it is not");
            if (gameInProgress.get()) {
                Log.NoConnectionError("nf_gameSession_logging", "%s:: Game stopped for logging purpose...", "updateGameState:: SignedOut use case");
                logger.stop();
                gameInProgress.set(false);
            }
            // Returns early on sign-out, so the profile-switch check below runs only when the user
            // is still or newly signed in.
            return;
        }

        //Received signedIn event, report GameplayStart if report GameplayStart is not right away
        if (!wasProfileActivated && profileActivated) {
            Log.JSONException("nf_gameSession_logging", "SignedIn use case, report GameplayStart if it is not");
            if (!gameInProgress.get()) {
                Log.NoConnectionError("nf_gameSession_logging", "%s:: Game started for logging purpose...", "updateGameState:: SignedIn use case");
                logger.start();
                gameInProgress.set(true);
            }
        }

        // Example: previous playerId A and current playerId B call reset("profile change"); a null
        // profile, a null playerId or equal ids log nothing.
        if (gameState != null) {
            String prevProfile = Optional.ofNullable(gameState.previousProfile).map((p) -> p.playerId).orElse(null);
            String currProfile = Optional.ofNullable(gameState.currentProfile).map((p) -> p.playerId).orElse(null);
            // report an event if game switches profile
            if (prevProfile != null && currProfile != null && !prevProfile.equals(currProfile)) {
                logger.reset("profile change");
            }
        }
    }

    /*
    * Returns the session Id.
    */
    public final String getSessionId() {
        return logger.sessionId();
    }

    /**
     * Receives Netflix UI visibility changes: JSONException runs when that UI is shown and
     * AuthFailureError when it is hidden, as their log messages state.
     */
    private final com.netflix.nfgsdk.a.AuthFailureError.NoConnectionError uiListener = new com.netflix.nfgsdk.a.AuthFailureError.NoConnectionError() {
        @Override
        public void JSONException() {
            profileActivated = userAgent.isCurrentProfileActivated();
            if (gameInProgress.get() && profileActivated) {
                // This flag is cleared only when a running game is stopped, which is what lets the
                // hidden callback restart play later.
                gameUiOnTop.set(false);
                Log.NoConnectionError("nf_gameSession_logging", "%s:: Game stopped for logging purpose...", "onNetflixUiVisible");
                logger.stop();
                gameInProgress.set(false);
            }
            else {
                Log.NoConnectionError("nf_gameSession_logging", "onNetflixUiVisible:: Netflix UI is already visible: %b", netflixUiOnTop);
            }
            netflixUiOnTop = true;
        }

        @Override
        public void AuthFailureError() {
            profileActivated = userAgent.isCurrentProfileActivated();
            Log.NoConnectionError("nf_gameSession_logging", "onNetflixUiHidden: netflixUiOnTop: %b, gameUiOnTop: %b, profile activate: %b, game in progress: %b", netflixUiOnTop, gameUiOnTop.get(), profileActivated, gameInProgress.get());
            if (netflixUiOnTop) {
                // getAndSet marks the game UI as on top in every case and returns the old value,
                // so play starts only if this call flipped it from false.
                if (!gameUiOnTop.getAndSet(true) && profileActivated && !gameInProgress.get()) {
                    Log.NoConnectionError("nf_gameSession_logging", "%s:: Game started for logging purpose...", "onNetflixUiHidden");
                    logger.start();
                    gameInProgress.set(true);
                }
                else {
                    Log.NoConnectionError("nf_gameSession_logging", "onNetflixUiHidden:: Netflix UI was visible AND game UI was visible. Profile select after login. User signed in: %b, profile activated:%b", userAgent.isUserLoggedIn(), userAgent.isCurrentProfileActivated());
                }
            } else {
                Log.JSONException("nf_gameSession_logging", "onNetflixUiHidden:: Netflix UI is already hidden");
            }
            netflixUiOnTop = false;
        }
    };
}
