/*
 * Relays SDK events to a concurrent set of handlers and records them through the Logger. A user
 * state change becomes a PlayerStateEvent carrying the session agent's id, and UI visibility opens
 * or closes a Logger navigation session. The constructor only registers for the session agent.
 * When that agent is ready it is stored and added as a handler itself, and only then are the
 * lifecycle and UI visibility listeners registered. If the agent fails, session stays null and
 * neither listener is registered, so lifecycle and visibility callbacks never reach this class.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.removeContext;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Forwards SDK events to the registered handlers and logs them.
 */
public final class EventManager implements NetflixSdkEventHandler {

    /**
     * Concurrent key set, so handlers can be added from the agent callback while another thread
     * iterates without a ConcurrentModificationException; adding the same handler twice keeps one
     * entry.
     */
    private final Set<NetflixSdkEventHandler> handlers = ConcurrentHashMap.newKeySet();
    /**
     * Each reader copies this into a local, so the null check and the call after it use the same
     * reference even if the field is replaced meanwhile.
     */
    private com.netflix.nfgsdk.internal.g.ParseError session;
    /**
     * Logger session id from the last visible event; null means none is open, so a hidden event
     * without a prior visible one ends nothing.
     */
    private Long uiSessionId = null;
    /**
     * Routes visibility changes through this class's own public methods, so Logger session
     * bookkeeping and handler fan-out run the same way as for a direct call.
     */
    private final UiVisibilityManager.UiVisibilityListener uiVisibilityListener = visible -> {
        Log.AuthFailureError("nf_eventMgr", "onNetflixUiVisibilityChange %b", visible);
        if (visible) {
            onNetflixUiVisible();
        } else {
            onNetflixUiHidden();
        }
    };
    private final com.netflix.mediaclient.android.app.AuthFailureError.ParseError lifecycleListener =
            new com.netflix.mediaclient.android.app.AuthFailureError.ParseError() {
        @Override
        public void AuthFailureError(com.netflix.mediaclient.android.app.AuthFailureError activity) {
            com.netflix.nfgsdk.internal.g.ParseError current = session;
            if (current != null) {
                current.Request$ResourceLocationType();
            }
        }

        @Override
        public void JSONException(com.netflix.mediaclient.android.app.AuthFailureError activity) {
            Log.JSONException("nf_eventMgr", "onBackground:: received");
            com.netflix.nfgsdk.internal.g.ParseError current = session;
            if (current != null) {
                Log.JSONException("nf_eventMgr", "onBackground:: received and passed to session!");
                current.values();
            } else {
                Log.NetworkError("nf_eventMgr", "onBackground:: received, session missing!");
            }
        }
    };

    public EventManager(NetflixPlatform platform) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(com.netflix.nfgsdk.internal.g.ParseError.class,
                new AgentReadyListener() {
            @Override
            public void onReady(Agent agent) {
                attachSession((com.netflix.nfgsdk.internal.g.ParseError) agent);
            }

            // Session is assigned before the listeners are registered so their first callbacks
            // already find it; it is also added as a handler, so it receives every event fanned
            // out below.
            public void attachSession(com.netflix.nfgsdk.internal.g.ParseError sessn) {
                session = sessn;
                addHandler(session);
                platform.ParseError().ParseError().NetworkError(lifecycleListener);
                UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
            }

            @Override
            public void onFailed() {
                session = null;
            }
        });
    }

    @Override
    public final void onUserStateChange(NetflixSdkState newState) {
        removeContext.NetworkError();
        Log.JSONException("nf_eventMgr", "sending onUserStateChange.");

        com.netflix.nfgsdk.internal.g.ParseError current = session;
        String sessionId = (current != null) ? current.sendPriority() : null;

        String playerId = (newState.currentProfile != null) ? newState.currentProfile.playerId : null;
        String previousPlayerId = (newState.previousProfile != null) ? newState.previousProfile.playerId : null;
        // Logged before the handlers run, so the event is recorded even if a handler throws;
        // sessionId and both player ids are null when the session or the profiles are absent.
        Logger.INSTANCE.logEvent(new PlayerStateEvent(playerId, previousPlayerId, sessionId));

        for (NetflixSdkEventHandler handler : handlers) {
            handler.onUserStateChange(newState);
        }
    }

    @Override
    public final void onNetflixUiVisible() {
        removeContext.NetworkError();
        Log.JSONException("nf_eventMgr", "sending onNetflixUiVisible.");
        uiSessionId = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));

        for (NetflixSdkEventHandler handler : handlers) {
            handler.onNetflixUiVisible();
        }
    }

    @Override
    public final void onNetflixUiHidden() {
        removeContext.NetworkError();
        Log.JSONException("nf_eventMgr", "sending onNetflixUiHidden.");
        if (uiSessionId != null) {
            Logger.INSTANCE.endSession(uiSessionId);
            uiSessionId = null;
        }

        for (NetflixSdkEventHandler handler : handlers) {
            handler.onNetflixUiHidden();
        }
    }

    /**
     * Adds an event handler to this manager.
     */
    public final void addHandler(NetflixSdkEventHandler handler) {
        handlers.add(handler);
    }
}
