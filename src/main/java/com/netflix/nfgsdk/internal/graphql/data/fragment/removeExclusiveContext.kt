/*
 * Maps a JSON object with "nextStartDate" and "startDate" to and from an addContext value. Both
 * fields pass through the untyped Any adapters, so whatever JSON value is present is kept as is.
 * Keys may arrive in any order on reading and are written in a fixed order, inside an object the
 * caller opens.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object removeExclusiveContext
{
  object AuthFailureError : Adapter<addContext> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): addContext {
      var nextStartDate: Any? = null
      var startDate: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // NullableAnyAdapter lets a JSON null through, so nextStartDate stays null whether the
            // key holds null or never appears.
            nextStartDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          }

          1 -> {
            startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // startDate is required. {"nextStartDate":null} with no startDate throws at the !!, while
      // {"startDate":7} gives nextStartDate null and startDate 7.
      return addContext(
        nextStartDate = nextStartDate,
        startDate = startDate!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: addContext
    ) {
      // A null nextStartDate is still written, as the name followed by a JSON null.
      writer.name("nextStartDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nextStartDate)
      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
    }

    /**
     * Indices 0 and 1 correspond to the when branches above.
     */
    private val RESPONSE_NAMES = listOf("nextStartDate", "startDate")

    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): addContext =
        fromJson(reader, customScalarAdapters)

    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: addContext) =
        toJson(writer, customScalarAdapters, value)
  }
}
