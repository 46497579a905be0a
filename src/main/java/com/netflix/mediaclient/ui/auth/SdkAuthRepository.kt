/*
 * Adapts the callback-driven GameUserManager into the lambda-style AuthRepository API. Each
 * request first registers a NetflixPlatformProvider ready-listener for GameUserManager. When the
 * agent is ready, it calls the matching agent method with an anonymous
 * GameUserManager.NoConnectionError subclass that overrides one callback and forwards the result
 * to the caller's lambda. If the agent fails, it logs and reports JSONException.dumpSession, with
 * an empty list or null payload where the lambda takes one. The only state kept is a lazily built
 * Flow that turns the agent's login and logout callbacks into booleans.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

/**
 * Holds no per-request state, so calls may overlap; each call registers its own ready-listener and
 * callback object.
 */
class SdkAuthRepository : AuthRepository {

    override fun login(
        loginParams: LoginParams,
        handleLoginResponse: (Status) -> Unit
    ) {
        // handleLoginResponse runs once per path: with the agent's login status on success, or
        // with dumpSession when the agent fails.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // Only onLoginComplete is overridden; the id and experience arguments are
                    // dropped and only the status reaches the caller.
                    val callback = object : GameUserManager.NoConnectionError() {
                        override fun onLoginComplete(
                            status: Status,
                            id: String?,
                            experience: String?
                        ) {
                            handleLoginResponse(status)
                        }
                    }
                    agent.loginUser(loginParams, callback)
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "login NetflixPlatformProvider registerAgentReadyListener failed")
                    handleLoginResponse(JSONException.dumpSession)
                }
            }
        )
    }

    /**
     * profiles may be null; the elvis turns that into an empty list, so callers never receive
     * null.
     */
    override fun getProfilesList(onResponse: (Status, List<UserProfile>) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    val profiles = agent.profiles
                    // On ready the status passed is always JSONException.AuthFailureError,
                    // whatever the list holds. toList() hands the caller its own list instance.
                    onResponse(
                        JSONException.AuthFailureError,
                        profiles?.toList() ?: emptyList()
                    )
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(
                        JSONException.dumpSession, emptyList()
                    )
                }
            }
        )
    }

    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (Status, UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // The profile is read from agent.currentProfile after the change callback, not
                    // from the callback arguments. It therefore reflects whatever the agent holds
                    // at that moment and may be null.
                    val callback = object : GameUserManager.NoConnectionError() {
                        override fun onProfileChangeComplete(
                            status: Status,
                            id: String?,
                            experience: String?,
                            resultMessage: String?
                        ) {
                            // The superclass handler runs before the caller is notified, so any
                            // handling it does comes first.
                            super.onProfileChangeComplete(status, id, experience, resultMessage)
                            onResponse(
                                status,
                                agent.currentProfile
                            )
                        }
                    }
                    agent.selectProfile(profileGuid, pin, callback)
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    // There is no profile to report on this path, so null is paired with
                    // dumpSession.
                    onResponse(JSONException.dumpSession, null)
                }
            }
        )
    }

    override fun fetchLoginConfig(onResponse: (Status, NgpLoginConfigurationQuery.Data?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    agent.fetchLoginConfiguration(
                        object : GameUserManager.NoConnectionError() {
                            override fun onLoginConfigResponse(
                                status: Status,
                                data: NgpLoginConfigurationQuery.Data?
                            ) {
                                // data can be null even when the agent responds; it is passed
                                // through unchanged.
                                super.onLoginConfigResponse(status, data)
                                onResponse(status, data)
                            }
                        }
                    )
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "fetchLoginConfig NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(JSONException.dumpSession, null)
                }
            }
        )
    }

    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    val listener = object : GameUserManager.NoConnectionError() {
                        override fun onRefreshProfilesComplete(status: Status) {
                            super.onRefreshProfilesComplete(status)
                            onResponse(status)
                        }
                    }
                    // The caller learns only the status; the refreshed profiles must be read
                    // afterwards, for example through getProfilesList.
                    agent.refreshProfiles(listener)
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(JSONException.dumpSession)
                }
            }
        )
    }

    /**
     * lazy makes every call to loggedInsStatusFlow return the same Flow instance. callbackFlow is
     * cold, though, so each collector runs this block separately, with its own listener and its
     * own agent registration.
     */
    private val loggedInFlow by lazy {
        callbackFlow<Boolean> {
            var loggedInAgent: GameUserManager? = null
            val listener =
                object : GameUserManager.NoConnectionError() {
                    override fun onLoginComplete(status: Status, id: String?, experience: String?) {
                        super.onLoginComplete(status, id, experience)
                        // Every login completion emits a value, true or false depending on
                        // status.NoConnectionError(). trySend's result is ignored, so a value is
                        // dropped if the channel is full or closed.
                        trySend(status.NoConnectionError())
                    }

                    override fun onLogoutComplete(status: Status, resultMessage: String?) {
                        super.onLogoutComplete(status, resultMessage)
                        // A logout emits false only when status.NoConnectionError() is true;
                        // otherwise nothing is emitted and the last value stands.
                        if (status.NoConnectionError()) {
                            trySend(false)
                        }
                    }
                }
            NetflixPlatformProvider.registerAgentReadyListener(
                GameUserManager::class.java,
                object : AgentReadyListener<GameUserManager> {
                    override fun onReady(agent: GameUserManager) {
                        loggedInAgent = agent
                        agent.addListener(listener)
                        // If the collector cancelled before the agent was ready, awaitClose has
                        // already run while loggedInAgent was still null. The listener is removed
                        // here so it does not stay attached.
                        if (isClosedForSend) {
                            agent.removeListener(listener)
                        }
                    }

                    // Nothing is sent and the channel is not closed, so the collector keeps
                    // waiting with no values.
                    override fun onFailed() {
                        Log.NoConnectionError(TAG,"login NetflixPlatformProvider registerAgentReadyListener failed")
                    }
                }
            )
            // Runs when the collector cancels or the channel closes; this keeps the flow alive
            // until then. If the agent never became ready, loggedInAgent is null and nothing is
            // removed.
            awaitClose {
                Log.NoConnectionError(
                    TAG,
                    "Closing flow, unregistering GameManager listener: ${loggedInAgent != null}"
                )
                loggedInAgent?.removeListener(listener)
            }
        }
    }

    /**
     * Emits nothing until the first login or logout callback arrives; there is no initial value.
     */
    override fun loggedInsStatusFlow(): Flow<Boolean> =
        loggedInFlow

    companion object {
        const val TAG = "SdkAuthRepository"
    }
}
