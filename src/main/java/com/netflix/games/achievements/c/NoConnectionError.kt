package com.netflix.games.achievements.c

import android.content.Context

class NoConnectionError {

    companion object NetworkError {

        // Runs the profile maintenance step and then the two follow-up steps for the given profile.
        suspend fun processProfile(
            profileGuid: String?,
            context: Context,
            database: com.netflix.games.achievements.db.ParseError,
            client: com.netflix.games.achievements.a.AuthFailureError,
            reporter: com.netflix.games.achievements.e.NetworkError
        ) {

                // A null profileGuid returns before any of the three steps runs, so a missing
                // profile does nothing. When present, maintenance always finishes before the two
                // follow-up steps, which run in this order.
                JSONException.houseProfileGuidMaintenance(
                    profileGuid ?: return, context, database, client
                )
                ParseError.jsonException(
                profileGuid,
                database,
                client, reporter
                )
            AuthFailureError.parseError(
                profileGuid,
                database,
                client, reporter
            )
        }
    }
}
