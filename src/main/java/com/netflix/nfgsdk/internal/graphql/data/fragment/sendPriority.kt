/*
 * Converts the AlertFields alert fragment between JSON and Kotlin objects for the Apollo GraphQL
 * client, with one Adapter object for each nested type. AlertFieldsAdapter reads and writes the
 * top-level keys and hands nested objects to TitleAdapter, MessageAdapter, DismissActionAdapter
 * and SecondaryActionAdapter, and the two action adapters hand their label on to the label
 * adapters. The title, message and label adapters each read __typename, rewind the reader and pass
 * the whole object to canSendEvent.NoConnectionError.AuthFailureError, keeping its result as vppa.
 * Writing emits keys in the same order that reading expects.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.view.KeyEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class sendPriority {
  object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * Holds the key that decode mixes into every character. It stays 0 until initStringKey runs.
     */
    private var stringKey: Long = 0L

    /**
     * This block is declared above fieldNames, so Kotlin runs it first and decode already sees the
     * key. If fieldNames were moved above it, decode would run with a key of 0.
     */
    init {
      initStringKey()
    }

    /**
     * selectName returns an index into this list, and read maps it as 0 title, 1 message, 2
     * errorCode, 3 dismissAction, 4 secondaryAction. The second entry is decoded and interned
     * once, when the object is initialised.
     */
    private val fieldNames = listOf("title",
        decode("", 1 - (android.os.Process.myTid() shr 22)).intern(), "errorCode", "dismissAction",
        "secondaryAction")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields =
        read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AlertFields
    ) = write(writer, adapters, value)

    /**
     * Any key that never appears leaves its value null. A repeated key overwrites the earlier
     * value. The loop stops as soon as selectName returns anything outside 0..4.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
      var title: AlertFields.Title? = null
      var message: AlertFields.Message? = null
      var errorCode: String? = null
      var dismissAction: AlertFields.DismissAction? = null
      var secondaryAction: AlertFields.SecondaryAction? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the nested object so that TitleAdapter can rewind and read it twice.
          // nullable() turns a JSON null into a Kotlin null.
          0 -> title = TitleAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> message = MessageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() is enough here because DismissActionAdapter never rewinds. It buffers only
          // its own label.
          3 -> dismissAction = DismissActionAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> secondaryAction = SecondaryActionAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AlertFields(title, message, errorCode, dismissAction, secondaryAction)
    }

    /**
     * Keys are written in the same order as fieldNames. The nullable wrappers write a JSON null
     * for absent values, so every key is always present in the output.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AlertFields
    ) {
      writer.name("title")
      TitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
      // This key name is decoded again on every write call instead of being reused from
      // fieldNames.
      writer.name(decode("", 1 - (KeyEvent.getMaxKeyCode() shr 16)).intern())
      MessageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.message)
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
      writer.name("dismissAction")
      DismissActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dismissAction)
      writer.name("secondaryAction")
      SecondaryActionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.secondaryAction)
    }

    // Decodes an obfuscated string with the shared string key.
    private fun decode(encoded: String?, seed: Int): String {
      // A null input gives a null array, which is passed on to NoConnectionError unchanged.
      val chars = encoded?.toCharArray()
      // The loop index and offset live in the shared fields AuthFailureError and NetworkError.
      // Without this lock, two decodes running at once would overwrite each other's counters.
      synchronized(com.b.d.ServerError.ParseError) {
        // The first four chars of the returned array serve only as a repeating mask. Decoding
        // starts at index 4, so those mask chars are never changed.
        val decoded = com.b.d.ServerError.NoConnectionError(stringKey, chars, seed)
        com.b.d.ServerError.AuthFailureError = 4
        while (com.b.d.ServerError.AuthFailureError < decoded.size) {
          com.b.d.ServerError.NetworkError = com.b.d.ServerError.AuthFailureError - 4
          // Worked example: at index 6 the offset is 2, so the char is XORed with decoded[2] and
          // with 2 * stringKey. toInt().toChar() then keeps only the low 16 bits.
          decoded[com.b.d.ServerError.AuthFailureError] =
              (decoded[com.b.d.ServerError.AuthFailureError].code.toLong()
                  xor decoded[com.b.d.ServerError.AuthFailureError % 4].code.toLong()
                  xor com.b.d.ServerError.NetworkError * stringKey).toInt().toChar()
          com.b.d.ServerError.AuthFailureError++
        }
        // The four mask chars are dropped. An array of exactly four chars yields an empty string,
        // and fewer than four would give a negative length, which throws.
        return String(decoded, 4, decoded.size - 4)
      }
    }

    /**
     * Called only from the init block, before any decode call.
     */
    private fun initStringKey() {
      stringKey = -1444215627682561265L
    }
  }

  object DismissActionAdapter : Adapter<AlertFields.DismissAction> {
    private val fieldNames = listOf("label")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        AlertFields.DismissAction = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AlertFields.DismissAction
    ) = write(writer, adapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.DismissAction {
      var label: AlertFields.DismissActionLabel? = null

      // Only "label" is known here, so the loop ends at the first other result from selectName. If
      // the key is absent, label stays null.
      while (reader.selectName(fieldNames) == 0) {
        // Buffered so that DismissActionLabelAdapter can rewind over the label object.
        label = DismissActionLabelAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
      }

      return AlertFields.DismissAction(label)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AlertFields.DismissAction
    ) {
      writer.name("label")
      DismissActionLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.label)
    }
  }

  object DismissActionLabelAdapter : Adapter<AlertFields.DismissActionLabel> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        AlertFields.DismissActionLabel = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AlertFields.DismissActionLabel
    ) = write(writer, adapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.DismissActionLabel {
      var _AlertFieldsDismissActionLabel__typename: String? = null

      while (reader.selectName(fieldNames) == 0) {
        _AlertFieldsDismissActionLabel__typename = StringAdapter.fromJson(reader,
            customScalarAdapters)
      }

      // Throws IllegalStateException when the object has no __typename, even though the parent
      // accepts a null label.
      check(_AlertFieldsDismissActionLabel__typename != null) { "__typename was not found" }

      // Rewinding back to the start of the object works only because the caller wrapped this
      // adapter with obj(true). It lets the next call see every key again, including __typename.
      reader.rewind()

      // Receives the whole rewound object, and its result is kept as vppa.
      val vppa = canSendEvent.NoConnectionError.AuthFailureError(reader,
          customScalarAdapters)
      return AlertFields.DismissActionLabel(_AlertFieldsDismissActionLabel__typename, vppa)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AlertFields.DismissActionLabel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the vppa fields into the same object right after __typename. The caller's obj()
      // wrapper opens and closes that object.
      canSendEvent.NoConnectionError.NoConnectionError(writer, customScalarAdapters,
          value.vppa)
    }
  }

  /**
   * Repeats the same read sequence as DismissActionLabelAdapter: read __typename, check it,
   * rewind, then delegate. It is reached from SecondaryActionAdapter through obj(true).
   */
  object SecondaryActionLabelAdapter : Adapter<AlertFields.SecondaryActionLabel> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        AlertFields.SecondaryActionLabel = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AlertFields.SecondaryActionLabel
    ) = write(writer, adapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.SecondaryActionLabel {
      var _AlertFieldsSecondaryActionLabel__typename: String? = null

      while (reader.selectName(fieldNames) == 0) {
        _AlertFieldsSecondaryActionLabel__typename = StringAdapter.fromJson(reader,
            customScalarAdapters)
      }

      // A label object without __typename fails here with IllegalStateException.
      check(_AlertFieldsSecondaryActionLabel__typename != null) { "__typename was not found" }

      reader.rewind()

      val vppa = canSendEvent.NoConnectionError.AuthFailureError(reader,
          customScalarAdapters)
      return AlertFields.SecondaryActionLabel(_AlertFieldsSecondaryActionLabel__typename, vppa)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AlertFields.SecondaryActionLabel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      canSendEvent.NoConnectionError.NoConnectionError(writer, customScalarAdapters,
          value.vppa)
    }
  }

  /**
   * Reached from AlertFieldsAdapter through obj(true), and it relies on that buffering for its
   * rewind.
   */
  object MessageAdapter : Adapter<AlertFields.Message> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        AlertFields.Message = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AlertFields.Message
    ) = write(writer, adapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Message {
      var _AlertFieldsMessage__typename: String? = null

      while (reader.selectName(fieldNames) == 0) {
        _AlertFieldsMessage__typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }

      check(_AlertFieldsMessage__typename != null) { "__typename was not found" }

      // Without the buffered wrapper, this rewind would have nothing to return to.
      reader.rewind()

      val vppa = canSendEvent.NoConnectionError.AuthFailureError(reader,
          customScalarAdapters)
      return AlertFields.Message(_AlertFieldsMessage__typename, vppa)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AlertFields.Message
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      canSendEvent.NoConnectionError.NoConnectionError(writer, customScalarAdapters,
          value.vppa)
    }
  }

  /**
   * Mirrors DismissActionAdapter. AlertFieldsAdapter calls it without buffering, but it buffers
   * its own label object.
   */
  object SecondaryActionAdapter : Adapter<AlertFields.SecondaryAction> {
    private val fieldNames = listOf("label")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        AlertFields.SecondaryAction = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AlertFields.SecondaryAction
    ) = write(writer, adapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.SecondaryAction {
      var label: AlertFields.SecondaryActionLabel? = null

      // Reads label at most once per matching key. A missing label leaves the action with a null
      // label.
      while (reader.selectName(fieldNames) == 0) {
        label = SecondaryActionLabelAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
      }

      return AlertFields.SecondaryAction(label)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AlertFields.SecondaryAction
    ) {
      writer.name("label")
      SecondaryActionLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.label)
    }
  }

  /**
   * Reached through obj(true) from AlertFieldsAdapter, and it follows the same __typename, check,
   * rewind and delegate order as the other label-like adapters.
   */
  object TitleAdapter : Adapter<AlertFields.Title> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.Title =
        read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AlertFields.Title
    ) = write(writer, adapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
      var _AlertFieldsTitle__typename: String? = null

      while (reader.selectName(fieldNames) == 0) {
        _AlertFieldsTitle__typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }

      // The title object itself may be null at the parent, but a present title must carry
      // __typename.
      check(_AlertFieldsTitle__typename != null) { "__typename was not found" }

      reader.rewind()

      val vppa = canSendEvent.NoConnectionError.AuthFailureError(reader,
          customScalarAdapters)
      return AlertFields.Title(_AlertFieldsTitle__typename, vppa)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AlertFields.Title
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Delegates the remaining title fields to canSendEvent.NoConnectionError.NoConnectionError,
      // which writes them after __typename.
      canSendEvent.NoConnectionError.NoConnectionError(writer, customScalarAdapters,
          value.vppa)
    }
  }
}
