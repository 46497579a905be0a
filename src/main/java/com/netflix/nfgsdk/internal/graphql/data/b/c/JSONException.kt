/*
 * Serializes an init input object with the fields userLoginId, password and countryCode, and
 * throws from fromJson because the type is input only. userLoginId and password are written
 * unconditionally as non-null strings, so both keys are present on every write, while countryCode
 * depends on its Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.init

internal object JSONException : Adapter<init> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): init = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: init,
  ) {
    writer.name("userLoginId")
    StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

    // Absent leaves countryCode out of the object; Present(null) writes it as an explicit JSON
    // null.
    if (value.ParseError() is Optional.Present) {
      writer.name("countryCode")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.ParseError() as Optional.Present)
    }
  }
}
