/*
 * Apollo JSON adapters convert the revokePushConsent result to removeIfExclusiveContext model
 * objects and back. AuthFailureError reads the revokePushConsent object through JSONException.
 * JSONException reads an "infos" list whose entries ParseError turns into objects holding a
 * nullable success flag. Each toJson writes the same keys in the same nesting that fromJson reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext

object setImp {
  object AuthFailureError : Adapter<removeIfExclusiveContext.ParseError> {
    private val NAMES: List<String> = listOf("revokePushConsent")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        removeIfExclusiveContext.ParseError {
      var _revokePushConsent: removeIfExclusiveContext.NoConnectionError? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // None of the adapters below call rewind, so obj() is used without the buffered flag.
          0 -> _revokePushConsent = JSONException.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // revokePushConsent is non-null: if the key is missing, the !! throws NullPointerException
      // instead of returning a partial result.
      return removeIfExclusiveContext.ParseError(_revokePushConsent!!)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: removeIfExclusiveContext.ParseError,
    ) {
      writer.name("revokePushConsent")
      JSONException.obj().toJson(writer, customScalarAdapters,
          value.JSONException())
    }
  }

  object ParseError : Adapter<removeIfExclusiveContext.AuthFailureError> {
    private val NAMES: List<String> = listOf("success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        removeIfExclusiveContext.AuthFailureError {
      var result: Boolean? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // success stays null when the key is missing or holds JSON null, so
          // AuthFailureError(null) is a possible result.
          0 -> result = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return removeIfExclusiveContext.AuthFailureError(result)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: removeIfExclusiveContext.AuthFailureError,
    ) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  object JSONException : Adapter<removeIfExclusiveContext.NoConnectionError> {
    private val NAMES: List<String> = listOf("infos")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        removeIfExclusiveContext.NoConnectionError {
      var infos: List<removeIfExclusiveContext.AuthFailureError?>? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // The chain reads a nullable list of nullable objects. For example,
          // {"infos":[{"success":true},null]} gives a list of AuthFailureError(true) and null, and
          // "infos": null gives a null list.
          0 -> infos =
              ParseError.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return removeIfExclusiveContext.NoConnectionError(infos)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: removeIfExclusiveContext.NoConnectionError,
    ) {
      writer.name("infos")
      // The same adapter chain writes the list back, so null entries and a null list round-trip
      // unchanged.
      ParseError.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.AuthFailureError())
    }
  }
}
