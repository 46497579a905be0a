/*
 * Writes a flushPriorityEvent input object as two required string fields, achievementName and
 * idempotentKey, with no Optional checks, so both keys appear on every write; fromJson throws
 * since this input type is never read back.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.flushPriorityEvent

internal object ServerError : Adapter<flushPriorityEvent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): flushPriorityEvent = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: flushPriorityEvent,
  ) {
    writer.name("achievementName")
    StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())

    // The order of these calls sets the order of keys in the emitted JSON.
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
  }
}
