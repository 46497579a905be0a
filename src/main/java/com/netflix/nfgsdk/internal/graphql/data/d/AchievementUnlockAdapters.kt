/*
 * Converts the JSON of an achievement-unlock GraphQL response to and from Kotlin objects with
 * Apollo adapters. UnlockResponseAdapter reads the top-level list and passes each element to
 * AchievementUnlockResultAdapter. That adapter reads __typename, rewinds, and lets SuccessAdapter
 * and the two error adapters each read the same object when the typename matches their type.
 * Writing mirrors this: __typename first, then the fields of each non-null sub-object. The error
 * adapters build one field name at runtime through private decode helpers, which lock on and
 * mutate static fields of Request and ServerError, so those decodes run one at a time.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.util.TypedValue
import android.view.ViewConfiguration

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

import com.b.d.Request
import com.b.d.ServerError

import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession.AuthFailureError as ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession.JSONException as UnlockResponse
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession.NetworkError as UnlockResult
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession.ParseError as UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession.values as UnlockSuccess

class AchievementUnlockAdapters {
  object UnlockResponseAdapter : Adapter<UnlockResponse> {
    private val names: List<String> = listOf(
        "ngpAchievement_unlock"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): UnlockResponse {
      var ngpAchievementUnlock: List<UnlockResult>? = null
      while (true) {
        // selectName gives the index of a listed key; any other result, such as -1, breaks the
        // loop, so only listed keys are kept.
        when (reader.selectName(names)) {
          // obj(true) buffers each element so the element adapter can call rewind() and read the
          // same object more than once.
          0 -> ngpAchievementUnlock = AchievementUnlockResultAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if the key never appeared, so a response without ngpAchievement_unlock fails
      // instead of yielding an empty list.
      return UnlockResponse(
              ngpAchievementUnlock!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlockResponse
    ) {
      writer.name("ngpAchievement_unlock")
      // Uses the same buffered list chain as fromJson, so written output can be read back by this
      // adapter.
      AchievementUnlockResultAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  object AchievementUnlockResultAdapter : Adapter<UnlockResult> {
    private val names: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): UnlockResult {
      var typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The typename is required, because it decides which of the three sub-objects get filled.
      checkNotNull(typename) { "__typename was not found" }
      // The typename scan consumed the buffered object, so each fragment read starts with a
      // rewind; without it, later adapters would see nothing.
      reader.rewind()
      var success: UnlockSuccess? = null
      // Example: typename NGPAchievement_UnlockSuccess fills only success and leaves both errors
      // null; an unlisted typename leaves all three null but still returns a result.
      if (possibleTypes("NGPAchievement_UnlockSuccess").evaluate(customScalarAdapters.variables(), typename)) {
        success = SuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var unknownError: UnknownAchievementError? = null
      if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.variables(), typename)) {
        unknownError = UnknownAchievementErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var archivedError: ArchivedAchievementError? = null
      if (possibleTypes("NGPAchievement_ArchivedAchievementError").evaluate(customScalarAdapters.variables(), typename)) {
        archivedError = ArchivedAchievementErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      return UnlockResult(
              typename,
              success,
              unknownError,
              archivedError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlockResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      // The sub-adapters write names only, with no object of their own, so their fields land in
      // the same JSON object as __typename.
      if (value.JSONException() != null) {
        SuccessAdapter.toJson(writer, customScalarAdapters, value.JSONException()!!)
      }
      if (value.AuthFailureError() != null) {
        UnknownAchievementErrorAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError()!!)
      }
      if (value.NetworkError() != null) {
        ArchivedAchievementErrorAdapter.toJson(writer, customScalarAdapters, value.NetworkError()!!)
      }
    }
  }

  object SuccessAdapter : Adapter<UnlockSuccess> {
    private val names: List<String> = listOf(
        "achievementName",
        "idempotentKey",
        "unlockedAt"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): UnlockSuccess {
      var achievementName: String? = null
      var idempotentKey: String? = null
      var unlockedAt: Any? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps unlockedAt as whatever JSON value arrives, not as a typed date.
          2 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required; a missing one throws here after the whole object has been
      // read.
      return UnlockSuccess(
              achievementName!!,
              idempotentKey!!,
              unlockedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlockSuccess
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("unlockedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  object UnknownAchievementErrorAdapter : Adapter<UnknownAchievementError> {
    // Source table for encoded field names; must be set before they are decoded.
    private val table: CharArray = charArrayOf()

    /**
     * The second name is decoded once, when the object is first used, and must match the name
     * written in toJson.
     */
    private val names: List<String> = listOf(
        "achievementName",
        decode(true, null, intArrayOf()).intern()
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): UnknownAchievementError {
      var achievementName: String? = null
      var secondField: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
          // The second field is optional and stays null when its key is absent or its value is
          // null.
          1 -> secondField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UnknownAchievementError(
              achievementName!!,
              secondField
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnknownAchievementError
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      // Decodes again on every write with the same arguments as the names list, so the written key
      // matches the read key.
      writer.name(decode(true, null, intArrayOf()).intern())
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }

    // Decodes an encoded field name from the table, using the shared Request state as scratch.
    private fun decode(reverse: Boolean, mask: String?, args: IntArray): String {
      // ISO-8859-1 maps each char to one byte, and the mask loop below reads one byte per output
      // char.
      val bytes = mask?.toByteArray(charset("ISO-8859-1"))
      // Request.ParseError serves as the loop counter in every pass, so the lock keeps concurrent
      // decodes from overwriting each other's index.
      synchronized(Request.NetworkError) {
        // args holds, in order, the start offset into table, the length, the shift and the
        // rotation.
        val start = args[0]
        val length = args[1]
        val shift = args[2]
        val rotation = args[3]
        var chars = CharArray(length)
        System.arraycopy(table, start, chars, 0, length)
        // With no mask this pass is skipped and the copied slice goes on unchanged.
        if (bytes != null) {
          val out = CharArray(length)
          Request.ParseError = 0
          var previous = '\u0000'
          while (Request.ParseError < length) {
            if (bytes[Request.ParseError].toInt() == 1) {
              // Each output char is twice the input code plus the mask bit, minus the previous
              // output char, so every char depends on the one before it.
              out[Request.ParseError] = ((chars[Request.ParseError].code shl 1) + 1 - previous.code).toChar()
            } else {
              out[Request.ParseError] = ((chars[Request.ParseError].code shl 1) - previous.code).toChar()
            }
            previous = out[Request.ParseError]
            Request.ParseError++
          }
          chars = out
        }
        // Rotates left. For example, with length 5 and rotation 2, abcde becomes cdeab: the first
        // two chars move to the end.
        if (rotation > 0) {
          val copy = CharArray(length)
          System.arraycopy(chars, 0, copy, 0, length)
          val rest = length - rotation
          System.arraycopy(copy, 0, chars, rest, rotation)
          System.arraycopy(copy, rotation, chars, 0, rest)
        }
        // Reverses the order, so index 0 takes the last char.
        if (reverse) {
          val out = CharArray(length)
          Request.ParseError = 0
          while (Request.ParseError < length) {
            out[Request.ParseError] = chars[length - Request.ParseError - 1]
            Request.ParseError++
          }
          chars = out
        }
        // Lowers every char code by shift; a shift of 0 or less skips this step.
        if (shift > 0) {
          Request.ParseError = 0
          while (Request.ParseError < length) {
            chars[Request.ParseError] = (chars[Request.ParseError].code - shift).toChar()
            Request.ParseError++
          }
        }
        return String(chars)
      }
    }
  }

  object ArchivedAchievementErrorAdapter : Adapter<ArchivedAchievementError> {
    // Seed for encoded field names; must be set before they are decoded.
    private val seed: Long = -940474553352340382L

    /**
     * The offset passed to decode comes from the platform fading-edge length shifted right by 16
     * bits.
     */
    private val names: List<String> = listOf(
        "achievementName",
        decode("", ViewConfiguration.getFadingEdgeLength() shr 16).intern()
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ArchivedAchievementError {
      var achievementName: String? = null
      // The second field is optional and read as a nullable string.
      var secondField: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> secondField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ArchivedAchievementError(
              achievementName!!,
              secondField
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ArchivedAchievementError
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      val complexToFloat = TypedValue.complexToFloat(0)
      // Passes the sign of complexToFloat as the offset: 1 if positive, 0 if zero, -1 if negative.
      writer.name(decode("", if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).intern())
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }

    // Decodes an encoded field name, using the shared ServerError state as scratch.
    private fun decode(encoded: String?, offset: Int): String {
      // A null input gives a null array, which is passed on to ServerError.NoConnectionError as
      // is.
      val chars = encoded?.toCharArray()
      // ServerError.AuthFailureError and ServerError.NetworkError are shared counters, so the lock
      // serializes every decode that uses them.
      synchronized(ServerError.ParseError) {
        val decoded = ServerError.NoConnectionError(seed, chars, offset)
        // The first four decoded chars act as a key and are left out of the result.
        ServerError.AuthFailureError = 4
        while (ServerError.AuthFailureError < decoded.size) {
          ServerError.NetworkError = ServerError.AuthFailureError - 4
          // Each char from index 4 is XORed with key char i % 4 and with (i - 4) * seed, and the
          // low bits become the new char. For example, at i = 5 the key index is 1 and the
          // multiplier is 1.
          decoded[ServerError.AuthFailureError] = (decoded[ServerError.AuthFailureError].code.toLong()
              xor decoded[ServerError.AuthFailureError % 4].code.toLong()
              xor ServerError.NetworkError * seed).toInt().toChar()
          ServerError.AuthFailureError++
        }
        // Returns only the chars after the four-char key.
        return String(decoded, 4, decoded.size - 4)
      }
    }
  }
}
