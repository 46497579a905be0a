/*
 * Converts eventAdded, which holds two required Boolean flags and two nullable string cursors, to
 * and from GraphQL JSON inside an object the caller opens. fromJson fills the four slots by name
 * and builds eventAdded once the names run out. toJson writes them back in a fixed order, and two
 * extra methods forward to these under other names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ExtLogger {
  object JSONException : Adapter<eventAdded> {
    /**
     * Each name's position is the index selectName returns, so it must match the when branches
     * below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "hasNextPage",
        "hasPreviousPage",
        "startCursor",
        "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        eventAdded {

          var hasNextPage: Boolean? = null
          var hasPreviousPage: Boolean? = null
          var startCursor: String? = null
          var endCursor: String? = null

          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                startCursor =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              3 -> {
                endCursor =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              else -> break@loop
            }
          }

          // Only the flags are required:
          // {"hasNextPage":true,"hasPreviousPage":false,"startCursor":null} gives eventAdded(true,
          // false, null, null), while a missing flag throws NullPointerException.
          return eventAdded(hasNextPage!!, hasPreviousPage!!, startCursor, endCursor)
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: eventAdded
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

      // Null cursors are written as explicit JSON null rather than left out.
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

    }

    /**
     * Gives the same result as fromJson; NetworkError below likewise only calls toJson.
     */
    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): eventAdded =
        fromJson(reader, customScalarAdapters)

    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: eventAdded) =
        toJson(writer, customScalarAdapters, value)
  }
}
