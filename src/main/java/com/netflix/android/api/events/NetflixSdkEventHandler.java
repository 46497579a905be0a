package com.netflix.android.api.events;

import com.netflix.android.api.netflixsdk.NetflixSdkState;

/**
 * Receives the SDK's events; the game registers one through
 * {@link com.netflix.android.api.common.NetflixSdkComponents#registerEventReceiver}.
 */
public interface NetflixSdkEventHandler {

    /**
     * The player's state changed (sign-in, sign-out, profile switch).
     */
    void onUserStateChange(NetflixSdkState newState);

    /**
     * A screen of the SDK came on top of the game.
     */
    void onNetflixUiVisible();

    /**
     * The SDK's screens are gone and the game is on top again.
     */
    void onNetflixUiHidden();
}
