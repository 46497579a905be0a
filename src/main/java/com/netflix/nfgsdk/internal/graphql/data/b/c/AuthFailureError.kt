/*
 * Maps valueOf to and from a bare JSON string; ExtLogger uses it, made nullable and optional, for
 * the appVersionState field.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.valueOf

internal object AuthFailureError : Adapter<valueOf> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
    // The !! turns a null result from nextString into an exception instead of a wrapped null.
    val value = reader.nextString()!!
    return valueOf.ParseError.NoConnectionError(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: valueOf,
  ) {
    writer.value(value.JSONException())
  }
}
