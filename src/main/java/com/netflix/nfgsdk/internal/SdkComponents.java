/*
 * Exposes the SDK and its feature components from one Request built over the GameAppContext
 * singleton. Each component getter asks the Request for its object on the first call and caches it
 * in a volatile field with double-checked locking, so concurrent first callers share one instance.
 * Event receivers are passed straight to the Request without being stored here.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.games.achievements.Achievements;
import com.netflix.mediaclient.Log;

/**
 * A service provider to wrap the single central NetflixSdk.
 */
public final class SdkComponents implements NetflixSdkComponents {

    private final Request request;
    /**
     * volatile is what lets the unlocked read in the getters see a fully published object that was
     * assigned inside the lock.
     */
    private volatile Stats stats;
    private volatile CloudSave cloudSave;
    private volatile Leaderboards leaderboards;
    private volatile Achievements achievements;
    private volatile NetflixMessaging messaging;
    private volatile NetflixPlayerIdentity playerIdentity;

    public SdkComponents(final Context applicationContext) {
        // Checked here because GameAppContext.getInstance accepts null once its singleton exists.
        if (applicationContext == null) {
            throw new RuntimeException("applicationContext can't be null");
        }
        Log.ParseError("nf_GameSdkProvider", "NetflixSdkComponents creating the sdk.");

        GameAppContext gameContext = GameAppContext.getInstance(applicationContext);
        // Built once and also returned by getNetflixSdk, so every component comes from the same
        // SDK object.
        request = new Request(gameContext);
        Log.ParseError("nf_GameSdkProvider", "NetflixSdkComponents sdk created.");
    }

    @Override
    public final NetflixSdk getNetflixSdk() {
        return request;
    }

    @Override
    public final void registerEventReceiver(NetflixSdkEventHandler eventHandler) {
        Log.ParseError("nf_GameSdkProvider", "registerEventReceiver");
        request.JSONException(eventHandler);
    }

    @Override
    public final NetflixMessaging getNetflixMessaging() {
        // Fast path without the lock once the component is cached.
        if (messaging != null) {
            return messaging;
        } else {
            synchronized (this) {
                // Re-checked under the lock: when two threads both see null above, the second
                // finds the first one's result and does not ask the Request again.
                if (messaging == null) {
                    // If the Request returns null, the field stays null and the next call takes
                    // the lock and asks again.
                    messaging = request.ParseError();
                }
            }
        }
        return messaging;
    }

    @Override
    public final NetflixPlayerIdentity getNetflixPlayerIdentity() {
        if (playerIdentity != null) {
            return playerIdentity;
        } else {
            synchronized (this) {
                if (playerIdentity == null) {
                    playerIdentity = request.valueOf();
                }
            }
        }
        return playerIdentity;
    }

    @Override
    public final Stats getStats() {
        if (stats != null) {
            return stats;
        } else {
            synchronized (this) {
                if (stats == null) {
                    stats = request.Request$ResourceLocationType();
                }
            }
        }
        return stats;
    }

    @Override
    public final Leaderboards getLeaderboards() {
        if (leaderboards != null) {
            return leaderboards;
        } else {
            synchronized (this) {
                if (leaderboards == null) {
                    leaderboards = request.JSONException();
                }
            }
        }
        return leaderboards;
    }

    @Override
    public final Achievements getAchievements() {
        if (achievements != null) {
            return achievements;
        } else {
            synchronized (this) {
                if (achievements == null) {
                    achievements = request.ServerError();
                }
            }
        }
        return achievements;
    }

    @Override
    public final CloudSave getCloudSave() {
        if (cloudSave != null) {
            return cloudSave;
        }

        // Same double-checked pattern as the other getters; returning inside the block gives the
        // same result.
        synchronized (this) {
            if (cloudSave == null) {
                cloudSave = request.NetworkError();
            }

            return cloudSave;
        }

    }
}
