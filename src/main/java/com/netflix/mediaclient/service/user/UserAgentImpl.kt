/*
 * Acts as the user agent for the game client: it owns the user store, the login configurator and
 * the SSO token manager, starts the login, SSO, profile selection and profile refresh workflows,
 * and runs the logout paths through one shared precondition check and one data-clearing routine.
 * Setup happens in stages: JSONException(agentRepository) builds the UserStore and
 * NgpLoginConfigurator, EventSender() builds the SsoTokenManager and restores stored user state,
 * and NetworkError(status) runs once initialization reports back. Most other methods read the
 * lateinit or force-unwrapped fields, so they need the matching stage to have run. The atomic
 * logoutInProgress flag is shared by login and every logout route so that only one logout runs at
 * a time. Registered listeners are handed to ExtLogger after a login that yields a user and after
 * user data is cleared.
 */
package com.netflix.mediaclient.service.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.UserAgentApi
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.removeContext
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * clientContext is force-unwrapped with !! when passed to the superclass, so constructing with
 * null throws NullPointerException before any field is set.
 */
class UserAgentImpl(
    clientContext: PlatformClientContext?,
    dependencies: List<String>,
) : com.netflix.mediaclient.service.ParseError(clientContext!!, dependencies), GameUserManager,
    com.netflix.mediaclient.service.user.b.ParseError {

    /**
     * A set backed by ConcurrentHashMap, so listeners can be added and removed from different
     * threads without extra locking; adding the same listener twice keeps one entry.
     */
    private val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()

    /**
     * Returns the same set object rather than a copy, so callers see listeners added or removed
     * later.
     */
    val userStatusListeners: Set<UserStatusListener>
        get() = listeners

    override fun a_(): com.netflix.mediaclient.service.JSONException = super.a_()

    /**
     * Resolved on first access by looking the class up through a_() and casting; the lookup runs
     * only once, and a wrong type throws ClassCastException at that first use.
     */
    private val loggingAgent: com.netflix.mediaclient.service.logging.ParseError by lazy {
        a_().NoConnectionError(com.netflix.mediaclient.service.logging.ParseError::class.java)
            as com.netflix.mediaclient.service.logging.ParseError
    }

    /**
     * Also lazy, but first touched inside JSONException(agentRepository) when the login
     * configurator is built, so the lookup happens during setup.
     */
    private val mslAgent: com.netflix.mediaclient.service.msl.JSONException by lazy {
        a_().NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)
            as com.netflix.mediaclient.service.msl.JSONException
    }

    private val deviceAuthAgent: DeviceAuthAgent by lazy {
        a_().NoConnectionError(DeviceAuthAgent::class.java) as DeviceAuthAgent
    }

    /**
     * Assigned in JSONException(agentRepository); reading it earlier throws
     * UninitializedPropertyAccessException, and only this class can reassign it.
     */
    lateinit var userManager: UserStore
        private set
    /**
     * Null until JSONException(agentRepository) runs; NetworkError and getNgpLoginConfiguration
     * unwrap it with !!, so calling them first throws NullPointerException.
     */
    private var loginConfigurator: NgpLoginConfigurator? = null
    /**
     * Assigned in EventSender(); login and logout call it without checks, so they need
     * EventSender() to have run.
     */
    lateinit var ssoTokenManager: SsoTokenManager
        private set
    /**
     * Claimed by checkLogoutPreconditions through getAndSet, and cleared when a logout request
     * completes, at the end of requestMslLogout and at the start of loginUser.
     */
    private val logoutInProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * One-shot flag set by NoConnectionError(Boolean) and consumed by oneTimeDeleteUserData().
     */
    private var deleteUserDataOnce = false

    /**
     * The superclass step runs first, then the store is built from JSONException(), b_() and the
     * repository; building the configurator forces the lazy mslAgent lookup here.
     */
    override fun JSONException(agentRepository: com.netflix.mediaclient.service.JSONException) {
        super.JSONException(agentRepository)
        userManager = UserStore(JSONException(), b_(), agentRepository)
        loginConfigurator = NgpLoginConfigurator(c_(), mslAgent)
    }

    /**
     * After forwarding the status, the login configurator is started only when mslAgent.ParseError
     * rejects the current profile GUID, which is null when no profile is current.
     */
    override fun NetworkError(status: Status) {
        Log.JSONException("nf_userAgent", "Initialization was success: " + status.NoConnectionError())
        ParseError(status)

        if (!mslAgent.ParseError(getCurrentProfileGuid())) {
            loginConfigurator!!.JSONException()
        }
    }

    @Throws(org.json.JSONException::class)
    override fun EventSender() {
        // The token manager is created before user state is restored so that it exists before any
        // login or logout path can reach it.
        ssoTokenManager = SsoTokenManager(c_(), a_())
        com.netflix.mediaclient.b.Request.JSONException(c_(), deviceAuthAgent.Request())
        userManager.restoreUserState()
        // The headless login receiver is registered only when the static AuthFailureError flag is
        // true.
        if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) {
            registerDebugReceiverForHeadlessLogin()
        }
        // Registers this agent with the object built from a_() and the user store; this runs last,
        // after the stored state has been restored.
        com.netflix.mediaclient.service.user.b.NetworkError.NoConnectionError(a_(), userManager).ParseError(this)
    }

    /**
     * One receiver instance is registered for both the login and the logout action and switches on
     * intent.action.
     */
    private fun registerDebugReceiverForHeadlessLogin() {
        Log.NetworkError("nf_userAgent", "Registering headless auth receiver")
        val loginFilter = IntentFilter("com.netflixgames.HEADLESS_LOGIN")
        val logoutFilter = IntentFilter("com.netflixgames.HEADLESS_LOGOUT")
        // Each broadcast builds a fresh callback, so results are only logged apart from the
        // profile selection after login.
        val headlessAuthReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val userAgentCallback = object : UserAgentCallback {
                    override fun onLoginComplete(status: Status, userId: String?, name: String?) {
                        Log.JSONException("nf_userAgent", "Headless login complete")
                        // Pick the first non-kids profile of the account
                        val profile = getAllProfiles()?.firstOrNull { !it.isKidsProfile }
                        // No profile is selected when getAllProfiles() returns null or every
                        // profile is a kids profile.
                        if (profile != null) {
                            // Passes no PIN and no callback, so the result of this selection is
                            // not reported anywhere.
                            selectProfile(profile.profileGuid, null, null)
                        }
                    }

                    override fun onLogoutComplete(status: Status, message: String?) {
                        Log.JSONException("nf_userAgent", "Headless logout complete")
                    }

                    override fun onProfileChangeComplete(
                        status: Status,
                        userId: String?,
                        name: String?,
                        localizedMessage: String?
                    ) {
                        Log.JSONException("nf_userAgent", "Headless profile change complete")
                    }

                    fun onRefreshProfilesComplete(status: Status) {
                        Log.JSONException("nf_userAgent", "Headless profile refresh complete")
                    }
                }
                when (intent.action) {
                    "com.netflixgames.HEADLESS_LOGIN" -> {
                        // A missing email or password extra makes onReceive return without
                        // starting a login.
                        val email = intent.getStringExtra("email") ?: return
                        val password = intent.getStringExtra("password") ?: return
                        loginUser(
                            LoginParams(email, password, avatarDimensions = AuthFailureError.SIZE_64),
                            userAgentCallback
                        )
                    }
                    "com.netflixgames.HEADLESS_LOGOUT" -> logoutUser(userAgentCallback)
                }
            }
        }
        // The overload that takes Context.RECEIVER_EXPORTED exists from API 33; older versions use
        // the overload with a null permission and a null handler, which delivers onReceive on the
        // main thread.
        if (Build.VERSION.SDK_INT >= 33) {
            c_().registerReceiver(headlessAuthReceiver, loginFilter, Context.RECEIVER_EXPORTED)
            c_().registerReceiver(headlessAuthReceiver, logoutFilter, Context.RECEIVER_EXPORTED)
        } else {
            c_().registerReceiver(headlessAuthReceiver, loginFilter, null, null)
            c_().registerReceiver(headlessAuthReceiver, logoutFilter, null, null)
        }
    }

    /**
     * Updates the stored profile only when the token passes the
     * removeExclusiveContext.AuthFailureError check and a profile is current; otherwise the
     * renewed token is dropped.
     */
    override fun onGamerAccessTokenRenewed(renewedGamerAccessToken: String?) {
        if (removeExclusiveContext.AuthFailureError(renewedGamerAccessToken)) {
            val profile = getCurrentProfile()
            if (profile != null) {
                Log.ParseError("nf_userAgent", "onGamerAccessTokenRenewed updating gamerAccessToken")
                profile.gamerAccessToken = renewedGamerAccessToken
                userManager.addOrUpdateProfile(profile)
            }
        }
    }

    override fun startSsoFlow() {
        val ctx = c_()
        // The current time is stored under pref_ngp_logout_serviced_time before the flow starts,
        // the same step loginUser takes.
        com.netflix.mediaclient.util.eventAdded.ParseError(ctx, "pref_ngp_logout_serviced_time", System.currentTimeMillis())
        com.netflix.mediaclient.util.eventAdded.NetworkError(ctx)
        val ssoFeature = a_().NoConnectionError(com.netflix.mediaclient.service.b.ConfigFlags::class.java)
            as com.netflix.mediaclient.service.b.ConfigFlags
        // When isFlagTwo() is true the SSO workflow is skipped and the password login UI is shown
        // instead.
        if (ssoFeature.isFlagTwo()) {
            Log.ParseError("nf_userAgent", "startSsoFlow sso flow disabled.")
            JSONException().valueOf().showLoginPasswordUi()
            return
        }
        SsoLoginWorkflow(b_(), this, mslAgent, a_().NoConnectionError())
            .NetworkError { res ->
                Log.JSONException("nf_userAgent", "onSsoLoginComplete $res")
                // Result mapping: success opens the profile gate with ssoTokenSignIn;
                // SIGNIN_NO_SSO_TOKEN, CONSUME_SSO_TOKEN_FAILURE or CONSUME_SSO_TOKEN_INVALID fall
                // back to the password UI; any other status, for example a network failure, opens
                // the error activity for that status.
                if (res.NoConnectionError()) {
                    JSONException().valueOf()
                        .showProfileGate(ProfileGateReason.ssoTokenSignIn)
                } else if (
                    res.ParseError() == StatusCode.SIGNIN_NO_SSO_TOKEN ||
                    res.ParseError() == StatusCode.CONSUME_SSO_TOKEN_FAILURE ||
                    res.ParseError() == StatusCode.CONSUME_SSO_TOKEN_INVALID
                ) {
                    JSONException().valueOf().showLoginPasswordUi()
                } else {
                    JSONException().valueOf().launchErrorActivityForStatus(res)
                }
            }
    }

    override fun performSharedLogoutCheck(callback: UserAgent.SharedLogoutCheckCallback) {
        val ssoFeature = a_().NoConnectionError(com.netflix.mediaclient.service.b.ConfigFlags::class.java)
            as com.netflix.mediaclient.service.b.ConfigFlags
        // When isFlagThree() is true the check is skipped and the callback gets false right away;
        // the same flag also disables requestSharedLogout.
        if (ssoFeature.isFlagThree()) {
            Log.ParseError("nf_userAgent", "performSharedLogoutCheck:: disabled")
            callback.onSharedLogoutCheckDone(false)
            return
        }

        a_().NoConnectionError().readLogoutStore(
            object : NgpStoreApi.NetworkError<NgpStoreApi.LogoutStoreBlob?> {
                override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.LogoutStoreBlob?) {
                    // LogoutStoreHelper decides from the blob whether this app should log out; its
                    // decision and the caller's callback are then passed on at the next step.
                    val shouldLogout = LogoutStoreHelper.NoConnectionError(c_(), logoutStore)
                    if (!shouldLogout) {
                        Log.ParseError("nf_userAgent", c_().packageName + " onNgpStoreReadDone logoutStore is null")
                    }
                    LogoutStoreHelper.ParseError(b_(), shouldLogout, callback)
                }

                // A blob counts only if it exists and was written by a different package, so a
                // blob this app wrote itself is never treated as a logout request.
                override fun isResponseValid(logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean {
                    return logoutStore != null &&
                        c_().packageName != logoutStore.writer
                }
            }
        )
    }

    /**
     * Resetting logoutInProgress before the workflow starts means a flag left set by an earlier
     * logout cannot block logouts after this login.
     */
    override fun loginUser(loginParams: LoginParams, callback: UserAgentCallback) {
        Log.JSONException("nf_userAgent", "loginUser activateAccByEmailPassword")
        val ctx = c_()
        com.netflix.mediaclient.util.eventAdded.ParseError(ctx, "pref_ngp_logout_serviced_time", System.currentTimeMillis())
        com.netflix.mediaclient.util.eventAdded.NetworkError(ctx)
        logoutInProgress.set(false)
        LoginWorkflow(b_(), this, mslAgent)
            .NoConnectionError(loginParams) { status ->
                Log.JSONException("nf_userAgent", "onPasswordLoginComplete status=$status")
                // The caller's callback is notified through LogoutStoreHelper whether the login
                // succeeded or failed.
                LogoutStoreHelper.NoConnectionError(b_(), status, userManager.getUser(), callback)
                // On success the token manager is updated, and listeners are told only when the
                // store actually holds a user afterwards.
                if (status.NoConnectionError()) {
                    ssoTokenManager.NoConnectionError()
                    if (userManager.getUser() != null) {
                        ExtLogger.NoConnectionError(b_(), listeners)
                    }
                }
            }
    }

    fun NoConnectionError(deleteUserData: Boolean) {
        deleteUserDataOnce = deleteUserData
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    /**
     * Reports the flag once and then clears it: after NoConnectionError(true) the first call
     * returns true and the next returns false until the flag is set again.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val wasSet = deleteUserDataOnce
        if (wasSet) {
            deleteUserDataOnce = false
        }
        return wasSet
    }

    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        loginConfigurator!!.NoConnectionError(callback)
    }

    /**
     * Uses the current profile's primaryLanguage when it passes the
     * removeExclusiveContext.AuthFailureError check; otherwise it falls back to the value from
     * UserAgentApi for this context.
     */
    override fun getCurrentAppLanguage(): String {
        val profile = userManager.getCurrentProfile()
        return if (profile != null && removeExclusiveContext.AuthFailureError(profile.primaryLanguage)) {
            profile.primaryLanguage!!
        } else {
            UserAgentApi.AuthFailureError(c_()).NoConnectionError().toString()
        }
    }

    override fun getCurrentProfile(): UserProfile? = userManager.getCurrentProfile()

    /**
     * Null when no profile is current, and the same holds for getCurrentPlayerId.
     */
    override fun getCurrentProfileGuid(): String? = userManager.getCurrentProfile()?.profileGuid

    override fun getCurrentPlayerId(): String? = userManager.getCurrentProfile()?.ucid

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry = userManager.getRequestHelper()

    override fun isCurrentProfileActivated(): Boolean {
        return userManager.isProfileActivated()
    }

    override fun getUserState(): UserAgent.UserState = userManager.getUserState()

    /**
     * Copies the store's profile list into a new array, or returns null when the store has no
     * list.
     */
    override fun getAllProfiles(): Array<UserProfile>? = userManager.getUserProfiles()?.toTypedArray()

    override fun selectProfile(
        profileId: String?,
        pin: String?,
        selectProfileCallback: UserAgentCallback?
    ) {
        Log.JSONException("nf_userAgent", "selectProfile $profileId")
        // Both worker types take the same arguments and are driven through NetworkError(profileId,
        // pin, callback); the check on c_() picks TimeoutError when it is true, otherwise
        // ProfileSelector.
        val worker = if (com.netflix.mediaclient.util.valueOf.NoConnectionError(c_())) {
            com.netflix.mediaclient.service.user.TimeoutError(
                b_(),
                this,
                mslAgent,
                loggingAgent
            )
        } else {
            ProfileSelector(
                b_(),
                this,
                mslAgent,
                loggingAgent
            )
        }
        worker.NetworkError(profileId, pin, selectProfileCallback)
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.JSONException("nf_userAgent", "refreshProfiles")
        RefreshAccountWorkflow(this).refreshProfiles(callback, false)
    }

    /**
     * Returns true when the caller must stop, after reporting to the callback if one was given.
     * There are three cases, checked in order: agent not initialized, user already signed out,
     * logout already running. The getAndSet comes last so that the flag is claimed only when the
     * first two checks pass; any earlier, and an early return would leave the flag set with no
     * logout running.
     */
    @Synchronized
    private fun checkLogoutPreconditions(callback: UserAgentCallback?): Boolean {
        // If called without init, can't do much
        if (!isInitialized()) {
            Log.NetworkError("nf_userAgent", "Can't log user out because agent has not been initialized!")
            // Only this case also sends an ErrorOccurred event, built from the status code's
            // number and name and the current game session id.
            val result = com.netflix.mediaclient.android.app.JSONException.dumpEvent as Status
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        result.ParseError().NetworkError().toString(),
                        result.ParseError().name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
            callback?.onLogoutComplete(result, null)
            return true
        }
        if (!isUserLoggedIn()) {
            Log.NetworkError("nf_userAgent", "User is already signed out")
            val result = com.netflix.mediaclient.android.app.JSONException.AuthFailureError
            callback?.onLogoutComplete(result, null)
            return true
        }
        // getAndSet both reads and claims the flag in one step, so of two racing logouts exactly
        // one sees false and proceeds.
        if (logoutInProgress.getAndSet(true)) {
            Log.NetworkError(
                "nf_userAgent",
                "Logout is in progress... No need to try new one before we complete current request"
            )
            val result = com.netflix.mediaclient.android.app.JSONException.AuthFailureError
            callback?.onLogoutComplete(result, null)
            return true
        }
        return false
    }

    /**
     * The SSO token is deleted before the precondition check, so it is removed even when the
     * logout then stops early.
     */
    override fun requestMslLogout() {
        ssoTokenManager.ParseError("requestMslLogout")
        Log.JSONException("nf_userAgent", "performMslLogout")
        if (checkLogoutPreconditions(null)) return
        val logoutReason = UserAgent.LogoutReason.MSL
        com.netflix.mediaclient.service.values.JSONException(logoutReason.AuthFailureError())
        LogoutRequest(
            getMSLUserCredentialRegistry().NetworkError(),
            null,
            userManager.getRequestHelper()
        )

        // The backend logout is fired with a null callback and not awaited: user data is cleared
        // and the flag released right after.
        com.netflix.mediaclient.service.user.a.NoConnectionError(ParseError(), null).logout()
        Log.JSONException("nf_userAgent", "Logout is required by backend, not waiting for logout response")
        clearUserData(reason = logoutReason)
        logoutInProgress.set(false)
    }

    @Synchronized
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        logoutInternal(logoutReason, callback)
    }

    /**
     * Synchronized like the other logout entry points; when isFlagThree() is true it returns
     * without any logout or callback.
     */
    @Synchronized
    override fun requestSharedLogout() {
        val ssoFeature = a_().NoConnectionError(com.netflix.mediaclient.service.b.ConfigFlags::class.java)
            as com.netflix.mediaclient.service.b.ConfigFlags
        if (ssoFeature.isFlagThree()) {
            Log.ParseError("nf_userAgent", "requestSharedLogout disabled")
            return
        }
        logoutInternal(UserAgent.LogoutReason.SharedLogout, null)
    }

    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        logoutInternal(UserAgent.LogoutReason.UserInitiated, callback)
    }

    /**
     * Every reason except SharedLogout deletes the SSO token first, before the precondition check.
     * The flag stays claimed until the backend answers, so a second logout started meanwhile is
     * rejected by checkLogoutPreconditions.
     */
    @Synchronized
    private fun logoutInternal(logoutReason: UserAgent.LogoutReason, logoutCallback: UserAgentCallback?) {
        Log.JSONException("nf_userAgent", "logoutUser: logoutReason=$logoutReason")
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            Log.JSONException("nf_userAgent", "${d_()} performClientLogout: deleteSsoToken")
            ssoTokenManager.ParseError("performClientLogout")
        }
        if (checkLogoutPreconditions(logoutCallback)) return
        com.netflix.mediaclient.service.values.JSONException(logoutReason.AuthFailureError())
        LogoutRequest(
            getMSLUserCredentialRegistry().NetworkError(),
            null,
            userManager.getRequestHelper()
        )
        val callback = object :
            com.netflix.mediaclient.service.user.a.NoConnectionError.LogoutCallback {
            // The flag is released first, and user data is cleared whether or not the backend
            // accepted the logout; the callback always gets the AuthFailureError status.
            override fun onLogoutRequestDone(message: String?, res: Status) {
                logoutInProgress.set(false)
                if (res.NoConnectionError()) {
                    Log.JSONException(
                        "nf_userAgent",
                        "Logout was user initiated and it was successfully registered with backend, clear user data..."
                    )
                } else {
                    Log.NetworkError(
                        "nf_userAgent",
                        "Logout was user initiated and it was NOT successfully registered with backend, clear user data..."
                    )
                }
                clearUserData(logoutReason)
                notifyLogoutComplete(
                    this@UserAgentImpl,
                    com.netflix.mediaclient.android.app.JSONException.AuthFailureError,
                    null,
                    logoutCallback
                )
            }
        }
        com.netflix.mediaclient.service.user.a.NoConnectionError(ParseError(), callback)
            .logout()
    }

    /**
     * Runs the re-init inline when removeContext.AuthFailureError() is true; otherwise it posts
     * the work to b_(), where any Throwable is caught and only logged so a failed re-init does not
     * stop anything else.
     */
    private fun reinitLogging() {
        // Let's re-initialize logging agent here
        if (removeContext.AuthFailureError()) {
            loggingAgent.ServerError()
        } else {
            b_().post(Runnable {
                try {
                    loggingAgent.ServerError()
                } catch (e: Throwable) {
                    Log.NetworkError("nf_userAgent", e, "Failed log re-init!")
                }
            })
        }
    }

    /**
     * Logout events are sent before the user store and MSL state are cleared, and listeners are
     * told last with the reason, after all local state is gone.
     */
    private fun clearUserData(reason: UserAgent.LogoutReason) {
        Logger.logEvent(SignedOut())
        com.netflix.mediaclient.service.SdkEvents.logLogout(reason.AuthFailureError())
        reinitLogging()

        UserAgentApi.AuthFailureError(c_()).AuthFailureError()

        userManager.onLogout(reason)
        mslAgent.clearMslState()
        // The lookup can return null, in which case the send step is skipped.
        val nfgSdk = a_().NoConnectionError(com.netflix.nfgsdk.internal.g.ParseError::class.java)
        if (nfgSdk != null) {
            Log.JSONException("nf_userAgent", "doLogout clearing offline token")
            nfgSdk.send()
        }
        userManager.logStoredData()
        GamesMenuPopupWindow.reset()
        ExtLogger.NoConnectionError(b_(), listeners, reason)
    }

    fun TimeoutError() {
        userManager.logStoredData()
    }

    /**
     * Returns null when the profile id fails the removeExclusiveContext.NoConnectionError check or
     * the MSL agent does not know the profile; otherwise it builds new credentials for that id.
     */
    override fun getMSLUserCredentialRegistry(profileId: String?): MSLUserCredentialRegistry? {
        val authAgent = mslAgent
        return if (removeExclusiveContext.NoConnectionError(profileId)) {
            null
        } else if (!authAgent.ParseError(profileId)) {
            Log.JSONException("CredentialsHelper", "MSL store does not know for profile %s", profileId)
            null
        } else {
            Log.NoConnectionError("CredentialsHelper", "MSL store know for profile %s", profileId)
            ProfileCredentials(profileId!!)
        }
    }

    /**
     * Any state other than NotSignedIn counts as logged in.
     */
    override fun isUserLoggedIn(): Boolean = userManager.getUserState() != UserAgent.UserState.NotSignedIn

    override fun AuthFailureError(): String = "user"

    companion object {
        /**
         * Forwards the result and message to the callback only when one was given; impl is not
         * read.
         */
        fun notifyLogoutComplete(
            impl: UserAgentImpl,
            result: Status,
            message: String?,
            logoutCallback: UserAgentCallback?
        ) {
            logoutCallback?.onLogoutComplete(result, message)
        }
    }
}
