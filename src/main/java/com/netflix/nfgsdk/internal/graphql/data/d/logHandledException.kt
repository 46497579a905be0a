/*
 * Converts between JSON and the dumpExlusiveSessions response models through two adapters.
 * ParseError handles the object that holds an optional account, and AuthFailureError handles that
 * account. For the account, AuthFailureError reads only __typename itself and takes every other
 * field from the NetworkError fragment adapter. Reading passes from the outer adapter into the
 * inner one through obj(true).nullable(), writing follows the same path, and each inner write adds
 * its fields to the object that the wrapper opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError

public class logHandledException {
  public object AuthFailureError : Adapter<dumpExlusiveSessions.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpExlusiveSessions.NetworkError {
      return NoConnectionError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: dumpExlusiveSessions.NetworkError,
    ) {
      AuthFailureError(writer, customScalarAdapters, value)
    }

    public fun NoConnectionError(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): dumpExlusiveSessions.NetworkError {
      var __typename: String? = null
      // Scans the object's names until selectName gives an index outside RESPONSE_NAMES; if
      // __typename appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename stops the parse before the fragment is read, so a returned value
      // always carries a non-null type name.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val fragmentData = NetworkError.JSONException.AuthFailureError(reader, customScalarAdapters)
      return dumpExlusiveSessions.NetworkError(
        __typename,
        fragmentData,
      )
    }

    public fun AuthFailureError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: dumpExlusiveSessions.NetworkError,
    ) {
      // Writes into an object the caller has already opened, such as the obj wrapper in
      // ParseError; the fragment adapter then adds its fields to that same object rather than
      // nesting them under a key.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      NetworkError.JSONException.ParseError(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  public object ParseError : Adapter<dumpExlusiveSessions.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpExlusiveSessions.AuthFailureError {
      return JSONException(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: dumpExlusiveSessions.AuthFailureError,
    ) {
      JSONException(writer, customScalarAdapters, value)
    }

    public fun JSONException(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): dumpExlusiveSessions.AuthFailureError {
      var account: dumpExlusiveSessions.NetworkError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument buffers the nested object so that the rewind inside AuthFailureError
          // can reread it, and nullable turns a JSON null into a null account instead of calling
          // the inner adapter.
          0 -> account = AuthFailureError.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return dumpExlusiveSessions.AuthFailureError(
        account,
      )
    }

    public fun JSONException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: dumpExlusiveSessions.AuthFailureError,
    ) {
      // The account key is always written, as null when the value holds no account.
      writer.name("account")
      AuthFailureError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.JSONException())
    }
  }
}
