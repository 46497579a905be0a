package com.netflix.android.api.netflixsdk;

/**
 * The player's state: the current profile (null when none is selected) and the one before it.
 */
public final class NetflixSdkState {

    public final NetflixProfile currentProfile;
    public final NetflixProfile previousProfile;

    public NetflixSdkState(NetflixProfile currentProfile, NetflixProfile previousProfile) {
        this.currentProfile = currentProfile;
        this.previousProfile = previousProfile;
    }

    @Override
    public String toString() {
        return "NetflixSdkState{currentProfile=" + currentProfile + ", previousProfile=" + previousProfile + "}";
    }
}
