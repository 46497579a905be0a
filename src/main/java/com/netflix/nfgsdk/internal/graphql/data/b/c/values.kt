/*
 * Writes a resetState input value as JSON with the string fields achievementName and
 * idempotentKey, and refuses to read one back.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.resetState

public object values: Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Any {
    // Reading always throws, because this adapter only serves input values that are sent out.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any
  ) {
    // The cast throws ClassCastException for any value that is not a resetState, before anything
    // is written.
    value as resetState
    writer.name("achievementName")
    StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
  }
}
