package com.netflix.mediaclient.service.user;

/**
 * Told by the user agent when a user signs in or out and when the current profile changes.
 */
public interface UserStatusListener {

    void onLogin();

    void onLogout(UserAgent.LogoutReason reason);

    void onProfileChange(boolean success);
}
