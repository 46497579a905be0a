/*
 * Runs three suspend steps in order for one profile, sharing the same database and client, with
 * the reporter passed to the last two.
 */
package com.netflix.games.achievements.c

import android.content.Context

class NoConnectionError {

    companion object NetworkError {

        // Runs the profile maintenance step and then the two follow-up steps for the given profile.
        suspend fun processProfile(
            profileGuid: String?,
            context: Context,
            database: com.netflix.games.achievements.db.ParseError,
            client: com.netflix.games.achievements.a.AchievementRepository,
            reporter: com.netflix.games.achievements.e.NetworkError
        ) {

                // The elvis return in this argument exits before any step when the GUID is null,
                // and smart-casts it to non-null for the later calls.
                JSONException.refreshAchievements(
                    profileGuid ?: return, context, database, client
                )
                ParseError.JSONException(
                profileGuid,
                database,
                client, reporter
                )
            AuthFailureError.syncProfile(
                profileGuid,
                database,
                client, reporter
            )
        }
    }
}
