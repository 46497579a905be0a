/*
 * Converts NoConnectionError values to and from JSON with two Apollo adapters. JSONException reads
 * the ownerGuid and profiles fields and hands each profile object to ProfileAdapter.
 * ProfileAdapter reads __typename, then rewinds so init.ServerError parses the same object for the
 * profile fields. AuthFailureError and ParseError delegate to fromJson and toJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class NetworkError {
  object ProfileAdapter : Adapter<NoConnectionError.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.NetworkError {
      var __typename: String? = null

      while (true) {
        // selectName gives the index of the matched name in RESPONSE_NAMES, and any other result
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the object carries no __typename.
      check(__typename != null) {
        "__typename was not found"
      }

      // Read the same object again for the ProfileFields fragment
      reader.rewind()
      // The rewind needs a replayable reader, which JSONException supplies by wrapping this
      // adapter with obj(true).
      val profileFields = init.ServerError.fromJson(reader, customScalarAdapters)

      return NoConnectionError.NetworkError(
        __typename = __typename,
        profileFields = profileFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.NetworkError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The profile fields go into the same JSON object as __typename, without a name of their
      // own, mirroring how fromJson reads them.
      init.ServerError.toJson(writer, customScalarAdapters, value.profileFields)
    }
  }

  object JSONException : Adapter<NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "ownerGuid",
      "profiles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
      var ownerGuid: String? = null
      var profiles: List<NoConnectionError.NetworkError>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element's object, so ProfileAdapter can rewind it.
          1 -> profiles = ProfileAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing ownerGuid or profiles makes the !! throw NullPointerException.
      return NoConnectionError(
        ownerGuid = ownerGuid!!,
        profiles = profiles!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
      writer.name("profiles")
      ProfileAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.profiles)
    }

    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError =
        fromJson(reader, customScalarAdapters)

    fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) =
        toJson(writer, customScalarAdapters, value)
  }
}
