/*
 * Reads and writes the six-field ParseError object as GraphQL JSON, working inside an object the
 * caller has already opened. ParseErrorAdapter matches each incoming field name to a local slot
 * and builds ParseError once the names run out. It then writes the same fields back in a fixed
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class AuthFailureError {
  object ParseErrorAdapter : Adapter<ParseError> {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "lockedDescription",
        "lockedIconUrl",
        "unlockedDescription",
        "unlockedIconUrl",
        "createdAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError {

          var title: String? = null
          var lockedDescription: String? = null
          var lockedIconUrl: Any? = null
          var unlockedDescription: String? = null
          var unlockedIconUrl: Any? = null
          var createdAt: Any? = null

          // Fields may arrive in any order, and a repeated name overwrites the earlier value; any
          // index outside 0 to 5 ends the loop.
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                title = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                lockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                lockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
              }
              3 -> {
                unlockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              4 -> {
                unlockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
              }
              5 -> {
                createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
              }
              else -> break@loop
            }
          }

          // Title and both descriptions are required, so a missing one throws
          // NullPointerException; for example
          // {"title":"A","lockedDescription":"B","unlockedDescription":"C"} gives ParseError("A",
          // "B", null, "C", null, null).
          return ParseError(title!!, lockedDescription!!, lockedIconUrl,
              unlockedDescription!!, unlockedIconUrl, createdAt)
        }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ParseError
    ) {

      // No beginObject or endObject is written here, so the caller must wrap these six names in an
      // object.
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("lockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.lockedDescription)

      writer.name("lockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lockedIconUrl)

      writer.name("unlockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.unlockedDescription)

      writer.name("unlockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unlockedIconUrl)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

    }
  }
}
