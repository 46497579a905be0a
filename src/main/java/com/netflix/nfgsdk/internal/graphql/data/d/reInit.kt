/*
 * Writes the ProfileSwitch variables of a dumpEvent value, profileGuid, profileAccessPin and
 * gameplaySessionId in that order, into an object the caller has already opened.
 * dumpEvent.serializeVariables calls the static AuthFailureError directly, and toJson forwards to
 * the same function.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent

/**
 * This adapter only serializes the variables of the ProfileSwitch mutation.
 */
public object reInit : Adapter<dumpEvent> {
    /**
     * Always throws, because dumpEvent is a mutation whose variables are only sent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpEvent {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpEvent) {
        AuthFailureError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpEvent) {
        // All three keys are always written; the two optional ones as JSON null when absent.
        writer.name("profileGuid")
        // profileGuid is non-null, which matches the ID! type of $profileGuid in the operation
        // document.
        StringAdapter.toJson(writer, customScalarAdapters, value.profileGuid)
        writer.name("profileAccessPin")
        // These key names must equal the variable names declared in dumpEvent.OPERATION_DOCUMENT,
        // or the values do not bind.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileAccessPin)
        writer.name("gameplaySessionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
    }
}
