/*
 * Adapts reportOnDiscreteEvent values to and from the JSON strings that carry their raw values.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.reportOnDiscreteEvent

internal object NoConnectionError : Adapter<reportOnDiscreteEvent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): reportOnDiscreteEvent {
    // If nextString() yields null, the !! throws NullPointerException.
    val value = reader.nextString()!!
    return reportOnDiscreteEvent.fromRawValue(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: reportOnDiscreteEvent,
  ) {
    // The raw value is written as a plain JSON string.
    writer.value(value.rawValue)
  }
}
