/*
 * Writes an Esn input object whose only field, androidParams, holds the object produced by the
 * Request adapter; reading throws, as for the other input adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.Esn

internal object sendPriority : Adapter<Esn> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): Esn = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Esn,
  ) {
    if (value.ParseError() is Optional.Present) {
      writer.name("androidParams")
      // obj() wraps Request's key writes in braces, nullable() lets Present(null) write JSON null,
      // and optional() unwraps the Present value; Absent skips the key.
      Request.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.ParseError() as Optional.Present)
    }
  }
}
