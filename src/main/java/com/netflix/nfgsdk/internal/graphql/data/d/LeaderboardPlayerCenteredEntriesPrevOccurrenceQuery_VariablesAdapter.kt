/*
 * Writes the leaderboardName string and then the maxEntries integer into a variables object that
 * the caller has already opened. Because IntAdapter is not nullable, maxEntries must always carry
 * a value and is never written as JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.sendPriority

/**
 * Serializes the variables of the LeaderboardPlayerCenteredEntriesPrevOccurrence query.
 */
object LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: sendPriority) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}
