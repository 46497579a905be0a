/*
 * Implements the Stats interface. Each submitted stat is logged to statsCl, written per profile to
 * a local database on a single-thread executor, and sent in batches by sendStats on a dedicated
 * HandlerThread. submitStatNow also queues a weakly held callback under the stat's request id,
 * with a timer that reports ERROR_TIMED_OUT if the send has not finished within callbackTimeoutMs.
 * A send is triggered by every database write, by a network becoming available, and before each
 * aggregated stat fetch; each post uses the profile GUID as its token, so a newer post replaces a
 * pending one. Once the user agent is initialized, a user status listener cancels queued callbacks
 * on logout or a successful profile switch and purges stats of profiles missing from the account
 * on login. Client callbacks are run on coroutines launched in MainScope.
 */
package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.Stats.AggregatedStatCallback
import com.netflix.android.api.stats.Stats.SubmitStatCallback
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.stats.d.StatErrors
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.e.ParseError
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class JSONException
/**
 * The timeout and the aggregated stat fetcher factory are parameters so they can be set at
 * construction; the public constructor supplies the defaults.
 */
private constructor(
    private val statsCl: ParseError,
    netflixSdk: Request, // used to get userAgent and UserStatusListener
    private val callbackTimeoutMs: Long,
    private val getAggregatedStatValueProvider: (UserAgent) -> com.netflix.nfgsdk.internal.stats.d.AggregatedStatFetcher
) : Stats, NoConnectionError.ExceptionHandler {

    // The default timeout is 30 * 1000 = 30000 ms. It applies both to submitStatNow callbacks and
    // to getAggregatedStat callbacks.
    constructor(statsCl: ParseError, netflixSdk: Request) :
        this(statsCl, netflixSdk, 30 * 1000L, { userAgent: com.netflix.mediaclient.service.user.UserAgent -> com.netflix.nfgsdk.internal.stats.d.AggregatedStatFetcher(userAgent) })
    // The callback is held weakly so a queued entry does not keep the client's callback alive.
    // timerTask is kept so that finishSubmitStat and cleanupPendingCallbacks can cancel the
    // pending timeout.
    internal data class QueuedCallback(
        val callback: WeakReference<SubmitStatCallback>,
        val stat: Stat,
        val timerTask: TimerTask,
    )

    // Stays null until the init listener delivers an agent. While it is null, profileStatus
    // returns ERROR_PLATFORM_NOT_INITIALIZED and every submit fails without touching the database.
    var userAgent: UserAgent? = null

    // Assigned only in registerUserStatusListener, which runs after userAgent has been set.
    private lateinit var userStatusListener: UserStatusListener
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    // Keyed by stat.AuthFailureError(). It is read and changed from the caller's thread, the
    // callback timer thread, the handler thread and the user status listener, hence the concurrent
    // map.
    private val queuedCallbacks = ConcurrentHashMap<String, QueuedCallback>()
    // A single thread keeps inserts and deletes in submission order, so a stat is always inserted
    // before the send that its own insert posts.
    private val executor = Executors.newSingleThreadExecutor()
    // One daemon timer thread runs every submitStatNow timeout, and it does not keep the process
    // alive on its own.
    private val submitCallbackTimer = Timer("callbackTimer", true)
    private val statsDb: com.netflix.nfgsdk.internal.stats.db.StatsDatabaseManager
    // sendStats and fetchAggregatedStat both run on this handler's single looper thread, so a
    // flush posted before a fetch has finished before the fetch starts.
    private val handler: Handler

    init {
        val requestListener = object : com.netflix.mediaclient.service.Request {
            // userAgent must be assigned before registerUserStatusListener runs, because that
            // method dereferences e.userAgent with !!.
            override fun ParseError(agent: UserAgent) {
                userAgent = agent
                Log.JSONException(tag, "onInitialized")

                // as soon as we are watching an account, register os listener to
                // prune items not associated with the currently selected account
                registerUserStatusListener(this@JSONException)
            }

            // Only logs. userAgent stays null, so every later submit reports
            // ERROR_PLATFORM_NOT_INITIALIZED.
            override fun NetworkError(initStatus: Status) {
                Log.NoConnectionError(tag, "onInitializationFailed $initStatus")
            }
        }
        val context = netflixSdk.NoConnectionError().JSONException()
        statsDb = com.netflix.nfgsdk.internal.stats.db.StatsDatabaseManager(context, statsCl)
        netflixSdk.AuthFailureError().JSONException(requestListener)

        val networkHandler = HandlerThread("nf_StatsNetworkHandler").apply {
            start()
        }
        // The handler gets this instance, which implements NoConnectionError.ExceptionHandler
        // through handleException.
        handler = com.netflix.nfgsdk.internal.stats.NoConnectionError(networkHandler.looper, this)

        val context2 = netflixSdk.NoConnectionError().JSONException()
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Stats that failed with ERROR_NETWORK stay in the database, and this retries them for
            // the current profile. With no agent or no selected profile, nothing is posted.
            override fun onAvailable(network: Network) {
                Log.JSONException(tag, "NetworkCallback onAvailable")
                // A network is available, start sending data
                userAgent?.getCurrentProfileGuid()?.let { flushStats(this@JSONException, it) }
            }
        }
        // Transport types in a NetworkRequest are alternatives, so the callback fires when any
        // internet-capable Wi-Fi or cellular network becomes available.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NET_CAPABILITY_INTERNET)
            .addTransportType(TRANSPORT_WIFI)
            .addTransportType(TRANSPORT_CELLULAR)
            .build()
        val connectivityManager = context2.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    /****************************************************************************
     * Stats interface methods
     ****************************************************************************/
    override fun submitStat(statItem: StatItem) {
        Log.JSONException(tag, "submitStat(\"${statItem.name}\", ${statItem.value})")
        // Without a profile the stat is still built, using the string "null" as its GUID, so that
        // it can be logged and reported.
        val profileGuid = userAgent?.getCurrentProfileGuid()
        val stat = NetworkError.NoConnectionError(statItem, profileGuid ?: "null")
        // Log the stat event here for easier debugging and tracking
        statsCl.ParseError(stat, false)
        // profileStatus(null) yields ERROR_PLATFORM_NOT_INITIALIZED or
        // ERROR_USER_PROFILE_NOT_SELECTED here. There is no callback, so the failure is only
        // logged.
        if (profileGuid == null) {
            // Cannot persist stat entry into DB for offline processing
            logAndInvokeCallbacks(profileStatus(null), stat, false, null, null)
            return
        }

        // Persist stat and kick off transaction
        executor.submit { writeStatToDb(this, stat, profileGuid) }
    }

    override fun submitStatNow(statItem: StatItem, callback: SubmitStatCallback) {
        Log.JSONException(tag, "submitStatNow(\"${statItem.name}\", ${statItem.value})")
        val profileGuid = userAgent?.getCurrentProfileGuid()
        val stat = NetworkError.NoConnectionError(statItem, profileGuid ?: "null")
        // Log the stat event here for easier debugging and tracking
        statsCl.ParseError(stat, true)
        if (profileGuid == null) {
            // Cannot persist stat entry into DB for offline processing
            logAndInvokeCallbacks(profileStatus(null), stat, true, callback, null)
        } else {
            val requestUuid = stat.AuthFailureError()
            // Fires only if the entry is still queued after callbackTimeoutMs. With the 30000 ms
            // default, a send that finishes at 5 s removes the entry and cancels this task;
            // otherwise, at 30 s, finishSubmitStat deletes the stored row and reports
            // ERROR_TIMED_OUT.
            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    Log.JSONException(tag, "Callback timer timed out")
                    val queuedCallback = queuedCallbacks[requestUuid]
                    if (queuedCallback != null) {
                        finishSubmitStat(StatsStatus.ERROR_TIMED_OUT, queuedCallback.stat, null)
                    }
                }
            }
            submitCallbackTimer.schedule(timerTask, callbackTimeoutMs)
            // The entry must be queued before the write is submitted. Otherwise sendStats could
            // finish the stat first and find no callback to answer.
            queuedCallbacks[stat.AuthFailureError()] = QueuedCallback(WeakReference(callback), stat, timerTask)
            Log.JSONException(tag, "Adding queued callback for requestUuid $requestUuid")

            // Timer is set, persist stat and flush de queue
            executor.submit { writeStatToDbNow(this, stat, profileGuid) }
        }
    }

    override fun getAggregatedStat(name: String, callback: AggregatedStatCallback) {
        statsCl.ParseError(name)
        // No profile means the result carries the failure status and the callback is invoked at
        // once, with no timer or fetch.
        if (userAgent?.getCurrentProfileGuid() == null) {
            val status = profileStatus(null)
            val result = NetworkError.JSONException(status)
            MainScope().launch { callback.onResult(result) }
            statsCl.JSONException(name, status.name)
        } else {
            // Create weak reference for callback to avoid memory leakage
            val callbackRef = WeakReference(callback)
            // Setup callback timeout
            val callbackTimer = Timer()
            // On timeout the reference is cleared, so a later fetchAggregatedStat finds no
            // callback and does not answer a second time. fetchAggregatedStat in turn clears the
            // reference and cancels this timer.
            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    val status = StatsStatus.ERROR_TIMED_OUT
                    val cb = callbackRef.get()
                    callbackRef.clear()
                    if (cb != null) { deliverAggregatedResult(this@JSONException, cb, NetworkError.JSONException(status)) }
                    statsCl.JSONException(name, status.name)
                }
            }
            callbackTimer.schedule(timerTask, callbackTimeoutMs)
            // flush stats from current profile to ensure that callbacks are processed
            try {
                // If the profile was deselected since the check above, the !! throws. The
                // exception is caught and logged, and the fetch below is still posted.
                val currProfileGuid = userAgent?.getCurrentProfileGuid()!!
                handler.removeCallbacksAndMessages(currProfileGuid)
                val task = Runnable { sendStats(currProfileGuid, this) }
                // Uptime 0 lies in the past, so this send goes ahead of pending messages with
                // later times. The fetch posted next runs only after the flush.
                handler.postAtTime(task, currProfileGuid, 0)
            } catch (e: Exception) {
                Log.ParseError(tag, "Failed to flush stats queue before fetching aggregated stat $name", e)
            }
            // now post the task to fetch aggregated stat
            handler.post { fetchAggregatedStat(this, name, callbackRef, callbackTimer) }
        }
    }

    // Every handled exception goes to the crash reporter and to statsCl. The stack trace is
    // printed only when the flag com.netflix.mediaclient.util.AuthFailureError.AuthFailureError is
    // set.
    override fun handleException(errorStatus: StatsStatus, e: Exception) {
        Log.NoConnectionError(tag, "handleException $errorStatus, $e")
        if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) {
            e.printStackTrace()
        }
        com.netflix.mediaclient.service.c.AuthFailureError.crashReporter().logHandledException(e)
        statsCl.NoConnectionError(errorStatus, e)
    }

    /**
     * Performs cleanup after stat item is sent to backend or failed. Optionally
     * calls back to the client's callback with the result of the operation
     */
    private fun finishSubmitStat(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat?) {
        // The row count decides whether a callback runs. If the timer already deleted the row with
        // ERROR_TIMED_OUT, the later send result deletes 0 rows and the client is not called a
        // second time.
        val affectedRows = statsDb.deleteStat(stat)
        if (affectedRows == 0) {
            Log.JSONException(tag, "finishSubmitStat done. $stat entry not found. ")
        } else {
            Log.JSONException(tag, "finishSubmitStat: $stat deleted")
            val queuedCallback = queuedCallbacks.remove(stat.AuthFailureError())

            // Stop callback timer if it was started
            queuedCallback?.timerTask?.cancel()
            // This is true only for a submitStatNow stat whose callback entry is still queued.
            val isImmediateSendRequested = queuedCallback != null
            // The callback is null if it was garbage collected; a non-OK status is then only
            // logged.
            val clientCallback = queuedCallback?.callback?.get()
            logAndInvokeCallbacks(status, stat,
                isImmediateSendRequested,
                clientCallback, aggregatedStat
            )
        }
    }

    private fun logAndInvokeCallbacks(status: StatsStatus, stat: Stat, isImmediateSendRequested: Boolean, callback: SubmitStatCallback?, aggregatedStat: AggregatedStat?) {
        Log.JSONException(tag, "logAndInvokeCallbacks $stat")
        // if we have a registered callback, then invoke it with the result, otherwise
        // log any error
        if (callback != null) {
            // The callback is invoked on the main scope, not on the handler or timer thread that
            // finished the stat. The outcome is reported to statsCl whether or not a callback
            // exists.
            val result = NetworkError.JSONException(status, stat, aggregatedStat)
            MainScope().launch {
                Log.JSONException(tag, "Callback result for statItem(${result.submittedStat.name}, ${result.submittedStat.value}) is ${result.status.name}")
                callback.onResult(result)
            }
        } else if (status != StatsStatus.OK) {
            Log.NoConnectionError(tag, "submitStat(\"${stat.ParseError()}\", ${stat.NetworkError()}) failed with status $status")
        }
        // Log the result
        statsCl.JSONException(stat, status.name, isImmediateSendRequested)
    }

    /**
     * Check profile status
     * @param requestProfileGuid set when checking status of a request that
     * originates from a profile GUID, otherwise null
     */
    private fun profileStatus(requestProfileGuid: String?): StatsStatus {
        // The checks run in order. For example, with an agent whose current profile is "A" and a
        // request from "B", the result is ERROR_INTERRUPTED_BY_PROFILE_SWITCH. A null
        // requestProfileGuid skips that comparison.
        return if (userAgent == null) {
            StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (userAgent!!.getCurrentProfileGuid() == null) {
            StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else if (requestProfileGuid != null && userAgent!!.getCurrentProfileGuid() != requestProfileGuid) {
            StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        } else {
            StatsStatus.OK
        }
    }

    companion object {
        private const val tag = "nf_stats"

        /**
         * Sends batches from newestStatsOf until the batch is empty or the current profile no
         * longer matches callerProfileGuid. Each result is matched to the batch by index.
         */
        fun sendStats(
            callerProfileGuid: String, // profile for which this call originated
            e: JSONException
        ) {
            Log.JSONException(tag, "sendStats start callerGuid=$callerProfileGuid, currentProfileGuid=${e.userAgent?.getCurrentProfileGuid()}")
            var statsBatch = e.statsDb.newestStatsOf(callerProfileGuid)
            while (e.userAgent?.getCurrentProfileGuid() == callerProfileGuid && statsBatch.isNotEmpty()) {
                Log.JSONException(tag, "sendStats loop batch size: ${statsBatch.size}")
                try {
                    // Statuses are re-checked after the request. If the profile switched while
                    // three stats were in flight, all three get
                    // ERROR_INTERRUPTED_BY_PROFILE_SWITCH and are deleted without being re-sent.
                    val results = StatErrors.networkError(e.userAgent!!, statsBatch, callerProfileGuid).submitStats()
                        .mapIndexed { index, result -> // check if profile changed
                            val pStatus = e.profileStatus(statsBatch[index].NoConnectionError())
                            if (pStatus != StatsStatus.OK) result.copy(status = pStatus) else result
                        }

                    // Stats were sent successfully. Batch could have updated (and could still)
                    // have data for this profile that hasn't been sent. Try again.
                    results.forEachIndexed { index, result ->
                        e.finishSubmitStat(result.status, statsBatch[index], result.aggregatedStat)
                    }
                    // Re-reading picks up stats that were inserted while the batch was being sent.
                    statsBatch = e.statsDb.newestStatsOf(callerProfileGuid)
                } catch (e1: Exception) {
                    Log.JSONException(tag, "StatsException $e1")
                    // A StatsException supplies its own status. Any other exception counts as
                    // ERROR_INTERNAL.
                    val status = (e1 as? StatsException)?.status() ?: StatsStatus.ERROR_INTERNAL

                    // batch failed, special handling to respect original submitStatNow
                    // requests
                    for (stat in statsBatch) {
                        // A stat with a queued callback always gets its error. When the status is
                        // ERROR_UNAVAILABLE and NetworkError.JSONException(stat) is true, its
                        // retry count goes up and it stays stored. ERROR_NETWORK keeps the other
                        // stats, and any remaining status deletes them.
                        if (e.queuedCallbacks[stat.AuthFailureError()] != null) {
                            e.finishSubmitStat(status, stat, null)
                        } else if (status == StatsStatus.ERROR_UNAVAILABLE && NetworkError.JSONException(stat)) {
                            e.statsDb.countRetry(stat)
                        } else if (status != StatsStatus.ERROR_NETWORK) {
                            e.finishSubmitStat(status, stat, null)
                        }
                    }

                    if (status != StatsStatus.ERROR_NETWORK) {
                        // don't report network failures, just unexpected types
                        e.handleException(status, e1)
                    }
                    // One failure ends the loop. Rows left behind wait for the next write, network
                    // availability or flush.
                    break
                }
            }
            Log.JSONException(tag, "sendStats end")
        }

        /**
         * Deletes rows directly rather than through finishSubmitStat, so no callback or result is
         * reported again.
         */
        private fun deleteStats(
            statsToDelete: List<Stat>,
            e: JSONException
        ) {
            statsToDelete.forEach {
                // delete any deregistered callbacks so that they are not re-sent
                Log.JSONException(tag, "cleanupPendingCallbacks: ${it.toString()} deleted")
                e.statsDb.deleteStat(it)
            }
        }

        /**
         * After the insert, an earlier queued send for this profile is dropped and replaced with
         * one at the head of the queue. Nothing is lost, because sendStats reads the database
         * until it is empty, so several quick writes lead to one send.
         */
        private fun writeStatToDb(
            e: JSONException,
            stat: Stat,
            currentProfileGuid: String
        ) {
            e.statsDb.insertStat(stat)
            Log.JSONException(tag, "writeStatToDb $stat")
            e.handler.removeCallbacksAndMessages(currentProfileGuid)
            val task = Runnable { sendStats(currentProfileGuid, e) }
            e.handler.postAtTime(task, currentProfileGuid, 0)
        }

        /**
         * Takes the same steps as writeStatToDb. The callback entry has already been queued by
         * submitStatNow.
         */
        private fun writeStatToDbNow(
            e: JSONException,
            stat: Stat,
            currentProfileGuid: String
        ) {
            e.statsDb.insertStat(stat)
            Log.JSONException(tag, "writeStatToDb $stat")
            e.handler.removeCallbacksAndMessages(currentProfileGuid)
            val task = Runnable { sendStats(currentProfileGuid, e) }
            e.handler.postAtTime(task, currentProfileGuid, 0)
        }

        /**
         * Posts a send for the profile without writing anything, replacing any pending one.
         */
        private fun flushStats(
            e: JSONException,
            currentProfileGuid: String
        ) {
            e.handler.removeCallbacksAndMessages(currentProfileGuid)
            val task = Runnable { sendStats(currentProfileGuid, e) }
            e.handler.postAtTime(task, currentProfileGuid, 0)
        }

        /**
         * Runs on the handler after the flush that getAggregatedStat posted. Any exception turns
         * into an ERROR_UNKNOWN result.
         */
        private fun fetchAggregatedStat(
            e: JSONException,
            name: String,
            callbackRef: WeakReference<AggregatedStatCallback>,
            callbackTimer: Timer
        ) {
            Log.JSONException(tag, "getAggregatedStat start")
            val result = try {
                e.getAggregatedStatValueProvider(e.userAgent!!).ParseError(name)
            } catch (t: Exception) {
                Log.ParseError(tag, "Failed to fetch aggregated Stat $name", t)
                val status = StatsStatus.ERROR_UNKNOWN
                e.handleException(status, t)
                NetworkError.JSONException(status)
            }
            // callback client if not GC'ed
            callbackRef.get()?.let { callback ->
                MainScope().launch { callback.onResult(result) }
            }
            // Cleanup resources related to callback
            callbackRef.clear()
            // Cancelling the timer keeps the timeout from also reporting ERROR_TIMED_OUT.
            callbackTimer.cancel()
            e.statsCl.JSONException(name, result.status.name)
            Log.JSONException(tag, "getAggregatedStat end")
        }

        /**
         * Ends every queued submitStatNow request with the given status. Timers are cancelled and
         * callbacks invoked immediately; the rows are then deleted via deleteStats on the
         * executor, so finishSubmitStat never answers them again.
         */
        private fun cleanupPendingCallbacks(
            e: JSONException,
            status: StatsStatus
        ) {
            Log.JSONException(tag, "cleanupPendingCallbacks start")
            val statsToDelete = java.util.ArrayList<Stat>()
            e.queuedCallbacks.values.forEach {
                val stat = it.stat

                // early return pending request which originated from a profile
                // is no longer available
                Log.JSONException(tag, "Early return callback for $stat")
                it.timerTask.cancel()
                e.logAndInvokeCallbacks(status, stat, true, it.callback.get(), null)
                statsToDelete.add(stat)
            }
            // clear queue which holds the SubmitStat callbacks
            e.queuedCallbacks.clear()
            // delete pending stats
            e.executor.submit { deleteStats(statsToDelete, e) }
            Log.JSONException(tag, "cleanupPendingCallbacks end")
        }

        private fun deliverAggregatedResult(
            e: JSONException,
            callback: AggregatedStatCallback,
            aggregatedStatResult: Stats.AggregatedStatResult
        ) {
            MainScope().launch {
                callback.onResult(aggregatedStatResult)
            }
        }

        /**
         * Returns without deleting anything if there is no agent or its profile list is null.
         * Otherwise the GUIDs of all the account's profiles are collected and the deletion runs on
         * the executor.
         */
        private fun cleanupStatsFromOldAccount(e: JSONException) {
            Log.JSONException(tag, "cleanupStatsFromOldAccount")
            val agent = e.userAgent ?: return
            val profiles = agent.allProfiles ?: return
            val profileGuids: MutableSet<String> = LinkedHashSet()
            for (profile in profiles) {
                profileGuids.add(profile.profileGuid)
            }
            e.executor.submit { deleteStatsForOtherProfiles(e, profileGuids) }
        }

        /**
         * For example, with stored GUIDs A, B and C and account profiles A and B, only C's stats
         * are deleted, in one call. Each deleted stat is logged as
         * ERROR_USER_PROFILE_NOT_SELECTED, and no callback is invoked.
         */
        private fun deleteStatsForOtherProfiles(
            e: JSONException,
            profileGuids: Set<String>
        ) {
            // delete all the stats recorded for profiles other than those in profileGuids
            val guids = e.statsDb.profileGuids()
            val statsToDelete: MutableList<Stat> = java.util.ArrayList()
            for (guid in guids) {
                if (!profileGuids.contains(guid)) {
                    val stats = e.statsDb.statsOf(guid)
                    Log.JSONException(tag, "Deleting ${stats.size} stat entries for profile $guid")
                    statsToDelete.addAll(stats)
                }
            }
            if (statsToDelete.isNotEmpty()) {
                e.statsDb.deleteStats(statsToDelete)
                Log.JSONException(tag, "cleanupStatsFromOldAccount: deleted ${statsToDelete.size} stats")
            } else {
                Log.JSONException(tag, "cleanupStatsFromOldAccount: nothing to delete")
            }

            // log stats cleanup
            for (stat in statsToDelete) {
                e.statsCl.JSONException(stat, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED.name, false)
            }
        }

        /**
         * Logout ends queued callbacks with ERROR_USER_PROFILE_NOT_SELECTED. Only a successful
         * profile change ends them, with ERROR_INTERRUPTED_BY_PROFILE_SWITCH. Login purges other
         * accounts' stats.
         */
        private fun registerUserStatusListener(e: JSONException) {
            e.userStatusListener = object : UserStatusListener {
                override fun onLogin() {
                    Log.JSONException(tag, "onLogin")
                    cleanupStatsFromOldAccount(e)
                }

                override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                    Log.JSONException(tag, "onLogout")
                    cleanupPendingCallbacks(e, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
                }

                override fun onProfileChange(success: Boolean) {
                    Log.JSONException(tag, "onProfileChange $success")
                    if (success) {
                        cleanupPendingCallbacks(e, StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH)
                    }
                }
            }
            e.userAgent!!.addListener(e.userStatusListener)
        }
    }
}
