/*
 * Implements the SDK entry point the game calls. The first construction creates and starts a
 * process-wide Shared object under a class lock, and later instances reuse it. The platform,
 * components, event manager and SDK state are therefore common to all instances, while each
 * instance keeps its own GameAppContext. Shared registers an init callback, then triggers init; on
 * success it stores the user agent, listens for login, logout and profile changes, and pushes
 * rebuilt state to handlers and the crash reporter. The sign-in check waits on the platform's init
 * callback before running.
 */
package com.netflix.nfgsdk.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.android.api.netflixsdk.PlayerAuthorizationCodeResult;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.cl.Logger;
import com.netflix.games.achievements.Achievements;
import com.netflix.games.events.InGameEvent;
import com.netflix.games.util.Callback;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.InitCallback;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.SdkEvents;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserStatusListener;
import com.netflix.mediaclient.util.removeContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * The central SDK object: it starts the platform once per process, hands the SDK's events to the
 * game's handlers, checks the user's sign-in, and builds the components that the game uses.
 */
public final class Request implements NetflixSdk {
    private static final String TAG = "nf_nfgSdk";

    /**
     * The platform, its components and the SDK's events live once per process, however many
     * Request objects are made.
     */
    private static Shared shared;

    /**
     * Per-instance context used by the UI, event-logging and crash-reporter calls; Shared keeps
     * the context of the first instance only.
     */
    private final GameAppContext gameAppContext;
    private final Shared state;

    public Request(GameAppContext gameAppContext) {
        this.gameAppContext = gameAppContext;
        // The class lock makes the null check and creation atomic, so concurrent constructors
        // create and start Shared once, and state is read only after start has returned.
        synchronized (Request.class) {
            if (shared == null) {
                shared = new Shared(gameAppContext);
                shared.start();
            }
            state = shared;
        }
    }

    /**
     * Registers a handler of the SDK's events.
     */
    public void JSONException(NetflixSdkEventHandler handler) {
        // Handlers receive each state that Shared's sendSdkState pushes through the event manager.
        state.eventManager.addHandler(handler);
    }

    public NetflixPlatform AuthFailureError() {
        return state.components.NetworkError();
    }

    public GameAppContext NoConnectionError() {
        return gameAppContext;
    }

    /**
     * Checks the user's sign-in: online with the server when the device is connected, else
     * from the state kept on the device.
     */
    public void ParseError(NetworkError.NetworkError_2 callback) {
        NetflixPlatform platform = AuthFailureError();
        // The check runs only from the init callback, because it needs the UserAgent that a
        // successful platform init delivers.
        platform.registerCallback(new InitCallback() {
            @Override
            public void onSuccess(UserAgent userAgent) {
                // Builds the checker from this instance's context, the platform, the user agent
                // and the game session agent from the repository, then hands it the caller's
                // callback.
                AuthFailureError.AuthFailureError(gameAppContext.getContext(), gameAppContext, platform, userAgent,
                        platform.agentRepository().agentOf(com.netflix.nfgsdk.internal.g.ParseError.class))
                        .ParseError(callback);
            }

            @Override
            public void onFailed(Status status) {
                // An init failure reaches the game through the same callback, with the status's
                // code and the fixed reason PlatformInitFailed.
                callback.onCheckUserAuth(status.ParseError(), "PlatformInitFailed");
            }
        });
    }

    @Override
    public void checkUserAuth(CheckUserAuthCallback callback) {
        // Passing the callback through compiles only because CheckUserAuthCallback is assignable
        // to NetworkError.NetworkError_2.
        ParseError(callback);
    }

    @Override
    public void showNetflixAccessButton(Activity activity, int location) {
        // The menu is built on the handler's thread when the posted task runs, and Shared's user
        // agent is read at that point; it stays null until platform init has succeeded.
        removeContext.handler.post(() -> gameAppContext.getSdkUi().createMenuView(state.userAgent, activity, location));
    }

    @Override
    public void hideNetflixAccessButton() {
        // Posted to the same handler as the show call, so a hide requested after a show runs after
        // it.
        removeContext.handler.post(() -> gameAppContext.getSdkUi().hideNetflixMenu());
    }

    /**
     * Logs the event to the client log and to the game's event log provider.
     */
    @Override
    public void logInGameEvent(InGameEvent event) {
        // The client-log event combines the game's event with the game session's send priority;
        // the event sink receives its JSON form after the client log has taken the event.
        com.netflix.nfgsdk.internal.j.ParseError clEvent =
                com.netflix.nfgsdk.internal.j.ParseError.fromEvent(event, gameSession().sendPriority());
        Logger.INSTANCE.logEvent(clEvent);
        com.netflix.nfgsdk.internal.b.EventSink.INSTANCE.logEvent(gameAppContext.getContext(), event.getName(),
                clEvent.toJSONObject());
    }

    @Override
    public void fetchPlayerAuthorizationCode(Callback<PlayerAuthorizationCodeResult> callback) {
        // Each call builds a new authorization client; the result reaches the game only through
        // callback.
        new com.netflix.games.a.AuthorizationCodeClient(gameSession().ParseError(),
                new com.netflix.games.a.DefaultErrorLogger()).fetchAuthorizationCode(callback);
    }

    @Override
    public void registerCrashReporter(com.netflix.mediaclient.service.c.NoConnectionError crashReporter) {
        com.netflix.mediaclient.service.c.AuthFailureError.registerCrashReporter(crashReporter);
        // Re-runs the setup so the reporter just registered gets the context, visibility provider
        // and current player id; without it only the reporter set up during start would be
        // configured.
        state.setUpCrashReporter();
    }

    @Override
    public CrashReporterConfig getCrashReporterConfig() {
        // Reads the config of whichever reporter is current, so it reflects the game's reporter
        // once one is registered.
        return com.netflix.mediaclient.service.c.AuthFailureError.crashReporter().getConfig(gameAppContext.getContext());
    }

    public NetflixMessaging ParseError() {
        return new com.netflix.nfgsdk.internal.i.ParseError(this, state.components.NoConnectionError(),
                new com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError());
    }

    public NetflixPlayerIdentity valueOf() {
        return new com.netflix.nfgsdk.internal.playeridentity.NetflixPlayerIdentityImpl(state.components.AuthFailureError());
    }

    public Stats Request$ResourceLocationType() {
        return new com.netflix.nfgsdk.internal.stats.JSONException(
                new com.netflix.nfgsdk.internal.stats.e.ParseError(gameSession()), this);
    }

    public Leaderboards JSONException() {
        return new com.netflix.nfgsdk.internal.leaderboard.NetworkError(
                new com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardClient(
                        new com.netflix.mediaclient.util.l10n.JSONException(gameSession())), this);
    }

    public Achievements ServerError() {
        return state.components.ParseError();
    }

    public CloudSave NetworkError() {
        return new com.netflix.nfgsdk.internal.cloudsave.NetworkError(
                new com.netflix.nfgsdk.internal.cloudsave.e.DefaultCloudSaveLogger(gameSession()), this);
    }

    /**
     * The game session agent, whose session id the components' client logging carries.
     */
    private com.netflix.nfgsdk.internal.g.ParseError gameSession() {
        return AuthFailureError().agentRepository().agentOf(com.netflix.nfgsdk.internal.g.ParseError.class);
    }

    /**
     * The process-wide part: the platform with its agents, the event manager, and what the SDK
     * does when the platform is up.
     */
    private static final class Shared implements UserStatusListener {
        final GameAppContext gameAppContext;
        final com.netflix.games.e.NetworkError components;
        final EventManager eventManager;
        /**
         * Null until platform init succeeds; set from the init callback and read by the UI and
         * logging paths.
         */
        private UserAgent userAgent;
        /**
         * Starts with both parts null; each rebuild is given the previous state, and a null
         * current profile means no player id for the crash reporter.
         */
        private NetflixSdkState sdkState = new NetflixSdkState(null, null);

        Shared(GameAppContext gameAppContext) {
            this.gameAppContext = gameAppContext;
            components = new com.netflix.games.e.NetworkError(gameAppContext.getContext());
            eventManager = new EventManager(components.NetworkError());
        }

        void start() {
            // Debug overrides and preference logging run before the platform init is triggered
            // below.
            ParseError.Companion.applyDebugOverrides(gameAppContext.getContext());
            ParseError.Companion.logPreferences(gameAppContext.getContext());
            NetflixPlatform platform = components.NetworkError();
            ((Application) gameAppContext.getContext()).registerActivityLifecycleCallbacks(deepLinkLogger);
            // The callback is registered before init is called at the end of start, so it is in
            // place whenever init reports.
            platform.registerCallback(new InitCallback() {
                @Override
                public void onSuccess(UserAgent agent) {
                    Log.JSONException(TAG, "platform initialized");
                    // The user agent is stored before the state is built and the init status
                    // logged, since both read it.
                    userAgent = agent;
                    agent.addListener(Shared.this);
                    sendSdkState();
                    logInitStatus(platform, com.netflix.mediaclient.android.app.JSONException.AuthFailureError);
                    // Runs the shared sign-out check at start-up; only when it asks for sign-out
                    // is the agent told to sign out.
                    agent.performSharedLogoutCheck(shouldLogout -> {
                        if (shouldLogout) {
                            agent.requestSharedLogout();
                        }
                    });
                    com.netflix.nfgsdk.internal.f.SyntheticAllocator.fetchSyntheticAllocations(gameAppContext.getContext(),
                            platform.agentRepository().agentOf(com.netflix.nfgsdk.internal.g.ParseError.class).ParseError());
                }

                @Override
                public void onFailed(Status status) {
                    Log.NetworkError(TAG, "platform init failed " + status);
                    // The SDK UI is told of the failure; userAgent stays null, so the logged user
                    // state is null.
                    gameAppContext.getSdkUi().onSdkInitFailed(status);
                    logInitStatus(platform, status);
                }
            });
            // Set up before init with the empty starting state, so the player id is null until
            // sendSdkState updates the config.
            setUpCrashReporter();
            platform.init();
        }

        /**
         * Sets the current crash reporter up (the game's when it registered one): its id, the
         * visibility provider and the current player id.
         */
        void setUpCrashReporter() {
            com.netflix.mediaclient.service.c.NoConnectionError reporter =
                    com.netflix.mediaclient.service.c.AuthFailureError.crashReporter();
            reporter.initialize(gameAppContext.getContext(), "");
            reporter.setVisibilityProvider(components.NetworkError().agentRepository().ParseError());
            reporter.updateConfig(sdkState.currentProfile == null ? null : sdkState.currentProfile.playerId);
        }

        /**
         * Logs the start's result as an SDK debug event, with the device-id store's blob and the
         * user state.
         */
        void logInitStatus(NetflixPlatform platform, Status status) {
            // The user state is read inside the listener, when the store returns the blob, not
            // when logInitStatus is called.
            platform.agentRepository().getAgentStore().readDeviceIdStore(new NgpStoreApi.NetworkError<NgpStoreApi.NgpDeviceIdStoreBlob>() {
                @Override
                public void onNgpStoreReadDone(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
                    SdkEvents.Companion.setDeviceIdStoreBlob(blob);
                    SdkEvents.Companion.setUserState(userAgent == null ? null : userAgent.getUserState().name());
                    SdkEvents.Companion.logInitStatus(gameAppContext.getContext(), status);
                }

                @Override
                public boolean isResponseValid(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
                    return true;
                }
            });
        }

        /**
         * Tells the handlers the SDK state built from the current profile.
         */
        void sendSdkState() {
            sdkState = SdkHelper.buildSdkState(userAgent, sdkState);
            // The crash reporter gets the new player id before the handlers are told.
            com.netflix.mediaclient.service.c.AuthFailureError.crashReporter().updateConfig(
                    sdkState.currentProfile == null ? null : sdkState.currentProfile.playerId);
            eventManager.onUserStateChange(sdkState);
        }

        @Override
        public void onLogin() {
            sendSdkState();
        }

        @Override
        public void onLogout(UserAgent.LogoutReason reason) {
            sendSdkState();
        }

        @Override
        public void onProfileChange(boolean success) {
            // A failed profile change leaves the state as it was and tells no handler.
            if (success) {
                sendSdkState();
            }
        }

        /**
         * Logs the deep link that starts one of the game's activities.
         */
        private final Application.ActivityLifecycleCallbacks deepLinkLogger = new com.netflix.mediaclient.android.app.valueOf() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A saved state is present only when an activity is recreated, so the deep link is
                // logged once per launch rather than again after a configuration change.
                if (savedInstanceState == null) {
                    SdkHelper.logDeepLink(activity.getIntent());
                }
            }
        };
    }
}
