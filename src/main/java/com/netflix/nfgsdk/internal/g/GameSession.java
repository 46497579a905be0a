package com.netflix.nfgsdk.internal.g;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.mediaclient.service.Agent;

/**
 *
 * The session represents an active game driving the convergence of NetflixSdk and Agents.
 */

public interface GameSession extends NetflixSdkEventHandler, Agent {

    void setGameAccessListener(GameAccessListener listener);
    boolean isAccessGranted();
    /**
     * The outcome arrives through the listener given to setGameAccessListener.
     */
    void checkGameAccess();

    boolean isInForeground();
    void start();
    String getSessionId();

    void stop();

}
