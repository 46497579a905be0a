/*
 * Writes the single input variable of the mutation as a JSON array, and refuses to read it back.
 * Each element is written through the values adapter imported from the b.c package, not the values
 * data class used elsewhere in this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.c.values

/**
 * This adapter only serializes the variables of the markAchievementsAsRead mutation.
 */
public object MarkAchievementsAsReadAdapter : Adapter<ExtLogger> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger) {
        writer.name("input")
        // obj() wraps each element in its own braces and list() adds the brackets, so two inputs
        // give [{...},{...}] and an empty list gives []. Neither the list nor its elements go
        // through nullable.
        values.obj().list().toJson(writer, customScalarAdapters, value.input)
    }
}
