/*
 * Writes a ReverseDelta input object as JSON fields and cannot read one: fromJson throws, since an
 * input type never appears in a response. Each of the four getters returns an Apollo Optional, and
 * a field is written only when its value is Present, so an Absent value leaves the key out
 * entirely while Present(null) writes an explicit null. The appVersionState value goes through the
 * AuthFailureError adapter to get its string form.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.ReverseDelta

internal object ExtLogger : Adapter<ReverseDelta> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): ReverseDelta = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReverseDelta,
  ) {
    if (value.AuthFailureError() is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.AuthFailureError() as Optional.Present)
    }

    if (value.NetworkError() is Optional.Present) {
      writer.name("appVersionState")
      // nullable() lets Present(null) emit JSON null without calling AuthFailureError.toJson,
      // which needs a non-null valueOf.
      AuthFailureError.nullable().optional().toJson(writer,
          customScalarAdapters, value.NetworkError() as Optional.Present)
    }

    if (value.NoConnectionError() is Optional.Present) {
      writer.name("osVersion")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.NoConnectionError() as Optional.Present)
    }

    if (value.ParseError() is Optional.Present) {
      writer.name("sdkVersion")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.ParseError() as Optional.Present)
    }
  }
}
