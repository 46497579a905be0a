/*
 * Tracks whether achievements exist locally for the signed-in profile and, the first time they do,
 * turns on notifications, listeners and stats refreshing. NetworkError(agent) binds the repository
 * to the user agent, then either refreshes at once or waits for a login or profile change. A
 * refresh checks the db, hands the current profile to c.NoConnectionError.processProfile,
 * re-checks the db and, if entries exist, runs toEnable once. The entry and count overrides build
 * a new c helper on each call from the shared context, userAgent, db, repository and
 * achievementCl. Fields such as userAgent, cleanupStarted and lastNetworkCheckTime are read and
 * written both on the init path and in callbacks that launch work on Dispatchers.IO.
 */
package com.netflix.games.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock

import com.netflix.games.achievements.a.AchievementRepository
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.JSONException
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.Availability
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.ui.api.SdkUiApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The primary constructor takes the achievementCl that the repository, the db cleanup and the c
 * helpers all share; the public constructor below supplies a default one.
 */
class ParseError private constructor(
    private val context: Context,
    private val achievementCl: com.netflix.games.achievements.e.ParseError
) : JSONException {

    /**
     * Availability gates the refreshes: onProfileChange refreshes only while isUnknownOrAvailable,
     * and the network callback refreshes at once while isUnknown.
     */
    private val achievementState = Availability()

    /** Whether achievements are present. */
    fun NetworkError(): Boolean = achievementState.isAvailable

    constructor(context: Context) : this(context, com.netflix.games.achievements.e.ParseError())

    private val achievementDb = com.netflix.games.achievements.db.ParseError(context)

    /**
     * Returns the same db instance this class reads and deletes from, not a copy.
     */
    fun ParseError(): com.netflix.games.achievements.db.ParseError = achievementDb

    /**
     * Built from achievementCl, so the repository and the direct summarizeCache calls work on the
     * same object.
     */
    private val statsHelper: AchievementRepository =
        com.netflix.games.achievements.a.ParseError(achievementCl)

    fun JSONException(): AchievementRepository = statsHelper

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private var lastNetworkCheckTime = SystemClock.elapsedRealtime() // avoid sending multiple events on network onAvailable call

    /**
     * Set at the start of toEnable and checked at the end of each refresh, so toEnable runs at
     * most once per instance; nothing here resets it.
     */
    private var cleanupStarted = false
    private var activityListener: com.netflix.mediaclient.android.app.AuthFailureError.AuthFailureError_2? = null

    private var userAgent: UserAgent? = null
    private var userStatusListener: UserStatusListener? = null

    /**
     * userAgent is read when the call is made, so calls before NetworkError(agent) pass null to
     * the helper.
     */
    override suspend fun updateEntries(names: List<String>) {
        com.netflix.games.achievements.c.AuthFailureError(context, userAgent, achievementDb, statsHelper, achievementCl)
            .markAwaitingServerNotify(names)
    }

    override fun entries(): Flow<List<AchievementEntry>> =
        com.netflix.games.achievements.c.AuthFailureError(context, userAgent, achievementDb, statsHelper, achievementCl)
            .achievementsFlow()

    override suspend fun loadEntries(): List<AchievementEntry> =
        com.netflix.games.achievements.c.AuthFailureError(context, userAgent, achievementDb, statsHelper, achievementCl)
            .loadEntries()

    /**
     * Unlike the calls above, this helper is built without achievementCl.
     */
    override fun entries(category: com.netflix.games.achievements.uiInfra.api.NetworkError): Flow<List<AchievementEntry>> =
        com.netflix.games.achievements.c.JSONException(context, userAgent, achievementDb, statsHelper).observeAchievements(category)

    override fun count(): Flow<AchievementCount> =
        com.netflix.games.achievements.c.JSONException(context, userAgent, achievementDb, statsHelper).achievementCounts()

    /**
     * Sets userAgent first, because the entry methods, setupUiNotificationService and the
     * notification services all read it from the field.
     */
    suspend fun NetworkError(agent: UserAgent) {
        this.userAgent = agent

        // The repository is bound before branching, so it is ready on both the immediate and the
        // deferred path.
        statsHelper.bindRepository(agent.ParseError())

        // A profile GUID is needed as well as a login, since processProfile and refreshStats are
        // keyed by it.
        if (agent.isUserLoggedIn && agent.currentProfileGuid != null) {
            refreshAndCheckToEnable(agent)
        } else {
            // wait for login and selection of profile
            registerForUserStateChanges(agent)
        }
        Log.JSONException(

            TAG,
            "doInit done, areAchievementsPresent: ${achievementState.isAvailable}"
        )
    }

    /**
     * Check db and try to enable if present.
     * Try to send pending events.
     */
    private suspend fun refreshAndCheckToEnable(agent: UserAgent)
    {
        // Marks the state available before processProfile so that readers during that call see any
        // entries already stored.
        if (achievementDb.hasEntries()) {
            achievementState.markAvailable()
        }

        Log.JSONException(
            TAG,
            "refreshAndCheckToEnable: trySendEventsInBackground  profile: ${agent.currentProfileGuid} "
        )
        com.netflix.games.achievements.c.NoConnectionError.processProfile(
            agent.currentProfileGuid,
            context,
            achievementDb,
            statsHelper,
            achievementCl
        )  // try and send pending events in the background even if achievements are not present in the db

        // Update achievementsPresent flag
        val achievementsExistInLocalDb = achievementDb.hasEntries()
        achievementState.setAvailable(achievementsExistInLocalDb)
        if (!achievementsExistInLocalDb) {
            return
        }
        if (cleanupStarted) return
        toEnable(agent)
    }

    /**
     * Enable UI notifications, user state and network listeners, and stats.
     */
    private suspend fun toEnable(agent: UserAgent) {
        // Set before the first suspending step, so a refresh that reaches its guard while this
        // runs returns instead of enabling a second time.
        cleanupStarted = true

        setupUiNotificationService()
        // Does nothing when the init path already registered the listener.
        registerForUserStateChanges(agent)

        com.netflix.games.JSONException.JSONException_3.ParseError(context).NoConnectionError()

        // listen for network changes, send stats when network becomes available
        setupNetworkListener(context, agent)

        // Summarizes the current profile's stored entries once on enabling; later refreshes come
        // from profile changes.
        refreshStats(agent.currentProfileGuid, achievementCl, achievementDb)
        Log.JSONException(
            TAG,
            "toEnable done, areAchievementsPresent: ${achievementState.isAvailable}"
        )
    }

    /**
     * Register for user status changes.
     */
    private fun registerForUserStateChanges(agent: UserAgent) {
        // Only the first call adds a listener, and that listener keeps the agent it was given, so
        // later calls with another agent only log.
        if (userStatusListener == null) {
            Log.JSONException(TAG, "registerForUserStateChanges loggedIn?:${agent.isUserLoggedIn}")
            userStatusListener = object : UserStatusListener {
                override fun onLogin() {
                    Log.JSONException(
                        TAG,
                        "onLogin - initAfterProfileSelection userStatusListener"
                    )
                    // Cleanup and refresh run in one coroutine so entries for profiles no longer
                    // on the account are deleted before the db is checked for entries.
                    CoroutineScope(Dispatchers.IO).launch {
                        cleanupAchievementsFromOldAccount(agent)
                        refreshAndCheckToEnable(agent)
                    }
                }

                override fun onProfileChange(success: Boolean) {
                    if (success) {
                        Log.JSONException(
                            TAG,
                            "onProfileChange userStatusListener "
                        )
                        // A profile change refreshes only while achievementState.isUnknownOrAvailable
                        // is true; otherwise it is ignored.
                        if (!achievementState.isUnknownOrAvailable) {
                            Log.JSONException(
                                TAG,
                                "skipping refresh onProfileChange, ${achievementState.isAvailable}"
                            )
                            return
                        }

                        // refresh achievements
                        CoroutineScope(Dispatchers.IO).launch {
                            // The stats refresh runs after the availability check, so it works on
                            // the db as processProfile left it.
                            refreshAndCheckToEnable(agent)
                            refreshStats(agent.currentProfileGuid, achievementCl, achievementDb)
                        }
                    }
                }

                // Logout changes no state; the listeners and the enabled flag stay as they were.
                override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
                    Log.JSONException(TAG, "onLogout userStatusListener ")
                }
            }.also {
                agent.addListener(it)
            }
        } else {
            Log.JSONException(TAG, "userAgent state listener already registered, ignore.")
        }
    }

    private suspend fun cleanupAchievementsFromOldAccount(agent: UserAgent) {
        Log.JSONException(
            TAG,
            "cleanupAchievementsFromOldAccount"
        )
        // If the agent returns no profile list, nothing is deleted.
        val profiles = agent.getAllProfiles() ?: return
        val profileGuids = profiles.map { it.profileGuid }.toSet()

        val allLocalProfileGuids = achievementDb.profileGuids()
        val deletedGuids = mutableListOf<AchievementEntry>()
        // Example: the db holds GUIDs {A, B} and the account lists {A}; B's entries are fetched,
        // summarized, collected and then deleted in one batch, while A is kept.
        for (localGuid in allLocalProfileGuids) {
            if (localGuid !in profileGuids) {
                val deletedEntries = achievementDb.fetchAllEntries(localGuid)
                Log.JSONException(
                    TAG,
                    "Deleting ${deletedEntries.size} stat entries for profile $localGuid"
                )
                // Entries are passed to summarizeCache before their rows are removed.
                achievementCl.summarizeCache(deletedEntries)
                deletedGuids += deletedEntries
            }
        }
        if (deletedGuids.isNotEmpty()) {
            achievementDb.deleteEntries(deletedGuids)
            Log.JSONException(
                TAG,
                "cleanupAchievementsFromOldAccount: deleted ${deletedGuids.size} stats"
            )
        } else {
            Log.JSONException(
                TAG,
                "cleanupAchievementsFromOldAccount: nothing to delete"
            )
        }
    }

    /**
     * Minimum gap of 20 seconds between refreshes triggered by the network callback.
     */
    private fun retryIntervalMs(): Int {
        return 20_000
    }

    private fun setupNetworkListener(context: Context, agent: UserAgent) {
        // Registers at most once; later calls return here.
        if (networkCallback != null) return

        Log.JSONException(
            TAG,
            "setupNetworkListener loggedIn: ${agent.isUserLoggedIn}, areAchievementsPresent: ${achievementState.isAvailable}"
        )

        // Reset here so the onAvailable call for the current network does not launch a refresh
        // unless achievementState.isUnknown is true.
        lastNetworkCheckTime = SystemClock.elapsedRealtime()
        val cm = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Transports within one request are alternatives, so this matches a Wi-Fi or a cellular
        // network that has internet capability.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.JSONException(TAG, "network onAvailable")
                val now = SystemClock.elapsedRealtime()
                val diff = now - lastNetworkCheckTime
                // Example: the last check was at 1,000 ms and onAvailable fires at 15,000 ms, a
                // gap of 14,000, so it refreshes only if the state is unknown; at 25,000 ms the
                // gap of 24,000 exceeds 20,000, so it refreshes.
                if (agent.currentProfileGuid != null &&
                    (achievementState.isUnknown || diff > retryIntervalMs())
                ) {
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.JSONException(TAG, "onAvailable: $diff, sendEventsInBackground")
                        refreshAndCheckToEnable(agent)
                    }
                    // The timestamp moves only when a refresh is launched, so skipped callbacks do
                    // not extend the wait.
                    lastNetworkCheckTime = now
                }
            }
        }
        // Stored before registering, so this non-null field is what blocks a second registration.
        networkCallback = callback
        cm.registerNetworkCallback(request, callback)
    }

    private fun setupUiNotificationService() {
        // Start notifications now if an activity is available, otherwise once one is
        val netflixPlatform = NetflixPlatformProvider.netflixPlatform
        // A null platform or activity at any step means nothing is started and no listener is
        // added.
        val activity = netflixPlatform?.ParseError()?.ParseError()

        if (activity != null) {
            Log.JSONException(
                TAG,
                "setupUiNotificationService: activity: ${activity.NetworkError()}"
            )
            if (activity.NetworkError() != null) {
                // Null while userAgent is unset or either lookup returns null; then no
                // notifications start.
                val services = userAgent?.JSONException()?.valueOf()
                services?.startAchievementNotifications()
            } else {
                Log.JSONException(
                    TAG,
                    "setupNotificationWithActivityListener"
                )
                // The services are looked up when the callback fires, not now, so a userAgent set
                // later is used.
                com.netflix.mediaclient.android.app.AuthFailureError.AuthFailureError_2 {
                    val services = userAgent?.JSONException()?.valueOf()

                    setupNotificationByActivityListener(services)
                }.also {
                    // Kept in a field so setupNotificationByActivityListener can remove this same
                    // listener after it has fired.
                    activityListener = it
                    activity.NetworkError(it)
                }
            }
        }
    }

    /**
     * If services is null, nothing starts and the activity listener stays registered.
     */
    private fun setupNotificationByActivityListener(services: SdkUiApi?) {
        services?.let { service ->
            Log.JSONException(
                TAG,
                "setupNotificationByActivityListener: startAchievementNotifications"
            )
            service.startAchievementNotifications()
            // Removal runs in a separate coroutine after notifications start, taking the platform
            // and the stored listener as they are at that moment.
            CoroutineScope(Dispatchers.IO).launch {
                Log.JSONException(
                    TAG,
                    "removing activity listener"
                )
                NetflixPlatformProvider.netflixPlatform?.ParseError()?.ParseError()
                    ?.ParseError(activityListener)
            }
        }
    }

    private suspend fun refreshStats(
        profileGuid: String?,
        achievementCl: com.netflix.games.achievements.e.NetworkError,
        achievementDb: com.netflix.games.achievements.db.ParseError
    ) {
        // A null GUID skips the refresh.
        profileGuid?.let {
            val entries = achievementDb.fetchAllEntries(it)
            achievementCl.summarizeCache(entries)
        }
    }

    companion object {
        private const val TAG = "nf_achievementUiAgent"
    }
}
