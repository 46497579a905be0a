/*
 * Implements the public Leaderboards interface on top of a user agent that arrives asynchronously
 * through an initialization listener registered in the constructor. Each query records the request
 * on the leaderboard client, then launches a coroutine on an IO scope that validates the call,
 * picks a request class by LeaderboardOption, fetches, and hands the status and payload to a
 * deliver helper. The deliver helpers record the result and invoke the caller's callback on the
 * main thread, even if the coroutine is cancelled. Exceptions are mapped to a LeaderboardStatus,
 * reported through reportFailure and delivered like any other status. Overloads without a
 * LeaderboardOption default to CURRENT.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardOption
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AuthFailureError as BuildConfig
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.internal.leaderboard.b.CurrentAroundPlayerRequest
import com.netflix.nfgsdk.internal.leaderboard.b.AroundPlayerRequest
import com.netflix.nfgsdk.internal.leaderboard.b.CurrentLeaderboardInfoRequest
import com.netflix.nfgsdk.internal.leaderboard.b.LeaderboardErrorMapper
import com.netflix.nfgsdk.internal.leaderboard.b.LeaderboardInfoRequest
import com.netflix.nfgsdk.internal.leaderboard.b.CurrentMoreEntriesRequest
import com.netflix.nfgsdk.internal.leaderboard.b.MoreEntriesRequest
import com.netflix.nfgsdk.internal.leaderboard.b.CurrentPlayerEntryRequest
import com.netflix.nfgsdk.internal.leaderboard.b.PlayerEntryRequest
import com.netflix.nfgsdk.internal.leaderboard.b.CurrentTopEntriesRequest
import com.netflix.nfgsdk.internal.leaderboard.b.TopEntriesRequest
import com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardClient

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Leaderboards implementation responsible for bridging Game SDK with the Leaderboard APIs.
 *
 * @param leaderboardClient Client for recording Leaderboard events.
 * @param netflixSdk sdk entry point used to register an initialization listener that provides the user agent
 */
internal class NetworkError(
    private val leaderboardClient: LeaderboardClient,
    netflixSdk: com.netflix.nfgsdk.internal.Request,
) : Leaderboards {
    /**
     * Assigned only in the ParseError callback below; validateRequest checks isInitialized before
     * any request class reads it, so calls made before initialization get
     * ERROR_PLATFORM_NOT_INITIALIZED instead of an UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent
    /**
     * SupervisorJob keeps one failing request coroutine from cancelling the scope or the other
     * requests running in it; nothing in this class cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // The anonymous Request handed over here is the only place userAgent gets a value.
        netflixSdk.AuthFailureError().JSONException(
            object : Request {
                // userAgent must be stored before registerUserStatusListener runs, because that
                // method reads the lateinit property and would throw if called first.
                override fun ParseError(userAgent: UserAgent) {
                    this@NetworkError.userAgent = userAgent
                    Log.JSONException(TAG, "onInitialized")
                    registerUserStatusListener()
                }

                // Failure is only logged: userAgent stays unset, so every later query is answered
                // with ERROR_PLATFORM_NOT_INITIALIZED.
                override fun NetworkError(status: Status) {
                    Log.NoConnectionError(TAG, "onInitializationFailed $status")
                }
            },
        )
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardInfoCallback,
    ) {
        val service = LeaderboardService.fetchInfo
        // Recording happens synchronously on the caller's thread, before the coroutine starts, so
        // it is logged even when validation later rejects the call; the matching recordResult is
        // made by the deliver helper.
        leaderboardClient.recordRequest(service, leaderboardName)

        scope.launch {
            try {
                val validationStatus = validateRequest(leaderboardName)
                // Any non-OK validation status is delivered with a null payload and no network
                // request is made.
                if (validationStatus != LeaderboardStatus.OK) {
                    deliverInfoResult(service, callback, leaderboardName, validationStatus, null)
                    return@launch
                }

                val info =
                    when (type) {
                        // CURRENT selects the Current request class; every other option falls
                        // through to the else branch.
                        LeaderboardOption.CURRENT ->
                            CurrentLeaderboardInfoRequest(leaderboardName, userAgent).fetch()
                        else ->
                            LeaderboardInfoRequest(leaderboardName, userAgent).fetch()
                    }
                // A non-OK status returned by the fetch is passed through unchanged and is not
                // sent to reportFailure; only thrown exceptions are reported.
                deliverInfoResult(service, callback, leaderboardName, info.status, info.info)
            } catch (e: Exception) {
                // Every Exception, including a CancellationException, is turned into a
                // LeaderboardStatus so the callback still receives a result.
                val status = LeaderboardErrorMapper.mapExceptionToStatus(e)
                reportFailure(status, "$service $leaderboardName", e)
                deliverInfoResult(service, callback, leaderboardName, status, null)
            }
        }
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        callback: Leaderboards.LeaderboardInfoCallback,
    ) {
        // Overload without an option: behaves as the full method with LeaderboardOption.CURRENT.
        getLeaderboardInfo(leaderboardName, LeaderboardOption.CURRENT, callback)
    }

    /**
     * Same validate, fetch, deliver sequence as getLeaderboardInfo; maxEntries goes to the request
     * unchanged, with no range check in this class.
     */
    override fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback,
    ) {
        val service = LeaderboardService.fetchTop
        leaderboardClient.recordRequest(service, leaderboardName)

        scope.launch {
            try {
                val validationStatus = validateRequest(leaderboardName)
                if (validationStatus != LeaderboardStatus.OK) {
                    deliverEntriesResult(service, leaderboardName, callback, validationStatus, null)
                    return@launch
                }

                val page =
                    when (type) {
                        LeaderboardOption.CURRENT ->
                            CurrentTopEntriesRequest(leaderboardName, maxEntries, userAgent).fetch()
                        else ->
                            TopEntriesRequest(leaderboardName, maxEntries, userAgent).fetch()
                    }
                // The page may be null on a non-OK status, and the callback receives it as given.
                deliverEntriesResult(service, leaderboardName, callback, page.status, page.page)
            } catch (e: Exception) {
                val status = LeaderboardErrorMapper.mapExceptionToStatus(e)
                reportFailure(status, "$service $leaderboardName", e)
                deliverEntriesResult(service, leaderboardName, callback, status, null)
            }
        }
    }

    override fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        callback: Leaderboards.LeaderboardEntriesCallback,
    ) {
        // Defaults the option to CURRENT.
        getTopEntries(leaderboardName, maxEntries, LeaderboardOption.CURRENT, callback)
    }

    /**
     * cursor and direction are forwarded unchanged to the request, so paging depends entirely on
     * the cursor the caller supplies.
     */
    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback,
    ) {
        val service = LeaderboardService.fetchMore
        leaderboardClient.recordRequest(service, leaderboardName)

        scope.launch {
            try {
                val validationStatus = validateRequest(leaderboardName)
                if (validationStatus != LeaderboardStatus.OK) {
                    deliverEntriesResult(service, leaderboardName, callback, validationStatus, null)
                    return@launch
                }

                val page =
                    when (type) {
                        LeaderboardOption.CURRENT ->
                            CurrentMoreEntriesRequest(
                                leaderboardName,
                                cursor,
                                maxEntries,
                                direction,
                                userAgent,
                            ).fetch()
                        else ->
                            MoreEntriesRequest(
                                leaderboardName,
                                cursor,
                                maxEntries,
                                direction,
                                userAgent,
                            ).fetch()
                    }
                // Delivered through the same helper as getTopEntries, so both yield a
                // LeaderboardEntriesResult.
                deliverEntriesResult(service, leaderboardName, callback, page.status, page.page)
            } catch (e: Exception) {
                val status = LeaderboardErrorMapper.mapExceptionToStatus(e)
                reportFailure(status, "$service $leaderboardName", e)
                deliverEntriesResult(service, leaderboardName, callback, status, null)
            }
        }
    }

    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        callback: Leaderboards.LeaderboardEntriesCallback,
    ) {
        // Defaults the option to CURRENT.
        getMoreEntries(leaderboardName, cursor, maxEntries, direction, LeaderboardOption.CURRENT, callback)
    }

    /**
     * Single-entry variant: results go through deliverEntryResult and carry a LeaderboardEntry
     * instead of a page.
     */
    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        type: LeaderboardOption,
        entryCallback: Leaderboards.LeaderboardEntryCallback,
    ) {
        val service = LeaderboardService.fetchUser
        leaderboardClient.recordRequest(service, leaderboardName)

        scope.launch {
            try {
                val validationStatus = validateRequest(leaderboardName)
                if (validationStatus != LeaderboardStatus.OK) {
                    deliverEntryResult(
                        service,
                        leaderboardName,
                        entryCallback,
                        validationStatus,
                        null,
                    )
                    return@launch
                }

                val result =
                    when (type) {
                        LeaderboardOption.CURRENT ->
                            CurrentPlayerEntryRequest(leaderboardName, userAgent).fetch()
                        else ->
                            PlayerEntryRequest(leaderboardName, userAgent).fetch()
                    }
                deliverEntryResult(
                    service,
                    leaderboardName,
                    entryCallback,
                    result.status,
                    result.leaderboardEntry,
                )
            } catch (e: Exception) {
                val status = LeaderboardErrorMapper.mapExceptionToStatus(e)
                reportFailure(status, "$service $leaderboardName", e)
                deliverEntryResult(service, leaderboardName, entryCallback, status, null)
            }
        }
    }

    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        entryCallback: Leaderboards.LeaderboardEntryCallback,
    ) {
        // Defaults the option to CURRENT.
        getCurrentPlayerEntry(leaderboardName, LeaderboardOption.CURRENT, entryCallback)
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        callback: Leaderboards.LeaderboardEntriesCallback,
    ) {
        // Delegates with LeaderboardOption.CURRENT.
        getEntriesAroundCurrentPlayer(
            leaderboardName,
            maxEntries,
            LeaderboardOption.CURRENT,
            callback,
        )
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback,
    ) {
        val service = LeaderboardService.fetchAroundUser
        leaderboardClient.recordRequest(service, leaderboardName)

        scope.launch {
            // Unlike the other queries, validation runs before the try here, so only the fetch and
            // delivery are covered by the exception mapping below.
            val validationStatus = validateRequest(leaderboardName)
            if (validationStatus != LeaderboardStatus.OK) {
                deliverEntriesResult(service, leaderboardName, callback, validationStatus, null)
                return@launch
            }

            try {
                val result =
                    when (type) {
                        LeaderboardOption.CURRENT ->
                            CurrentAroundPlayerRequest(leaderboardName, maxEntries, userAgent)
                                .fetch()
                        else ->
                            AroundPlayerRequest(leaderboardName, maxEntries, userAgent).fetch()
                    }
                deliverEntriesResult(service, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val status = LeaderboardErrorMapper.mapExceptionToStatus(e)
                reportFailure(status, "$service $leaderboardName", e)
                deliverEntriesResult(service, leaderboardName, callback, status, null)
            }
        }
    }

    /**
     * NonCancellable lets recording and the callback finish even if the launching coroutine has
     * been cancelled, so the caller is not left without a result.
     */
    private suspend fun deliverInfoResult(
        service: LeaderboardService,
        callback: Leaderboards.LeaderboardInfoCallback,
        leaderboardName: String,
        status: LeaderboardStatus,
        info: LeaderboardInfo?,
    ) = withContext(NonCancellable) {
        // Status is recorded by enum name, for example ERROR_VALIDATION, before the callback runs.
        leaderboardClient.recordResult(service, leaderboardName, status.name)
        // Switches to the main dispatcher so the callback runs on the main thread, not on the IO
        // thread that did the fetch.
        withContext(Dispatchers.Main) {
            callback.onResult(Leaderboards.LeaderboardInfoResult(info, status))
        }
    }

    /**
     * Same record-then-callback sequence as deliverInfoResult, wrapping a page in
     * LeaderboardEntriesResult.
     */
    private suspend fun deliverEntriesResult(
        service: LeaderboardService,
        leaderboardName: String,
        callback: Leaderboards.LeaderboardEntriesCallback,
        status: LeaderboardStatus,
        page: LeaderboardPage?,
    ) = withContext(NonCancellable) {
        leaderboardClient.recordResult(service, leaderboardName, status.name)
        withContext(Dispatchers.Main) {
            callback.onResult(Leaderboards.LeaderboardEntriesResult(page, status))
        }
    }

    /**
     * Same sequence again for a single entry wrapped in LeaderboardEntryResult.
     */
    private suspend fun deliverEntryResult(
        service: LeaderboardService,
        leaderboardName: String,
        callback: Leaderboards.LeaderboardEntryCallback,
        status: LeaderboardStatus,
        entry: LeaderboardEntry?,
    ) = withContext(NonCancellable) {
        leaderboardClient.recordResult(service, leaderboardName, status.name)
        withContext(Dispatchers.Main) {
            callback.onResult(Leaderboards.LeaderboardEntryResult(entry, status))
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: with an unset userAgent and a name
     * rejected by the first check, the result is ERROR_VALIDATION, not
     * ERROR_PLATFORM_NOT_INITIALIZED.
     */
    private fun validateRequest(leaderboardName: String): LeaderboardStatus {
        if (removeExclusiveContext.NoConnectionError(leaderboardName)) {
            return LeaderboardStatus.ERROR_VALIDATION
        }
        if (!::userAgent.isInitialized) {
            return LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
        }
        // currentProfileGuid is read on every request, so switching or clearing the profile after
        // initialization affects the next call without any listener.
        return if (userAgent.currentProfileGuid == null) {
            LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else {
            LeaderboardStatus.OK
        }
    }
    
    /**
     * message is built by the callers as the service followed by the leaderboard name; the caller
     * delivers its status to the callback whether or not this method returns early.
     */
    private fun reportFailure(status: LeaderboardStatus, message: String, cause: Throwable) {
        // Only a java.util.concurrent CancellationException whose message is exactly "user signed
        // out" is skipped; any other cancellation is wrapped and reported.
        if (cause is CancellationException && cause.message == "user signed out") return
        val exception = LeaderboardException(message, cause)
        // The stack trace is printed locally only when this flag is true; reportError is called
        // either way.
        if (BuildConfig.AuthFailureError) exception.printStackTrace()
        leaderboardClient.reportError(status, exception)
    }

    /**
     * NoOpUserStatusListener ignores login, logout and profile changes, so this registration does
     * not change userAgent or any state here.
     */
    private fun registerUserStatusListener() {
        userAgent.addListener(NoOpUserStatusListener())
    }

    companion object {
        /**
         * Log tag shared by the initialization messages in the init block.
         */
        private const val TAG = "nf_leaderboard"
    }
}
