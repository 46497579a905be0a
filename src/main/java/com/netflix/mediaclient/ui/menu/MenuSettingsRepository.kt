/*
 * Connects the menu's profile, account and device queries to service agents that become available
 * asynchronously. Each operation registers an AgentReadyListener for one agent type
 * (GameUserManager, DeviceAuthAgent or UserAgent). When the agent is ready, the operation calls
 * into it and forwards the outcome to the caller's onResponse callback. If the agent fails, the
 * caller gets JSONException.dumpSession or empty values instead. The only shared state is
 * currentProfile, which getProfilesList writes and clear() resets, and createAutoLoginToken turns
 * this callback flow into a suspend call.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.b.getTimeInMs
import com.netflix.nfgsdk.internal.h.a.ParseError
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MenuSettingsRepository : MenuRepository {
    /**
     * Written only in getProfilesList's ready callback and set back to null by clear(); no other
     * member in this class reads it.
     */
    private var currentProfile: UserProfile? = null

    // A new handler is created on each access
    private val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineExceptionHandler { _, exception ->
            Log.ParseError(TAG, "WebViewRepositoryImpl Failed", exception)
        }

    /**
     * The second and third callback arguments come from the agent at the moment it is ready. If
     * the agent holds three profiles, the caller receives a three-element list plus the agent's
     * current profile. If profiles is null, the caller receives an empty list with the current
     * profile.
     */
    override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // toList copies the agent's collection, so the list handed to the caller does
                    // not reflect later changes the agent makes to its own profiles.
                    val profiles = agent.profiles?.toList()
                    currentProfile = agent.currentProfile
                    if (profiles != null) {
                        onResponse(JSONException.AuthFailureError, profiles, agent.currentProfile)
                    } else {
                        onResponse(JSONException.AuthFailureError, listOf(), currentProfile)
                    }
                }

                // Even when the agent cannot be obtained, the caller still receives exactly one
                // response, with no profiles and no current profile.
                override fun onFailed() {
                    Log.NoConnectionError(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(JSONException.dumpSession, listOf(), null)
                }
            }
        )
    }

    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    agent.refreshProfiles(object : GameUserManager.NoConnectionError() {
                        override fun onRefreshProfilesComplete(status: Status) {
                            // The base listener's handling runs first, and the status is then
                            // passed through unchanged.
                            super.onRefreshProfilesComplete(status)
                            onResponse(status)
                        }
                    })
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(JSONException.dumpSession)
                }
            }
        )
    }

    /**
     * profileGuid may be null and is handed to the agent as is. The profile returned to the caller
     * is read from the agent after the change completes.
     */
    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (Status, UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    agent.selectProfile(
                        profileGuid,
                        pin,
                        object : GameUserManager.NoConnectionError() {
                        override fun onProfileChangeComplete(
                            status: Status,
                            userId: String?,
                            name: String?,
                            localizedMessage: String?
                        ) {
                            super.onProfileChangeComplete(status, userId, name, localizedMessage)
                            // The caller receives agent.currentProfile rather than the userId or
                            // name from this callback. This happens whatever the status is, so on
                            // a failed change it is whichever profile the agent still treats as
                            // current.
                            onResponse(status, agent.currentProfile)
                        }
                    })
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(JSONException.dumpSession, null)
                }
            }
        )
    }

    override fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                // The logout status and message reach the caller only after the agent reports
                // completion, never before.
                override fun onReady(agent: GameUserManager) {
                    agent.logout(object: GameUserManager.NoConnectionError() {
                        override fun onLogoutComplete(status: Status, message: String?) {
                            super.onLogoutComplete(status, message)
                            onResponse(status, message)
                        }
                    })
                }

                override fun onFailed() {
                    Log.NoConnectionError(TAG, "logout NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(JSONException.dumpSession, null)
                }
            }
        )
    }

    /**
     * The callback type is a non-null String, so the failure path reports an empty string instead
     * of null.
     */
    override fun getEsn(onResponse: (String) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            DeviceAuthAgent::class.java,
            object : AgentReadyListener<DeviceAuthAgent> {
                override fun onReady(agent: DeviceAuthAgent) {
                    val esn: String = agent.esnProvider.esn
                    onResponse(esn)
                }
                override fun onFailed() {
                    Log.NoConnectionError(TAG, "getEsn NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse("")
                }
            })
    }

    /**
     * This is the only member that answers synchronously, without registering an agent listener.
     */
    override fun getGameAppVersion(context: Context): String {
        return NetworkError.NoConnectionError(context)
    }

    override suspend fun createAutoLoginToken(): ParseError.AuthFailureError {
        // The coroutine stays suspended until one of the two listener callbacks calls resume.
        // Resuming the same continuation a second time would throw, so each path resumes it once.
        return suspendCoroutine { continuation ->
             NetflixPlatformProvider.registerAgentReadyListener(
                 UserAgent::class.java,
                 object : AgentReadyListener<UserAgent> {
                     override fun onReady(agent: UserAgent) {
                         // The request object is built from the ready UserAgent and the
                         // ACCOUNT_LITE_SESSION_TRANSFER value, and is then used only inside the
                         // launched coroutine.
                         val e = ParseError(agent, getTimeInMs.ACCOUNT_LITE_SESSION_TRANSFER)
                         // A fresh IO-dispatcher scope runs the suspending request off the thread
                         // that delivered onReady. That scope is not tied to the caller's scope,
                         // so cancelling the caller does not cancel it.
                         CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                                 val response = e.requestAutoLoginToken()
                                 Log.JSONException(TAG, "createAutoLoginToken  Response $response")
                                 // suspendCoroutine's continuation resumes the caller in the
                                 // caller's own context, not on the IO thread that produced the
                                 // response.
                                 continuation.resume(response)
                         }
                     }

                     override fun onFailed() {
                         Log.NoConnectionError(logTag, "createAutoLoginToken registerAgentReadyListener failed")
                         // On agent failure, the caller receives an AuthFailureError carrying the
                         // Unknown code and a null second value, instead of an exception.
                         continuation.resume(
                             ParseError.AuthFailureError(com.netflix.nfgsdk.internal.h.NetworkError.Unknown, null)
                         )
                     }
                 }
            )
        }
    }

    /**
     * Only the cached profile is dropped. Listeners already registered and agent state are left as
     * they are.
     */
    override fun clear() {
        currentProfile = null
    }

    /**
     * The returned value is a fixed constant and does not depend on any agent.
     */
    override fun getNgpUserVersion(): String {
        return "0.14.3+30.ecdf40b1"
    }

    companion object : com.netflix.mediaclient.NetworkError("MenuSettingsRepository") {
        /**
         * This tag is passed to most of the log calls in this class.
         */
        const val TAG = "MenuSettingsRepository"
    }
}
