/*
 * Serializes the data.b.AuthFailureError input object into up to three optional fields: token, a
 * second string field whose key is produced by decrypt, and durationMs as an integer. fromJson and
 * toJson only delegate to the private readValue and writeValue, and reading throws since the type
 * is input only. cipherKey is set by initKey from the object's init block, which runs before any
 * call can reach decrypt, so decoding sees the assigned key rather than 0.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.c

import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

internal object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError> {
  // Key used by decrypt() for this class's encoded string literals.
  private var cipherKey: Long = 0L

  init {
    initKey()
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError =
      readValue(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
      ): com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError =
      throw IllegalStateException("Input type used in output position")

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError,
  ) {
    // Each of the three fields is written only when its getter returns Optional.Present, so an
    // Absent value leaves its key out of the object.
    if (value.JSONException() is Optional.Present) {
      writer.name("token")
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.JSONException() as Optional.Present)
    }

    if (value.AuthFailureError() is Optional.Present) {
      // The key string is decoded on every write and then interned, so repeated writes share one
      // String instance.
      writer.name(decrypt("", 28097 - ExpandableListView.getPackedPositionGroup(0L)).intern())
      NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.AuthFailureError() as Optional.Present)
    }

    if (value.NoConnectionError() is Optional.Present) {
      writer.name("durationMs")
      // durationMs uses the integer adapter, so it is written as a JSON number, not a string.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.NoConnectionError() as Optional.Present)
    }
  }

  /**
   * Decodes an encoded string literal: each char is XORed with its index times
   * [multiplier] and with [cipherKey]. Shared state in com.b.d.send is guarded by its lock.
   */
  private fun decrypt(encrypted: String, multiplier: Int): String {
    val chars = encrypted.toCharArray()
    // The loop index and multiplier live in fields of com.b.d.send rather than in locals, so
    // holding its lock keeps a concurrent call from resetting them mid-loop.
    return synchronized(com.b.d.send.AuthFailureError) {
      com.b.d.send.ParseError = multiplier
      val decoded = CharArray(chars.size)
      com.b.d.send.NetworkError = 0
      while (com.b.d.send.NetworkError < chars.size) {
        decoded[com.b.d.send.NetworkError] = ((chars[com.b.d.send.NetworkError].code xor
            com.b.d.send.NetworkError * com.b.d.send.ParseError).toLong() xor cipherKey)
            .toInt().toChar()
        com.b.d.send.NetworkError++
      }
      String(decoded)
    }
  }

  private fun initKey() {
    cipherKey = 1971960393927509963L
  }
}
