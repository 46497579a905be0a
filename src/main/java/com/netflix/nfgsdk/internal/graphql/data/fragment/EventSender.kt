/*
 * Converts VolleyError, which holds position, rank, statValue and a nested player, between GraphQL
 * JSON and objects. JSONException reads the flat fields itself and hands the player object to
 * ParseErrorAdapter. That adapter reads __typename, rewinds, and passes the same object to
 * removeContext.JSONException for the remaining fragment fields. Writing follows the same nesting.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class EventSender {
  object JSONException : Adapter<VolleyError> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "position",
        "rank",
        "statValue",
        "player"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VolleyError {

          var position: Int? = null
          var rank: Int? = null
          var statValue: Any? = null
          var player: VolleyError.ParseError? = null

          // Any index outside 0 to 3 ends the loop, and a repeated name overwrites the earlier
          // value.
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                position = IntAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                rank = IntAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
              }
              3 -> {
                // obj(true) opens the nested player object and buffers it, which ParseErrorAdapter
                // needs because it rewinds the reader to read the object twice.
                player = ParseErrorAdapter.obj(true)
                  .fromJson(reader, customScalarAdapters)
              }
              else -> break@loop
            }
          }

          // All four fields are required; if any one is missing, its variable stays null and the
          // !! throws NullPointerException.
          return VolleyError(position!!, rank!!, statValue!!, player!!)
        }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VolleyError
    ) {
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)

      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)

      writer.name("player")
      ParseErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)

    }

    /**
     * JSONException and NetworkError only forward to fromJson and toJson under other names.
     */
    fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError =
        fromJson(reader, customScalarAdapters)

    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError) =
        toJson(writer, customScalarAdapters, value)
  }

  object ParseErrorAdapter : Adapter<VolleyError.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VolleyError.ParseError {
          var __typename: String? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              else -> break@loop
            }
          }
          // Fails with IllegalStateException when the player object has no __typename, before any
          // fragment fields are read.
          check(__typename != null) {
            "__typename was not found"
          }
          // Read the same object again for the fragment fields
          reader.rewind()
          // The first pass has already consumed the names it read, so the rewind must come before
          // this call; the result becomes the start field of ParseError.
          val start =
              removeContext.JSONException.NetworkError(reader, customScalarAdapters)
          return VolleyError.ParseError(__typename, start)
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VolleyError.ParseError
    ) {

      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written after __typename into the same object that obj(true) opened in
      // the caller.
      removeContext.JSONException.AuthFailureError(writer, customScalarAdapters,
          value.start)
    }
  }
}
