/*
 * Converts between a JSON object holding "id" and "createTimestamp" and a getSession value. It
 * reads the two fields in whatever order they arrive and writes them back in a fixed order. Only
 * the inner name/value pairs are handled, so the caller opens and closes the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object logPriorityEvent
{
  object AuthFailureError : Adapter<getSession> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        getSession {
      var id: String? = null
      var createTimestamp: Any? = null

      // Each pass consumes one field. For {"createTimestamp":5,"id":"a"}, selectName returns 1,
      // then 0, then a value matching no branch, which breaks the loop with id "a" and timestamp
      // 5.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          1 -> {
            createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // A key that never appeared leaves its local null, so the !! throws here rather than
      // building a partial value.
      return getSession(
        id = id!!,
        createTimestamp = createTimestamp!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: getSession
    ) {
      // No beginObject call is made, so the enclosing object must already be open when this runs.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
    }

    /**
     * The position of each name is the index the when branches above match on, so the two must
     * change together.
     */
    private val RESPONSE_NAMES = listOf("id", "createTimestamp")

    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): getSession =
        fromJson(reader, customScalarAdapters)

    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getSession) =
        toJson(writer, customScalarAdapters, value)
  }
}
