package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.JSONException;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * The user agent as the screens use it: profiles, refresh, sign-out and the login configuration
 * answered through one callback class, and listeners told of every sign-in and sign-out.
 */
public interface GameUserManager extends UserAgent {

    /**
     * The account's profiles, null when no user is signed in.
     */
    default UserProfile[] getProfiles() {
        return getAllProfiles();
    }

    /**
     * Fetches the account's profiles again; the callback's onRefreshProfilesComplete is told.
     */
    default void refreshProfiles(final NoConnectionError callback) {
        refreshProfiles(new RefreshAccountWorkflow.RefreshAccountCallback() {
            @Override
            public void ParseError(AuthFailureError response, Status status) {
                if (callback != null) {
                    callback.onRefreshProfilesComplete(status);
                }
            }
        });
    }

    default void logout(NoConnectionError callback) {
        logoutUser(callback);
    }

    default void fetchLoginConfiguration(final NoConnectionError callback) {
        getNgpLoginConfiguration(new NgpLoginConfigCallback() {
            @Override
            public void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data data) {
                callback.onLoginConfigResponse(JSONException.AuthFailureError, data);
            }

            @Override
            public void onLoginConfigFail(Status res) {
                callback.onLoginConfigResponse(res, null);
            }
        });
    }

    /**
     * The listener's onLoginComplete and onLogoutComplete are called for every sign-in and
     * sign-out, whoever asked for it.
     */
    default void addListener(NoConnectionError listener) {
        addListener(listener.statusListener);
    }

    default void removeListener(NoConnectionError listener) {
        removeListener(listener.statusListener);
    }

    /**
     * Callback for the requests above; every method does nothing unless overridden.
     */
    class NoConnectionError implements UserAgentCallback {

        final UserStatusListener statusListener = new UserStatusListener() {
            @Override
            public void onLogin() {
                onLoginComplete(JSONException.AuthFailureError, null, null);
            }

            @Override
            public void onLogout(UserAgent.LogoutReason reason) {
                onLogoutComplete(JSONException.AuthFailureError, null);
            }

            @Override
            public void onProfileChange(boolean success) {
            }
        };

        @Override
        public void onLoginComplete(Status status, String userId, String name) {
        }

        @Override
        public void onLogoutComplete(Status status, String message) {
        }

        @Override
        public void onProfileChangeComplete(Status status, String userId, String name, String localizedMessage) {
        }

        public void onRefreshProfilesComplete(Status status) {
        }

        public void onLoginConfigResponse(Status status, NgpLoginConfigurationQuery.Data data) {
        }
    }
}
