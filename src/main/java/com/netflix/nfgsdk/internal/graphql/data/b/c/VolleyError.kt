/*
 * Writes an OsVersion input object as three fields that are always present, statDefinitionName,
 * statValue and idempotentKey; reading throws because the type is input only.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.OsVersion

internal object VolleyError : Adapter<OsVersion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): OsVersion = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OsVersion,
  ) {
    writer.name("statDefinitionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

    writer.name("statValue")
    // AnyAdapter writes whatever NetworkError() returns according to its runtime kind, such as
    // number, string, list or map, so statValue is not fixed to one JSON type.
    AnyAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
  }
}
