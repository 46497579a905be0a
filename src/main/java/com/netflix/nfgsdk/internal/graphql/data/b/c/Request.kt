/*
 * Holds two adapters: Request writes an addPendingContexts input object of device fields, and the
 * nested ResourceLocationType maps reInit to and from a bare JSON string. Request writes up to
 * eight keys in a fixed order, each only when its getter returns Optional.Present; memoryInMB and
 * osApi go out as JSON numbers, the rest as strings. Request cannot read, since fromJson throws
 * for this input-only type, and sendPriority wraps it with obj() to nest it as androidParams.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.b.reInit

internal object Request : Adapter<addPendingContexts> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): addPendingContexts = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: addPendingContexts,
  ) {
    // If every getter returns Absent, no key is written, and the obj() wrapper in sendPriority
    // still yields an empty object {}.
    if (value.NetworkError() is Optional.Present) {
      writer.name("memoryInMB")
      NullableIntAdapter.optional().toJson(writer,
          customScalarAdapters, value.NetworkError() as Optional.Present)
    }

    if (value.AuthFailureError() is Optional.Present) {
      writer.name("manufacturer")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.AuthFailureError() as Optional.Present)
    }

    if (value.JSONException() is Optional.Present) {
      writer.name("modelName")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.JSONException() as Optional.Present)
    }

    if (value.ParseError() is Optional.Present) {
      writer.name("osApi")
      NullableIntAdapter.optional().toJson(writer,
          customScalarAdapters, value.ParseError() as Optional.Present)
    }

    if (value.NoConnectionError() is Optional.Present) {
      writer.name("chipset")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.NoConnectionError() as Optional.Present)
    }

    if (value.valueOf() is Optional.Present) {
      writer.name("chipsetHardware")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.valueOf() as Optional.Present)
    }

    if (value.Request() is Optional.Present) {
      writer.name("formFactor")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.Request() as Optional.Present)
    }

    if (value.values() is Optional.Present) {
      writer.name("nrdpDeviceModel")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.values() as Optional.Present)
    }
  }

  /**
   * Unlike Request, this adapter reads as well as writes: fromJson wraps the raw string in
   * reInit.NoConnectionError.AuthFailureError, and toJson writes the string from NetworkError().
   */
  internal object ResourceLocationType : Adapter<reInit> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): reInit {
      // The !! makes a null from nextString throw rather than be wrapped.
      val value = reader.nextString()!!
      return reInit.NoConnectionError.AuthFailureError(value)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: reInit,
    ) {
      writer.value(value.NetworkError())
    }
  }
}
