package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * The user agent: the signed-in account, its profiles and the current profile, sign-in, profile
 * switch and sign-out.
 */
public interface UserAgent extends Agent {

    /**
     * The app the SDK runs in (context, SDK screens).
     */
    PlatformClientContext JSONException();

    /**
     * The GraphQL repository the user's requests go through.
     */
    com.netflix.nfgsdk.internal.graphql.e.NoConnectionError ParseError();

    UserState getUserState();

    boolean isUserLoggedIn();

    /**
     * True when the user picked (or unlocked) the current profile.
     */
    boolean isCurrentProfileActivated();

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    /**
     * The ucid of the current profile.
     */
    String getCurrentPlayerId();

    /**
     * The current profile's language, or the app's when the profile has none.
     */
    String getCurrentAppLanguage();

    /**
     * The account's profiles, null when no user is signed in.
     */
    UserProfile[] getAllProfiles();

    /**
     * Credentials of the current profile.
     */
    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    /**
     * Credentials of the profile, null when the message-security layer holds none for it.
     */
    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String profileId);

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    void loginUser(LoginParams loginParams, UserAgentCallback callback);

    /**
     * Makes the profile current; pin is the profile's PIN when it is locked.
     */
    void selectProfile(String profileId, String pin, UserAgentCallback callback);

    void logoutUser(UserAgentCallback callback);

    /**
     * Fetches the account and its profiles again; the callback (may be null) is told on the main
     * thread.
     */
    void refreshProfiles(RefreshAccountWorkflow.RefreshAccountCallback callback);

    /**
     * Sign-out because the game access check asked for it.
     */
    void requestNgpAccessLogout(LogoutReason logoutReason, UserAgentCallback callback);

    /**
     * Sign-out required by the message-security layer; does not wait for the server.
     */
    void requestMslLogout();

    /**
     * Sign-out because another app of the same account signed out.
     */
    void requestSharedLogout();

    void performSharedLogoutCheck(SharedLogoutCheckCallback callback);

    /**
     * Sign in with the single sign-on token of another app, else show the password login.
     */
    void startSsoFlow();

    void onGamerAccessTokenRenewed(String renewedGamerAccessToken);

    /**
     * True once after the user data was asked to be deleted.
     */
    boolean oneTimeDeleteUserData();

    /**
     * The login configuration (countries, reCAPTCHA site key), fetched once.
     */
    void getNgpLoginConfiguration(NgpLoginConfigCallback callback);

    enum UserState {
        NotSignedIn,
        SignedIn,
        SignedInForceSelectProfile
    }

    enum LogoutReason {
        UserInitiated("userInitiated"),
        MSL("msl"),
        SharedLogout("sharedLogout");

        private final String value;

        LogoutReason(String value) {
            this.value = value;
        }

        /**
         * The reason as it is recorded.
         */
        public String AuthFailureError() {
            return value;
        }
    }

    interface SharedLogoutCheckCallback {
        void onSharedLogoutCheckDone(boolean shouldLogout);
    }

    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data data);

        void onLoginConfigFail(Status res);
    }
}
