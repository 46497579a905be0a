/*
 * Parses and serializes the EventSender leaderboard response types as a chain of nested adapters.
 * JSONException reads the top-level ngpLeaderboard_previousOccurrence field. NetworkError reads
 * that value's __typename and, only when it matches NGPLeaderboard, hands the same object to
 * AuthFailureError for name and topEntries. ParseError reads each topEntries object by pairing its
 * __typename with fields from the send.ParseError fragment adapter. Nested objects pass through
 * obj(true).nullable(), which buffers them so the inner adapters can rewind and reread them, and
 * writing walks the same chain with each inner write filling the object opened by its wrapper.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.send

public class logPriorityEvent {
  public object JSONException : Adapter<EventSender.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSender.NoConnectionError {
      return NetworkError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.NoConnectionError,
    ) {
      AuthFailureError(writer, customScalarAdapters, value)
    }

    public fun NetworkError(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): EventSender.NoConnectionError {
      var previousOccurrence: EventSender.JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null gives a null previousOccurrence, and if the field is absent the loop ends
          // without setting it, so both cases produce the same null result.
          0 -> previousOccurrence = NetworkError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return EventSender.NoConnectionError(
        previousOccurrence,
      )
    }

    public fun AuthFailureError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.NoConnectionError,
    ) {
      // The key is always written, as null when the value holds no previous occurrence, so the
      // output never omits the field.
      writer.name("ngpLeaderboard_previousOccurrence")
      NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ParseError())
    }
  }

  public object NetworkError : Adapter<EventSender.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSender.JSONException {
      return NetworkError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.JSONException,
    ) {
      AuthFailureError(writer, customScalarAdapters, value)
    }

    public fun NetworkError(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): EventSender.JSONException {
      var __typename: String? = null
      // Stays null unless the type condition below matches the type name that was read.
      var onNGPLeaderboard: EventSender.NetworkError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // The type condition's fields are read again from the start of the object
      reader.rewind()
      // Example: a __typename of "NGPLeaderboard" fills onNGPLeaderboard from the rewound reader,
      // while any other type name leaves it null and name and topEntries are not read at all.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPLeaderboard = AuthFailureError.JSONException(reader, customScalarAdapters)
      }
      return EventSender.JSONException(
        __typename,
        onNGPLeaderboard,
      )
    }

    public fun AuthFailureError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      // The leaderboard fields are written flat into the same object as __typename, not under a
      // nested key, and are skipped entirely when that part is null.
      if (value.ParseError() != null) {
        AuthFailureError.AuthFailureError(writer, customScalarAdapters, value.ParseError()!!)
      }
    }
  }

  public object AuthFailureError : Adapter<EventSender.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "topEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSender.NetworkError {
      return JSONException(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.NetworkError,
    ) {
      AuthFailureError(writer, customScalarAdapters, value)
    }

    public fun JSONException(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): EventSender.NetworkError {
      var name: String? = null
      var topEntries: EventSender.ParseError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each topEntries object is buffered by obj(true) because ParseError rewinds it before
          // the fragment adapter reads it again.
          1 -> topEntries = ParseError.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // name!! throws a NullPointerException when the object had no name field, while an absent
      // topEntries simply stays null.
      return EventSender.NetworkError(
        name!!,
        topEntries,
      )
    }

    public fun AuthFailureError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.NetworkError,
    ) {
      // Both keys are always written, with topEntries as null when absent, into whichever object
      // NetworkError's writer or the obj wrapper has already opened.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("topEntries")
      ParseError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.JSONException())
    }
  }

  public object ParseError : Adapter<EventSender.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSender.ParseError {
      return AuthFailureError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.ParseError,
    ) {
      NetworkError(writer, customScalarAdapters, value)
    }

    public fun AuthFailureError(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): EventSender.ParseError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a __typename no topEntries item can be built, so a single malformed entry fails
      // the whole parse here.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val fragmentData = send.ParseError.NoConnectionError(reader,
          customScalarAdapters)
      return EventSender.ParseError(
        __typename,
        fragmentData,
      )
    }

    public fun NetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EventSender.ParseError,
    ) {
      // The type name is written first, then the fragment adapter appends its own fields to this
      // same object, giving one flat JSON object per entry.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      send.ParseError.NetworkError(writer, customScalarAdapters,
          value.JSONException())
    }
  }
}
