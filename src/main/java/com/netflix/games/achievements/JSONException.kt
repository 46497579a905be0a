/*
 * Implements the achievement service on top of the host platform. It waits for the platform's
 * initialization callback to capture the user agent and the database and game-client objects
 * reached through the "Game Features Agent", then registers the headless receiver. Fetch and
 * unlock resolve those three dependencies, looking up and caching any that are still missing, and
 * build a per-request worker from them. Both report end events through achievementCl. If any
 * dependency is still null, they return ERROR_PLATFORM_NOT_INITIALIZED instead.
 */
package com.netflix.games.achievements

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.netflix.cl.model.game.NotificationSource
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Outside callers use the secondary constructor below, which fixes the IO dispatcher, the tag and
 * a new achievementCl, so coroutines in this scope run on Dispatchers.IO.
 */
class JSONException private constructor(
    private val context: Context,
    private val platform: NetflixPlatform,
    private val logger: com.netflix.games.f.ParseError,
    override val coroutineContext: CoroutineContext,
    private val tag: String,
    private val achievementCl: com.netflix.games.achievements.e.NetworkError
) : AchievementService, com.netflix.games.f.AuthFailureError, CoroutineScope {

    constructor(
        context: Context,
        platform: NetflixPlatform,
        logger: com.netflix.games.f.ParseError
    ) : this(
        context = context,
        platform = platform,
        logger = logger,
        coroutineContext = Dispatchers.IO,
        tag = "nf_achievementServiceImpl",
        achievementCl = com.netflix.games.achievements.e.ParseError()
    )

    override fun JSONException(): com.netflix.games.f.ParseError = logger
    override fun ParseError(): String = tag

    /**
     * Set either by the initialization callback or by resolveUserAgent, and null until one of them
     * succeeds.
     */
    private var userAgent: UserAgent? = null
    /**
     * These two caches are filled by the initialization callback or by the matching resolve
     * helper. They stay null while the feature agent cannot be obtained.
     */
    private var cachedDbError: com.netflix.games.achievements.db.ParseError? = null
    private var cachedGameClient: com.netflix.games.achievements.a.AchievementRepository? = null

    init {
        Log.JSONException(tag, "init ")
        // The receiver is registered only inside this success callback, after all three
        // dependencies have been captured.
        platform.JSONException(object : Request {
            override fun ParseError(agent: UserAgent) {
                Log.JSONException(tag, "NetflixPlatformListener onInitialized")
                userAgent = agent
                val featureAgent = platform.ParseError()
                    .JSONException("Game Features Agent") as com.netflix.mediaclient.service.valueOf
                val compositeAgent = featureAgent.VolleyError()
                cachedDbError = compositeAgent.ParseError()
                cachedGameClient = compositeAgent.JSONException()
                registerHeadlessReceiver()
                Log.JSONException(tag, "ready for game")
            }

            // A failure only logs, and the fields stay null, so later requests fall back to the
            // resolve helpers and, failing those, to ERROR_PLATFORM_NOT_INITIALIZED.
            override fun NetworkError(status: Status) {
                Log.NoConnectionError(tag, "NetflixPlatformListener onInitializationFailed $status")
            }
        })
    }

    override suspend fun fetchAchievements(): AchievementsResult {
        // Runs before the dependencies are resolved, so it happens even when the fetch then fails.
        achievementCl.listAchievements()
        val agent = resolveUserAgent()
        val db = resolveParseError()
        val gameClient = resolveGameClient()
        // This flag goes to the worker and to every end event. For unlocks it also decides whether
        // a notification is shown.
        val useVipReportingService = AchievementUtil.util.isDisabled(context)
        return if (agent != null && db != null && gameClient != null) {
            val imp = com.netflix.games.achievements.c.JSONException(context, agent, db, gameClient)
            val result = imp.getAchievements(useVipReportingService)
            // Only the names go into the metadata, and a null achievements list gives null here.
            val cachedAchievements = result.achievements?.map { it.name }
            achievementCl.logGetAchievementsEnded(
                result.status,
                result.achievements,
                useVipReportingService,
                db.buildMetadata(agent.currentProfileGuid, cachedAchievements)
            )
            result
        } else {
            // The failure event carries no metadata, unlike the success path.
            achievementCl.logGetAchievementsEnded(
                AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                emptyList(),
                useVipReportingService
            )
            AchievementsResult.Failure(
                status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            )
        }
    }

    override suspend fun unlockAchievement(achievement: String): UnlockAchievementResult {
        achievementCl.logUnlockAchievementStart(achievement)
        val agent = resolveUserAgent()
        val db = resolveParseError()
        val gameClient = resolveGameClient()
        val useVipReportingService = AchievementUtil.util.isDisabled(context)
        return if (agent != null && db != null && gameClient != null) {
            // A separate worker class handles unlocks, built from the same three dependencies as
            // fetch.
            val imp = com.netflix.games.achievements.c.ParseError(context, agent, db, gameClient)
            val result = imp.JSONException(achievement, useVipReportingService)
            unlockAndNotify(
                achievement = achievement,
                profileGuid = agent.currentProfileGuid,
                db = db,
                status = result.status,
                useVipReportingService = useVipReportingService
            )
            result
        } else {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            // The failure event passes 0 where the success path passes the value from findEntryId.
            achievementCl.logUnlockAchievementEnded(
                status,
                achievement,
                0,
                useVipReportingService
            )
            UnlockAchievementResult.Failure(
                status = status,
                achievement = com.netflix.games.achievements.c.ParseError.AuthFailureError(achievement)
            )
        }
    }

    override suspend fun showTray() {
        achievementCl.showAchievementsPanel()
        // With a null user agent or no current profile, the achievementCl call above is the only
        // effect.
        if (userAgent?.currentProfile != null) {
            userAgent?.JSONException()?.valueOf()?.showAchievementsPanel()
        }
    }

    private suspend fun unlockAndNotify(
        achievement: String,
        profileGuid: String?,
        db: com.netflix.games.achievements.db.ParseError,
        status: AchievementStatus,
        useVipReportingService: Boolean
    ) {
        val achievementId = findEntryId(achievement, profileGuid, db)
        val details = db.buildMetadata(profileGuid, listOf(achievement))
        achievementCl.logUnlockAchievementEnded(status, achievement, achievementId, useVipReportingService, details)
        // A notification needs both OK status and a false flag. For example, OK with the flag true
        // still logs the end event but shows nothing.
        if (status == AchievementStatus.OK && !useVipReportingService) {
            achievementCl.showNotification(NotificationSource.sdk, listOf(achievement), details)
        }
    }

    /**
     * Returns unlockRetryCount of the first stored row for this profile and name. It returns 0
     * when the profile GUID is null or no row matches.
     */
    private suspend fun findEntryId(
        achievement: String,
        profileGuid: String?,
        db: com.netflix.games.achievements.db.ParseError
    ): Int {
        return profileGuid?.let {
            db.fetchFiltered(profileGuid, listOf(achievement)).firstOrNull()?.unlockRetryCount ?: 0
        } ?: 0
    }

    private fun resolveUserAgent(): UserAgent? {
        // The safe cast turns an unexpected type into null, and that null is stored too, so the
        // lookup is retried on the next call.
        return userAgent ?: (platform.ParseError().JSONException("user") as? UserAgent).also {
            userAgent = it
        }
    }

    /**
     * Uses the same cache-or-lookup pattern as resolveUserAgent, following the feature agent to
     * its database object. A null at any step of the chain yields null.
     */
    private fun resolveParseError(): com.netflix.games.achievements.db.ParseError? {
        return cachedDbError ?: (platform.ParseError()
            .JSONException("Game Features Agent") as? com.netflix.mediaclient.service.valueOf)
            ?.VolleyError()
            ?.ParseError()
            .also { cachedDbError = it }
    }

    private fun resolveGameClient(): com.netflix.games.achievements.a.AchievementRepository? {
        // Mirrors resolveParseError but takes the game-client object from the same feature-agent
        // chain.
        return cachedGameClient ?: (platform.ParseError()
            .JSONException("Game Features Agent") as? com.netflix.mediaclient.service.valueOf)
            ?.VolleyError()
            ?.JSONException()
            .also { cachedGameClient = it }
    }

    // Listens for broadcasts that unlock an achievement or open the achievements panel
    private fun registerHeadlessReceiver() {
        // When this flag is false, the headless broadcasts have no receiver in this process.
        if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) {
            Log.NetworkError(tag, "Registering headless achievement receiver")
            val unlockFilter = IntentFilter("com.netflixgames.HEADLESS_UNLOCK")
            val panelFilter = IntentFilter("com.netflixgames.HEADLESS_SHOW_PANEL")
            // One receiver instance serves both filters.
            val receiver = HeadlessReceiver(this)
            // From TIRAMISU onward the overload taking an export flag is used. Older versions use
            // the overload with a null permission and a null handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, unlockFilter, Context.RECEIVER_EXPORTED)
                context.registerReceiver(receiver, panelFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, unlockFilter, null, null)
                context.registerReceiver(receiver, panelFilter, null, null)
            }
        }
    }
}
