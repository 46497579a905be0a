/*
 * Requests unlocks for a fixed list of achievement entries under one profile, and turns the
 * server's reply into one result per entry it can match. The suspend method NoConnectionError
 * builds one flushPriorityEvent per entry and wraps them in reportOnStartSession. It sends that
 * with the profile id through graphQLRepository, and toResults then matches each returned event
 * back to an entry by name. Entries and profile id are set once in the constructor and only read
 * afterwards. With no profile, an empty reply or an ApolloException, every entry gets a Failure
 * with the same status.
 */
package com.netflix.games.achievements.a

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.a.AchievementRepository.AchievementResult
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.data.b.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.b.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.b.getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.data.b.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession

class NetworkError {
    companion object {
        /**
         * Makes one Failure per entry, all with the same status and message, in entry order. An
         * empty entry list gives an empty result list.
         */
        private fun toNetworkErrors(
            status: AchievementStatus,
            entries: List<AchievementEntry>,
            errorMessage: String?
        ): List<AchievementResult> {
            val results = mutableListOf<AchievementResult>()
            for (entry in entries) {
                results.add(
                    AchievementResult.Failure(
                        status,
                        entry,
                        errorMessage
                    )
                )
            }

            return results
        }

        /**
         * Linear search by name. If two entries share a name, the earlier one is returned; if no
         * name equals id, the result is null.
         */
        private fun findEntry(id: String?, entries: List<AchievementEntry>): AchievementEntry? {
            for (entry in entries) {
                if (entry.name == id) {
                    return entry
                }
            }
            return null
        }
    }

    /**
     * A null profileId makes NoConnectionError return at once, before any event is built or any
     * request is sent.
     */
    private val profileId: String?
    private val entries: List<AchievementEntry>
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
    private val achievementCl: com.netflix.games.achievements.e.NetworkError

    constructor(
        profileId: String?,
        entries: List<AchievementEntry>,
        graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError,
        achievementCl: com.netflix.games.achievements.e.NetworkError
    ) {
        this.profileId = profileId
        this.entries = entries
        this.graphQLRepository = graphQLRepository
        this.achievementCl = achievementCl
    }

    /**
     * Null or empty events means the server answered for nobody, so every entry gets
     * ERROR_UNAVAILABLE. Otherwise each event yields at most one result, and unmatched events add
     * nothing, so the list can be shorter than entries. For example, with three entries and a
     * reply holding two recognised events for two of them, two results come back and the third
     * entry gets none.
     */
    private fun toResults(events: List<reportOnStartSession.NetworkError>?): List<AchievementResult> {
        if (events == null || events.isEmpty()) {
            return toNetworkErrors(AchievementStatus.ERROR_UNAVAILABLE, this.entries, null)
        }
        val results = mutableListOf<AchievementResult>()
        for (event in events) {
            // The event's type string is compared against the name of each of three known types.
            // The first match decides which nested object the achievement id and message are read
            // from.
            val result: AchievementResult? = when (event.NoConnectionError()) {
                setEventSender.AuthFailureError.AuthFailureError().name -> {
                    val interactiveAchievementId = event.JSONException()?.NetworkError()
                    val unlockData = event.JSONException()
                    val entry = findEntry(interactiveAchievementId, this.entries)
                    // The event needs both its unlock data and a known entry; if either is
                    // missing, the event is dropped.
                    if (unlockData != null && entry != null) {
                        // On a name match, the entry becomes UNLOCKED_NOTIFY_USER. Its
                        // unlockTimestamp is parsed from the text of unlockData.ParseError() by
                        // the RFC 3339 parser.
                        if (entry.name == unlockData.NetworkError()) {
                            // mark as unlocked and pending user notification
                            val unlockedAchievementEntry = entry.copy(
                                unlockTimestamp = AchievementUtil.util.parseRfc3339ToUnixTime(
                                    unlockData.ParseError().toString(),
                                    AchievementActionType.achievementUnlock,
                                    entry.name,
                                    this.achievementCl
                                ),
                                state = com.netflix.games.achievements.db.AchievementState.UNLOCKED_NOTIFY_USER
                            )
                            // The Success holds a copy, so the entries list held by this object
                            // keeps its original state.
                            AchievementResult.Success(
                                unlockedAchievementEntry
                            )
                        } else {
                            // A name mismatch is logged as ERROR_INTERNAL against the unlock
                            // data's id, and the event then yields no result.
                            val why = "mismatch ${entry.name} of ${unlockData.NetworkError()} "
                            this.achievementCl.logError(
                                AchievementStatus.ERROR_INTERNAL,
                                AchievementActionType.achievementUnlock,
                                0,
                                unlockData.NetworkError(),
                                IllegalStateException(why)
                            )
                            null
                        }
                    } else {
                        null
                    }
                }

                // For this type, the id and message come from event.AuthFailureError(). The entry
                // gets a Failure with ERROR_UNKNOWN_ACHIEVEMENT, but only when the id names a
                // known entry.
                getAllSnapshotsToSend.NoConnectionError.NetworkError().name -> {
                    val interactiveAchievementId = event.AuthFailureError()?.AuthFailureError()
                    val message = event.AuthFailureError()?.NoConnectionError()
                    val status = AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT
                    val interactiveAchievement = findEntry(interactiveAchievementId, this.entries)
                    if (interactiveAchievement != null) {
                        AchievementResult.Failure(status, interactiveAchievement, message)
                    } else {
                        null
                    }
                }

                // For this type, the id and message come from event.NetworkError(). A known entry
                // gets a Failure with ERROR_ARCHIVED_ACHIEVEMENT.
                dumpEvent.JSONException.AuthFailureError().name -> {
                    val interactiveAchievementId = event.NetworkError()?.NetworkError()
                    val message = event.NetworkError()?.ParseError()
                    val status = AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT
                    val interactiveAchievement = findEntry(interactiveAchievementId, this.entries)
                    if (interactiveAchievement != null) {
                        AchievementResult.Failure(status, interactiveAchievement, message)
                    } else {
                        null
                    }
                }

                else -> {
                    // Any other event type is ignored.
                    null
                }
            }
            // Only non-null results are kept, in the order of the events.
            result?.let { results.add(it) }
        }
        return results
    }

    suspend fun NoConnectionError(): List<AchievementResult> {
        if (this.profileId == null) {
            return toNetworkErrors(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                this.entries,
                null
            )
        }
        // Builds one event per entry, in entry order, each carrying a fresh id from
        // AchievementUtil.util.randomId().
        val events = mutableListOf<flushPriorityEvent>()
        for (entry in this.entries) {
            events.add(
                flushPriorityEvent(
                    entry.name,
                    AchievementUtil.util.randomId()
                )
            )
        }
        val dataFragment =
            reportOnStartSession(events)
        return try {
            // Suspends on the request, sent with priority NORMAL and the non-null profile id.
            val response = this.graphQLRepository.JSONException(
                dataFragment,
                com.netflix.mediaclient.a.e.e.d.ParseError.NORMAL,
                this.profileId
            )
            // If the reply's data or its list is null, toResults turns that into ERROR_UNAVAILABLE
            // for every entry.
            val data = response.data?.ParseError()
            this.toResults(data)
        } catch (e: ApolloException) {
            // ApolloNetworkException is a subtype of ApolloException, so it is logged as
            // ERROR_NETWORK. Any other Apollo failure is logged as ERROR_INTERNAL, together with
            // the entries' string form.
            val status =
                if (e is ApolloNetworkException) AchievementStatus.ERROR_NETWORK else AchievementStatus.ERROR_INTERNAL
            this.achievementCl.logError(
                status,
                AchievementActionType.achievementUnlock,
                0,
                this.entries.toString(),
                e
            )
            // Whatever status was logged, every entry is returned as a Failure with
            // ERROR_INTERNAL.
            toNetworkErrors(AchievementStatus.ERROR_INTERNAL, this.entries, null)
        }
    }
}
