/*
 * Connects the identity screen to platform agents: each call registers a listener for an agent and
 * answers once the agent is ready or has failed. Profile listing answers through a callback and
 * stores the current profile. Handle checks and handle changes suspend the caller until a result
 * exists. They run the network request on the IO dispatcher and turn a thrown exception or a
 * failed agent into an Unknown result, so the caller receives a value rather than an exception.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.AuthFailureError
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches the profiles and checks or sets the player handle through the platform agents.
 */
class IdentityRepositoryImpl : IdentityRepository {

    companion object {
        const val TAG = "IdentityRepositoryImpl"
    }

    /**
     * Written in each onReady of getProfilesList, and passed to the callback as the fallback when
     * the agent has no profile list.
     */
    private var currentProfile: UserProfile? = null

    // Logs failures of the request coroutines
    private val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineExceptionHandler { _, throwable ->
            Log.ParseError(TAG, "IdentityRepository Failed", throwable)
        }

    /**
     * returns the list of the user profiles to the callback.
     */
    override fun getProfilesList(
        onResponse:
            (status: Status, result: List<UserProfile>, currentProfile: UserProfile?) -> Unit
    ) {
        // Nothing is returned here; the result reaches the caller only through onResponse, called
        // from one of the two listener methods below.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // toList gives the callback a List built from the agent's profiles, or null
                    // when the agent has none.
                    val list = agent.profiles
                        ?.toList()
                    currentProfile = agent.currentProfile
                    // When profiles is null the callback still fires, with an empty list and the
                    // stored current profile, so callers never receive a null list.
                    list?.let {
                        onResponse(
                            (JSONException.AuthFailureError),
                            list,
                            agent.currentProfile
                        )
                    } ?: onResponse(
                        JSONException.AuthFailureError,
                        emptyList(),
                        currentProfile
                    )
                }

                override fun onFailed() {
                    Log.NoConnectionError(
                        TAG,
                        "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed"
                    )
                    // On agent failure the callback gets an empty list and no current profile,
                    // while currentProfile keeps any value stored by an earlier onReady.
                    onResponse(
                        JSONException.dumpSession,
                        emptyList(),
                        null
                    )
                }
            }
        )
    }

    /**
     * check availability of handles.
     */
    override suspend fun checkHandleAvailability(handle: String):
            CheckHandleAvailabilityRequest.Result {
        // suspendCoroutine holds the caller until cont.resume runs in one of the listener methods.
        // A second resume of the same continuation throws IllegalStateException, so each path
        // resumes exactly once.
        return suspendCoroutine { cont ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        val request =
                            CheckHandleAvailabilityRequest(agent, handle)
                        // The request runs in a new scope on the IO dispatcher that is not tied to
                        // the caller, so cancelling the caller does not stop the request.
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            val response = try {
                                // Any exception from checkAvailability becomes a Result with
                                // AuthFailureError.Unknown and null, so the resume below still
                                // runs.
                                request.checkAvailability()
                            } catch (e: Exception) {
                                Log.ParseError(TAG, "IdentityRepository Failed", e)
                                CheckHandleAvailabilityRequest.Result(AuthFailureError.Unknown, null)
                            }
                            Log.JSONException(
                                TAG,
                                "CheckHandleAvailabilityRequest $handle Response $response"
                            )
                            // Resumes from the IO thread; suspendCoroutine intercepts the
                            // continuation, so the caller continues on its own dispatcher.
                            cont.resume(response)
                        }
                    }
                    override fun onFailed() {
                        Log.NoConnectionError(
                            TAG,
                            "checkHandleAvailability registerAgentReadyListener failed"
                        )
                        // An unavailable agent gives the same Unknown result as a thrown request,
                        // so callers cannot tell the two cases apart from the result.
                        cont.resume(
                            CheckHandleAvailabilityRequest.Result(
                                AuthFailureError.Unknown,
                                null
                            )
                        )
                    }
                }
            )
        }
    }


    /**
     * Sets the player's [handle] and refreshes the profiles.
     */
    override suspend fun setHandle(handle: String): SetHandleRequest.Result {
        // Follows the same suspend-and-resume pattern as checkHandleAvailability, with a profile
        // refresh between the request and the resume.
        return suspendCoroutine { cont ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java, object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        val request = SetHandleRequest(agent, handle)
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            val response = try {
                                request.execute()
                            } catch (e: Exception) {
                                Log.ParseError(TAG, "IdentityRepository Failed", e)
                                SetHandleRequest.Result(AuthFailureError.Unknown, null, null)
                            }
                            Log.JSONException(
                                TAG,
                                "CheckHandleAvailabilityRequest $handle Response $response"
                            )
                            try {
                                // Profiles are refreshed whether or not the request succeeded.
                                agent.refreshProfiles(null)
                            } catch (e: Exception) {
                                // A refresh exception is only logged, so it cannot replace the
                                // handle result that the caller is waiting for.
                                Log.ParseError(TAG, "IdentityRepository Failed", e)
                            }
                            // Resumes only after refreshProfiles has returned or thrown.
                            cont.resume(response)
                        }
                    }

                    override fun onFailed() {
                        Log.NoConnectionError(
                            TAG, "checkHandleAvailability registerAgentReadyListener failed"
                        )
                        // Returns an Unknown result with both other fields null, the same value as
                        // the exception path above.
                        cont.resume(
                            SetHandleRequest.Result(AuthFailureError.Unknown, null, null)
                        )
                    }
                }
            )
        }
    }

}
