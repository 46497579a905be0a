/*
 * Apollo JSON adapters turn the ngpLeaderboard response data into Request model objects, and write
 * those objects back to JSON. Reading starts at AuthFailureError, which hands the ngpLeaderboard
 * object to NetworkError. NetworkError reads __typename, rewinds, and only for the NGPLeaderboard
 * type hands the same object to ParseError. ParseError reads name, totalPlayerEntries and
 * recurringState, and recurringState goes to NoConnectionError. NoConnectionError reads
 * __typename, rewinds, and passes the object to a fragment reader in removeExclusiveContext. Each
 * toJson writes the fields back in the same order as fromJson reads them.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.Request
import com.netflix.nfgsdk.internal.graphql.data.fragment.removeExclusiveContext

object send {
  /**
   * The top-level adapter reads only the ngpLeaderboard key, which may be null. obj(true) gives
   * the nested adapter a buffered copy of the object, so the rewind calls below can replay it.
   */
  object AuthFailureError : Adapter<Request.NetworkError> {
    private val NAMES: List<String> = listOf("ngpLeaderboard")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.NetworkError {
      var _ngpLeaderboard: Request.AuthFailureError? = null
      // selectName gives the index of a name in NAMES, and any other result falls to else and ends
      // the loop. A key that never appears leaves its variable null.
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> _ngpLeaderboard = NetworkError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Request.NetworkError(_ngpLeaderboard)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Request.NetworkError,
    ) {
      writer.name("ngpLeaderboard")
      NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.AuthFailureError())
    }
  }

  object NetworkError : Adapter<Request.AuthFailureError> {
    private val NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.AuthFailureError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 ->
              __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required: if it is missing, the call fails here with IllegalStateException
      // before any rewind.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Read the same object again for the type-conditional fields
      reader.rewind()
      // For example, __typename "NGPLeaderboard" matches the possible type, so ParseError reads
      // the rewound object. Any other typename gives null for the type-conditional part.
      val jsonException = if (possibleTypes("NGPLeaderboard").evaluate(
          customScalarAdapters.variables(), __typename))
          ParseError.fromJson(reader, customScalarAdapters) else null
      return Request.AuthFailureError(__typename, jsonException)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Request.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      // The conditional fields are written only when present, so a null here writes just
      // __typename, which is what fromJson accepts for a non-matching type.
      value.NoConnectionError()?.let {
        ParseError.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  object ParseError : Adapter<Request.JSONException> {
    private val NAMES: List<String> = listOf("name", "totalPlayerEntries", "recurringState")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.JSONException {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: Request.NoConnectionError? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 ->
              name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> recurringState = NoConnectionError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // name must be present: if it is absent, name!! throws NullPointerException, while
      // totalPlayerEntries and recurringState stay null when missing.
      return Request.JSONException(name!!, totalPlayerEntries, recurringState)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Request.JSONException,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      writer.name("recurringState")
      NoConnectionError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.NetworkError())
    }
  }

  object NoConnectionError : Adapter<Request.NoConnectionError> {
    private val NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.NoConnectionError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 ->
              __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // After the rewind, the fragment reader reads the whole object again, including __typename,
      // and its result is stored next to the typename.
      val context =
          removeExclusiveContext.AuthFailureError.AuthFailureError(reader,
          customScalarAdapters)
      return Request.NoConnectionError(__typename, context)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Request.NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      // __typename is written first, then the fragment writer adds its own fields into the same
      // object, matching the two passes in fromJson.
      removeExclusiveContext.AuthFailureError.JSONException(writer,
          customScalarAdapters, value.AuthFailureError())
    }
  }
}
