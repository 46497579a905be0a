/*
 * Three adapters turn a nested JSON object into a start value and back. The outer adapter reads
 * "id" and "publicIdentity" and hands the nested object to PublicIdentityAdapter. That adapter in
 * turn hands "handle" to HandleAdapter, which reads "fullHandle". Nested objects go through obj()
 * so their braces are opened and closed around the inner adapter, and through nullable() so a JSON
 * null becomes a null field. Each fromJson accepts keys in any order, while each toJson writes
 * them in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object removeContext
{
  object JSONException : Adapter<start> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        start {
      var id: String? = null
      var publicIdentity: start.NetworkError? = null

      // The loop runs until selectName yields no listed index, filling whichever locals were
      // present.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          1 -> {
            publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // Only id is required. For {"id":"x","publicIdentity":null}, the result is start(id="x",
      // publicIdentity=null), while an object with no "id" throws at the !!.
      return start(
        id = id!!,
        publicIdentity = publicIdentity
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: start
    ) {
      // The outer braces are left to the caller; only the nested publicIdentity object is opened
      // and closed here, through obj().
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publicIdentity")
      PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
    }

    private val RESPONSE_NAMES = listOf("id", "publicIdentity")

    /**
     * Delegates unchanged to fromJson, so it has the same required-field rule.
     */
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): start =
        fromJson(reader, customScalarAdapters)

    /**
     * Delegates unchanged to toJson.
     */
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: start) =
        toJson(writer, customScalarAdapters, value)
  }

  object PublicIdentityAdapter : Adapter<start.NetworkError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        start.NetworkError {
      var __typename: String? = null
      var handle: start.ParseError? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          1 -> {
            handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // __typename must have been present, but handle may stay null when its key is missing or
      // holds null.
      return start.NetworkError(
        __typename = __typename!!,
        handle = handle
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: start.NetworkError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("handle")
      // A null handle is written as the name "handle" followed by a JSON null, not omitted.
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }

    private val RESPONSE_NAMES = listOf("__typename", "handle")
  }

  object HandleAdapter : Adapter<start.ParseError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        start.ParseError {
      var fullHandle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // NullableStringAdapter accepts a JSON null, so fullHandle may be null even when its
            // key is present.
            fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // No field here is required, so {} yields ParseError(fullHandle=null) instead of throwing.
      return start.ParseError(
        fullHandle = fullHandle
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: start.ParseError
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }

    private val RESPONSE_NAMES = listOf("fullHandle")
  }
}
