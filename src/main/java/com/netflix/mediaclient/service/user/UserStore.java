/*
 * Keeps the signed-in user, the household profile list and the current profile in memory, and
 * keeps the user and the list in step with values read and written by key through eventAdded and
 * canSendEvent. On start, restoreUserState rebuilds this state from the stored strings. onLogin,
 * onProfilesRefreshed, onProfileDataFetched and addOrUpdateProfile replace or merge profile data
 * and pass the list to canSendEvent.ParseError after each change. activateProfile looks up
 * currentProfile by GUID in userProfiles and decides whether profileActivated becomes true, so the
 * list must be filled before it runs; onLogout clears all of it.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.removeExclusiveContext;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.List;

public final class UserStore {
    private final Context context;
    private final PlatformClientContext platformContext;
    /**
     * Supplies the object whose ParseError answers whether a profile GUID is known to MSL, and the
     * NgpStoreApi used on logout.
     */
    private final com.netflix.mediaclient.service.JSONException serviceProvider;
    /**
     * Holds the profile ID that onProfilesRefreshed matches against; JSONException(id) sets it,
     * and the no-argument JSONException() is called on logout.
     */
    private final Request requestHelper;
    /**
     * Keeps per-profile values written by updateNetworkInfo and read back in getNetworkInfo only
     * for pin-locked profiles.
     */
    private final NetworkError networkHelper;
    /**
     * Current context user
     */
    private User user;
    /**
     * Current context profile
     */
    private UserProfile currentProfile;
    /**
     * List of all user profiles within the household
     */
    private List<UserProfile> userProfiles;
    /**
     * Whether the current profile was activated by the user
     */
    private boolean profileActivated;
    /**
     * Read once in the constructor and never reassigned, so later activations do not change what
     * getCurrentProfileId returns.
     */
    private final String currentProfileId;

    UserStore(PlatformClientContext context1, Handler handler,
            com.netflix.mediaclient.service.JSONException serviceManagerProvider) {
        platformContext = context1;
        // context must be assigned before requestHelper, the stored-value read and networkHelper,
        // because all three are built from it.
        context = platformContext.JSONException();
        requestHelper = new Request(context, serviceManagerProvider);
        serviceProvider = serviceManagerProvider;
        currentProfileId = com.netflix.mediaclient.util.eventAdded.AuthFailureError(context,
                "useragent_current_profile_id", null);
        networkHelper = new NetworkError(context);
    }

    /**
     * Restore state.
     * Read persisted data for user and user profiles, then activate the saved
     * current profile if it is known to MSL.
     */
    final void restoreUserState() {
        // The profile list is loaded first because activateProfile at the end searches
        // userProfiles; if this value is null the list stays null and activation clears
        // currentProfile.
        String userProfilesDataString = com.netflix.mediaclient.util.eventAdded.AuthFailureError(context, "useragent_userprofiles_data", null);
        Log.NoConnectionError("nf_userAgent_manager", "User profiles JSON: %s", userProfilesDataString);
        if (userProfilesDataString != null) {
            userProfiles = canSendEvent.NoConnectionError(userProfilesDataString);
        } else {
            Log.NetworkError("nf_userAgent_manager", "User profiles JSON not found!");
        }

        String userDataString = com.netflix.mediaclient.util.eventAdded.AuthFailureError(context, "useragent_user_data", null);
        Log.NoConnectionError("nf_userAgent_manager", "User JSON: %s", userDataString);

        if (userDataString != null) {
            User user1 = null;
            if (Log.NoConnectionError()) {
                Log.JSONException("nf_service_user_agent", "populateUser with json " + userDataString);
            }

            // When removeExclusiveContext.NoConnectionError rejects the string, user1 stays null,
            // so user is set to null rather than keeping an older value.
            if (!removeExclusiveContext.NoConnectionError(userDataString)) {
                user1 = new com.netflix.mediaclient.service.webclient.model.leafs.JSONException(userDataString);
                if (Log.NoConnectionError()) {
                    Log.JSONException("nf_service_user_agent", "has user " + user1);
                }
            }

            user = user1;
        } else {
            Log.NetworkError("nf_userAgent_manager", "User JSON not found!");
        }

        String savedProfileId = currentProfileId;
        Log.NoConnectionError("nf_userAgent_manager", "Current profile ID: %s, user is logged in.", savedProfileId);
        // If the saved ID is not accepted by the MSL lookup, the method returns before touching
        // requestHelper, so currentProfile and profileActivated keep their values.
        if (!serviceProvider.NoConnectionError(com.netflix.mediaclient.service.msl.JSONException.class).ParseError(savedProfileId)) {
            Log.JSONException("nf_userAgent_manager", "User is NOT know to MSL! Do NOT activate profile!");
            return;
        }
        Log.JSONException("nf_userAgent_manager", "User is known to MSL, check restrictions....");
        // The request helper is pointed at the saved ID before activation, so it matches the
        // profile that activateProfile is about to pick.
        requestHelper.JSONException(savedProfileId);
        // The restoreProfile source marks the profile as activated only when it is not pin locked;
        // a locked profile stays unactivated until a PIN is entered.
        activateProfile(savedProfileId, sendPriority.restoreProfile);
    }

    /**
     * Add or update profile
     *
     * @param userProfile
     */
    final void addOrUpdateProfile(UserProfile userProfile) {
        // updated records whether a match was found; indexToUpdate counts the entries checked
        // before it, which gives the position to replace.
        boolean updated = false;
        int indexToUpdate = 0;
        // Loads the list lazily from storage when nothing is in memory, and falls back to an empty
        // list, so the loop below never sees null.
        if (userProfiles == null) {
            String userProfilesDataString = com.netflix.mediaclient.util.eventAdded.AuthFailureError(context, "useragent_userprofiles_data", null);
            if (removeExclusiveContext.AuthFailureError(userProfilesDataString)) {
                userProfiles = canSendEvent.NoConnectionError(userProfilesDataString);
            }

            if (userProfiles == null) {
                userProfiles = new ArrayList<UserProfile>();
            }
        }

        // match profile already in list
        for (UserProfile profile : userProfiles) {
            // Worked example: for the list [A, B, C] and an incoming B', the loop stops with
            // indexToUpdate 1 and B' replaces B; an unknown GUID leaves updated false and is
            // appended.
            if (removeExclusiveContext.NetworkError(profile.getProfileGuid(), userProfile.getProfileGuid())) {
                updated = true;
                break;
            }
            indexToUpdate++;
        }

        if (updated) {
            // replace profile
            userProfiles.set(indexToUpdate, userProfile);
        } else {
            // new profile, add it
            userProfiles.add(userProfile);
        }

        // The whole list is written back after each add or replace, so the stored copy matches
        // memory.
        canSendEvent.ParseError(context, userProfiles);
    }

    /**
     * profile activated by user
     *
     * @param profileId
     * @param profileActivatedSource
     */
    public final void activateProfile(String profileId, sendPriority profileActivatedSource) {
        boolean match = false;
        // With no list there is nothing to match, so any earlier current profile is dropped and
        // profileActivated keeps its old value.
        if (userProfiles == null) {
            currentProfile = null; // clear current profile since there is no match
            Log.NoConnectionError("nf_userAgent_manager", "mListOfUserProfiles is null");
            return;
        }

        for (UserProfile profile : userProfiles) {
            if (profile.getProfileGuid().equals(profileId)) {
                match = true;
                Log.NoConnectionError("nf_userAgent_manager", "profileActivated:: current user profile set to: %s", profileId);
                currentProfile = profile;
                // switchProfile and currentProfileDeleted always activate, and restoreProfile
                // activates only an unlocked profile; any other source leaves profileActivated as
                // it was and does not reset it to false.
                if ((profileActivatedSource == sendPriority.switchProfile)
                        || ((profileActivatedSource == sendPriority.restoreProfile)
                        && !currentProfile.isProfilePinLocked())
                        || (profileActivatedSource == sendPriority.currentProfileDeleted)) {
                    Log.NoConnectionError("nf_userAgent_manager",
                            "ProfileActivatedSource is %s, mark current profile as activated", profileActivatedSource);
                    profileActivated = true;
                    Logger.INSTANCE.startSession(new ProfileGuid(profileId));
                } else {
                    Log.NoConnectionError("nf_userAgent_manager", "%s, keep current profile as NOT activated. Current state: %b",
                            profileActivatedSource.name(), profileActivated);
                }
                // Change localized resources to the profile's language
                com.netflix.games.NetworkError.AuthFailureError(context).AuthFailureError(currentProfile.getPrimaryLanguage());
                // On restoreProfile both branches return at once, so the no-match check below is
                // skipped; other sources reach the break.
                if (profileActivatedSource == sendPriority.restoreProfile) {
                    Log.JSONException("nf_userAgent_manager", "Re-init existing user on cold start, send check in.");
                    if (currentProfile.isProfilePinLocked()) {
                        Log.JSONException("nf_userAgent_manager", "Re-init existing user on cold start, profile is locked.");
                        return;
                    } else {
                        Log.JSONException("nf_userAgent_manager", "Re-init existing user on cold start, profile is NOT locked.");
                        return;
                    }
                } else {
                    Log.JSONException("nf_userAgent_manager", "Login or switch profile, notify others...");
                }
                break;
            }
        }

        // An unknown GUID clears currentProfile, so getUserState reports NotSignedIn afterwards.
        if (!match) {
            currentProfile = null; // clear current profile since there is no match
            Log.NoConnectionError("nf_userAgent_manager", "Activated ProfileId not found in list of user profiles: ");
        }
    }

    /**
     * Initialize the reference of the user.
     *
     * @param newUser
     */
    final void persistUser(User newUser) {
        // A null user is ignored, so the previous user and its stored string stay as they were.
        if (newUser == null) {
            Log.NoConnectionError("nf_userAgent_manager", "new user data is null");
            return;
        }
        user = newUser;
        String userString = newUser.toString();
        if (Log.NoConnectionError()) {
            Log.JSONException("nf_service_user_agent", "persistUser " + userString);
        }

        // Written under the same key that restoreUserState reads, using the user's toString form.
        com.netflix.mediaclient.util.eventAdded.NetworkError(context, "useragent_user_data", userString);
    }

    /**
     * init user profile reference
     *
     * @param profiles
     */
    final void onLogin(List<UserProfile> profiles) {
        if (profiles == null) {
            Log.NoConnectionError("nf_userAgent_manager", "new userProfiles data is null");
            return;
        }
        // Replaces the list but leaves currentProfile and profileActivated unchanged; a later
        // activateProfile call chooses the current profile.
        userProfiles = profiles;
        Log.NoConnectionError("nf_userAgent_manager", "UserId for current profile: %s", requestHelper.NetworkError());

        Log.JSONException("nf_userAgent_manager", "New login there is no need to transfer anything.");
        canSendEvent.ParseError(context, userProfiles);
    }

    public final void onProfilesRefreshed(List<UserProfile> profiles, boolean isColdStart) {
        // stays true unless the current profile is found in the new list
        boolean currentProfileDeletedFromAccount = true;
        UserProfile current = null;
        if (profiles == null) {
            Log.NoConnectionError("nf_userAgent_manager", "new userProfiles data is null");
            return;
        }
        userProfiles = profiles;
        Log.NoConnectionError("nf_userAgent_manager", "UserId for current profile: %s", requestHelper.NetworkError());
        // The current profile is matched on the ID held by requestHelper, not on the old
        // currentProfile object; entries with a null GUID are skipped.
        for (UserProfile nextProfile : profiles) {
            if (nextProfile.getProfileGuid() != null
                    && nextProfile.getProfileGuid().equals(requestHelper.NetworkError())) {
                current = nextProfile;
                currentProfileDeletedFromAccount = false; // since the profile still exists in account
                Log.NoConnectionError("nf_userAgent_manager", "Current profile found: %s", current);
                String currentLoggingId = null;
                String currentProfileGamesId = null;
                String currentGamerAccessToken = null;
                // These three values are taken from the previous current profile so that a refresh
                // missing them does not erase them.
                if (currentProfile != null) {
                    currentProfileGamesId = currentProfile.getGamerProfileId();
                    currentLoggingId = currentProfile.getLoggingId();
                    currentGamerAccessToken = currentProfile.getGamerAccessToken();
                }
                // Keep values of the previous current profile where the new data lacks them
                if (nextProfile.getLoggingId() != null) {
                    Log.NoConnectionError("nf_userAgent_manager", "New current profile logging ID: %s", nextProfile.getLoggingId());
                } else {
                    Log.NoConnectionError("nf_userAgent_manager", "Saving current profile logging ID: %s", currentLoggingId);
                    nextProfile.setLoggingId(currentLoggingId);
                }
                if (nextProfile.getGamerProfileId() != null) {
                    Log.NoConnectionError("nf_userAgent_manager", "New current profile game profile ID: %s", nextProfile.getGamerProfileId());
                } else {
                    Log.NoConnectionError("nf_userAgent_manager", "Saving current profile game profile ID: %s", currentProfileGamesId);
                    nextProfile.setGamerProfileId(currentProfileGamesId);
                }

                if (nextProfile.getGamerAccessToken() != null) {
                    Log.NoConnectionError("nf_userAgent_manager", "New current profile game access Token received");
                } else {
                    Log.NoConnectionError("nf_userAgent_manager", "Saving current profile game access Token");
                    nextProfile.setGamerAccessToken(currentGamerAccessToken);
                }
                // The refreshed object replaces the old reference, so currentProfile now has the
                // merged values.
                currentProfile = nextProfile; // now the reference is updated
                break;
            }
        }

        // When no match was found and no user is known, only the login UI is shown, and
        // currentProfile keeps its previous reference.
        if (currentProfileDeletedFromAccount) {
            if (user == null) {
                Log.NetworkError("nf_userAgent_manager", "User not found.");
                platformContext.valueOf().showLoginPasswordUi();
            } else {
                Log.JSONException("nf_userAgent_manager", "Current profile is deleted from account: %s", currentProfile);
                // Switch to primary profile
                Log.NoConnectionError("nf_userAgent_manager", "Switch to primary profile as for login: %s", user.getUserGuid());
                // Switches to the ID taken from the user's GUID, then activates it with
                // currentProfileDeleted, which sets profileActivated if that ID is in the new list
                // and otherwise clears currentProfile.
                requestHelper.JSONException(user.getUserGuid());
                Log.NoConnectionError("nf_userAgent_manager", "After:: MSLUserCredentialRegistry getUserId: %s ", requestHelper.NetworkError());
                activateProfile(requestHelper.NetworkError(), sendPriority.currentProfileDeleted);
                // show profile gate so the user can select a profile
                Log.JSONException("nf_userAgent_manager", "Display profile gate, so user can select profile they want");
                platformContext.valueOf().showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere);
            }
        }
        // The list is saved before the cold-start check below, which repeats
        // checkPinLockOnColdStart on the profile chosen above.
        canSendEvent.ParseError(context, userProfiles);
        // on cold start, start profile gate immediately if the current profile is pin locked
        if (isColdStart && currentProfile != null
                && (currentProfile.isProfilePinLocked()
                || canSendEvent.NetworkError(currentProfile))) {
            Log.JSONException("nf_userAgent_manager",
                    "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            // start profile gate
            platformContext.valueOf().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    /**
     * Shows the pin-locked profile gate only on cold start, when there is a current profile that
     * is pin locked or is flagged by canSendEvent.NetworkError.
     */
    public final void checkPinLockOnColdStart(boolean isColdStart) {
        if (isColdStart && currentProfile != null
                && (currentProfile.isProfilePinLocked()
                || canSendEvent.NetworkError(currentProfile))) {
            Log.JSONException("nf_userAgent_manager",
                    "Application cold start and current profile is pin locked, handle it by starting profile gate, so user can enter pin");
            // start profile gate
            platformContext.valueOf().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    /**
     * Request helper
     */
    public final Request getRequestHelper() {
        return requestHelper;
    }

    /**
     * Current user
     */
    final User getUser() {
        return user;
    }

    /**
     * current profile
     */
    final UserProfile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * MSL support for current profile
     */
    final boolean isCurrentProfileKnownToMsl() {
        // A missing profile or GUID counts as unknown to MSL, so ParseError never gets a null GUID
        // from here.
        if (currentProfile == null) {
            return false;
        }

        if (currentProfile.getProfileGuid() == null) {
            return false;
        }
        // check for current profile
        return serviceProvider.NoConnectionError(com.netflix.mediaclient.service.msl.JSONException.class).ParseError(currentProfile.getProfileGuid());
    }

    /**
     * list of user profiles
     */
    public final List<UserProfile> getUserProfiles() {
        return userProfiles;
    }

    /**
     * Cached current profile id
     */
    public final String getCurrentProfileId() {
        return currentProfileId;
    }

    /**
     * Find profile by its GUID
     */
    final UserProfile findProfile(String profileId) {
        // Returns null when there is no list or when removeExclusiveContext.NoConnectionError
        // rejects the ID; null entries in the list are skipped.
        if (userProfiles != null && !removeExclusiveContext.NoConnectionError(profileId)) {
            for (UserProfile profile : userProfiles) {
                if (profile != null
                        && profileId.equals(profile.getProfileGuid())) {
                    return profile;
                }
            }
        }

        return null;
    }

    final UserAgent.UserState getUserState() {
        // current profile is null, user is not logged in
        UserAgent.UserState userState = UserAgent.UserState.NotSignedIn;
        if (currentProfile != null) {
            // Worked example: a pin-locked profile that is not activated gives
            // SignedInForceSelectProfile, as does an unlocked profile missing any of gamer profile
            // ID, logging ID or access token; SignedIn needs all three plus unlocked-or-activated.
            userState = ((!currentProfile.isProfilePinLocked() || profileActivated)
                    && ((currentProfile.getGamerProfileId() != null)
                    && (currentProfile.getLoggingId() != null)
                    && (currentProfile.getGamerAccessToken()) != null))
                    ? UserAgent.UserState.SignedIn : UserAgent.UserState.SignedInForceSelectProfile;
        }
        return userState;
    }

    /**
     * Points the request helper at the fetched ID, merges the new data into the list, and only
     * then activates it, so activateProfile finds the new object by GUID.
     */
    final void onProfileDataFetched(String fetchedProfileId, UserProfile updatedProfileFullData) {
        requestHelper.JSONException(fetchedProfileId);
        // now replace the current profile in the list and in "currentProfile" with this newer data
        Log.NoConnectionError("nf_userAgent_manager", "handleProfileDataFetched:: new profile %s, update...", fetchedProfileId);

        // compare and replace (if needed) data for current profile
        addOrUpdateProfile(updatedProfileFullData);
        if (updatedProfileFullData != null) {
            // set localized resources to the profile's language
            Log.NoConnectionError("nf_userAgent_manager", "handleProfileDataFetched:: set language to %s ", updatedProfileFullData.getPrimaryLanguage());
            com.netflix.games.NetworkError.AuthFailureError(context).AuthFailureError(updatedProfileFullData.getPrimaryLanguage());
        }
        // replace curent profile with updated data
        currentProfile = updatedProfileFullData;
        // Set id
        Log.NoConnectionError("nf_userAgent_manager", "Set new profile %s", updatedProfileFullData);
        // switchProfile always sets profileActivated, so a fetched profile counts as chosen by the
        // user even when it is pin locked.
        activateProfile(updatedProfileFullData.getProfileGuid(), sendPriority.switchProfile);
    }

    /**
     * Passes the three storage keys this class uses, plus a fourth key, to the logger before
     * calling its AuthFailureError.
     */
    final void logStoredData() {
        com.netflix.mediaclient.util.Logger nfLogger = new com.netflix.mediaclient.util.Logger(context);
        nfLogger.NetworkError("useragent_userprofiles_data");
        nfLogger.NetworkError("useragent_user_data");
        nfLogger.NetworkError("useragent_current_profile_id");
        nfLogger.ParseError("nf_user_status_loggedin");
        nfLogger.AuthFailureError();
    }

    /**
     * User has logged out, clear user data.
     *
     * @param reason
     */
    final void onLogout(UserAgent.LogoutReason reason) {

        Log.NoConnectionError("nf_userAgent_manager", "onLogout:: %s", reason);
        // The request helper is reset before the in-memory user, list and current profile are
        // cleared, leaving getUserState at NotSignedIn.
        requestHelper.JSONException();
        currentProfile = null;
        userProfiles = null;
        user = null;
        profileActivated = false;
        // Record the shared logout time unless this logout is itself a shared logout
        if (!(UserAgent.LogoutReason.SharedLogout.equals(reason))) {
            Log.JSONException("nf_userAgent_manager", "onLogout:: updating shared logout time.");
            // Any other reason records one timestamp as both the shared sign-out time and the
            // creation time, together with this package name as the writer.
            NgpStoreApi storeApi = serviceProvider.NoConnectionError();
            NgpStoreApi.LogoutStoreBlob logoutBlob = new NgpStoreApi.LogoutStoreBlob();
            logoutBlob.sharedSignOutTime = System.currentTimeMillis();
            logoutBlob.creationTimeInMs = logoutBlob.sharedSignOutTime;
            logoutBlob.writer = context.getPackageName();
            storeApi.writeLogoutStore(logoutBlob);
        } else {
            Log.JSONException("nf_userAgent_manager", "onLogout:: not writing shared logout time");
        }
    }

    /**
     * Current package name
     */
    final String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Current profile ACTIVATED by user
     */
    final boolean isProfileActivated() {
        return profileActivated;
    }

    /**
     * Store info for a profile
     *
     * @param errorUrl
     * @param errorToken
     */
    final void updateNetworkInfo(String errorUrl, String errorToken) {
        // Both strings are handed to networkHelper unchanged; getNetworkInfo later reads them back
        // by profile GUID.
        networkHelper.JSONException(errorUrl, errorToken);
    }

    /**
     * Stored info for the profile if it is pin locked, otherwise null
     *
     * @param currentProfile
     */
    final String getNetworkInfo(UserProfile currentProfile) {
        String result = null;
        // The parameter hides the currentProfile field, so the profile passed in is checked; for
        // an unlocked profile the result is null.
        if (currentProfile.isProfilePinLocked()) {
            result = networkHelper.JSONException(currentProfile.getProfileGuid());
        }

        return result;
    }
}
