package com.netflix.nfgsdk.internal.g;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.gameplay.GamePlaySessionAgent;

import java.util.List;

/**
 * The game session agent: keeps the game-play session and its logging, follows the app's
 * foreground state and runs the game-access check with the offline token.
 */
public final class ParseError extends com.netflix.mediaclient.service.ParseError
        implements GameSession, GamePlaySessionAgent {

    private final OfflineToken offlineToken = new OfflineToken();
    private GameSessionLogger sessionLogger;
    private GameAccessListener gameAccessListener;
    private volatile boolean accessGranted;
    private volatile boolean inForeground;

    public ParseError(PlatformClientContext clientContext, List<String> dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public void EventSender() {
        start();
        ParseError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError);
    }

    @Override
    public String AuthFailureError() {
        return "game session";
    }

    @Override
    public synchronized void start() {
        if (sessionLogger == null) {
            sessionLogger = new GameSessionLogger(a_(), new com.netflix.msl.client.f.NetworkError());
        }
    }

    @Override
    public synchronized void stop() {
        if (sessionLogger != null && inForeground) {
            sessionLogger.onBackground();
        }
        sessionLogger = null;
    }

    @Override
    public String getSessionId() {
        GameSessionLogger logger = sessionLogger;
        return logger != null ? logger.getSessionId() : null;
    }

    @Override
    public String sendPriority() {
        return getSessionId();
    }

    @Override
    public String getGamePlaySessionId() {
        return getSessionId();
    }

    @Override
    public boolean isInForeground() {
        return inForeground;
    }

    /**
     * The app came to the foreground.
     */
    public void Request$ResourceLocationType() {
        inForeground = true;
        GameSessionLogger logger = sessionLogger;
        if (logger != null) {
            logger.onForeground();
        }
    }

    /**
     * The app went to the background.
     */
    public void values() {
        inForeground = false;
        GameSessionLogger logger = sessionLogger;
        if (logger != null) {
            logger.onBackground();
        }
    }

    /**
     * Whether the stored offline token, if any, is still valid.
     */
    public boolean ServerError() {
        offlineToken.load(c_());
        return offlineToken.isValid();
    }

    /**
     * Drops the offline token.
     */
    public void send() {
        offlineToken.clear(c_());
    }

    @Override
    public void setGameAccessListener(GameAccessListener listener) {
        gameAccessListener = listener;
    }

    @Override
    public boolean isAccessGranted() {
        return accessGranted;
    }

    @Override
    public void checkGameAccess() {
        UserAgent userAgent = a_().NoConnectionError(UserAgent.class);
        UserProfile profile = userAgent.getCurrentProfile();
        offlineToken.load(c_());
        new com.netflix.mediaclient.service.user.a.c.NetworkError(userAgent, offlineToken.token,
                profile != null ? profile.getGamerAccessToken() : null)
                .checkAccess(new GameAccessListenerProxy(gameAccessListener, this));
    }

    /**
     * Takes a game-access response: access is granted only by a successful answer without a limit
     * or a denial. The renewed gamer access token (title) goes to the user agent, the play token
     * (message) is kept as the offline token.
     */
    public void NetworkError(com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError gameAccessResponse) {
        accessGranted = gameAccessResponse != null && gameAccessResponse.getStatus() != null
                && gameAccessResponse.getStatus().NoConnectionError()
                && gameAccessResponse.getParseError() == null && gameAccessResponse.getNoConnectionError() == null;
        Log.JSONException("nf_gameSession", "game access granted: " + accessGranted);
        if (gameAccessResponse != null) {
            a_().NoConnectionError(UserAgent.class).onGamerAccessTokenRenewed(gameAccessResponse.getTitle());
            offlineToken.save(c_(), gameAccessResponse.getMessage());
        }
    }

    @Override
    public void onUserStateChange(NetflixSdkState newState) {
        GameSessionLogger logger = sessionLogger;
        if (logger != null) {
            logger.updateGameState(newState);
        }
    }

    @Override
    public void onNetflixUiVisible() {
        // The session logger follows the Netflix UI through the repository's UI events.
    }

    @Override
    public void onNetflixUiHidden() {
    }
}
