/*
 * Maps LoggingEnvelope to and from a bare JSON string: fromJson wraps the string it reads in
 * LoggingEnvelope.NoConnectionError.AuthFailureError, and toJson writes back the string that
 * ParseError() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.LoggingEnvelope

internal object send : Adapter<LoggingEnvelope> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): LoggingEnvelope {
    // The !! throws on a null result instead of wrapping null.
    val value = reader.nextString()!!
    return LoggingEnvelope.NoConnectionError.AuthFailureError(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoggingEnvelope,
  ) {
    writer.value(value.ParseError())
  }
}
