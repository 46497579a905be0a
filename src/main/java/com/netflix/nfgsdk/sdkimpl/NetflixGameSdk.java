/*
 * Checks the application context, builds one SdkComponents from it, and then passes every
 * NetflixSdkComponents call through to that instance. Getters return what SdkComponents returns,
 * and event handlers are registered there as given. All state lives in the delegate, so behaviour
 * is decided by SdkComponents.
 */
package com.netflix.nfgsdk.sdkimpl;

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
import com.netflix.nfgsdk.internal.SdkComponents;

/**
 * Entry point for the Netflix Game SDK, this class provides access to all the API interfaces provided by the NFG SDK.
 */
public final class NetflixGameSdk implements NetflixSdkComponents {

  /**
   * Set once in the constructor and never reassigned, so every call reaches the same
   * SdkComponents.
   */
  private final SdkComponents delegate;

  public NetflixGameSdk(Context applicationContext) {
    // A null context throws a RuntimeException here, before any SdkComponents is built.
    if (applicationContext == null) {
      throw new RuntimeException("applicationContext can't be null");
    }
    delegate = new SdkComponents(applicationContext);
  }

  @Override public final NetflixSdk getNetflixSdk() {
    return delegate.getNetflixSdk();
  }

  /**
   * No null check happens here, so the handler reaches SdkComponents exactly as passed in.
   */
  @Override public final void registerEventReceiver(NetflixSdkEventHandler eventHandler) {
    delegate.registerEventReceiver(eventHandler);
  }

  @Override public final NetflixMessaging getNetflixMessaging() {
    return delegate.getNetflixMessaging();
  }

  @Override public final CloudSave getCloudSave() {
    return delegate.getCloudSave();
  }

  @Override public final NetflixPlayerIdentity getNetflixPlayerIdentity() {
    return delegate.getNetflixPlayerIdentity();
  }

  @Override public final Stats getStats() {
    return delegate.getStats();
  }

  @Override public final Leaderboards getLeaderboards() {
    return delegate.getLeaderboards();
  }

  @Override public final Achievements getAchievements() {
    return delegate.getAchievements();
  }
}
