/*
 * Converts a save-slot GraphQL response between JSON and the addContext model classes, with one
 * adapter per object shape. ParseErrorAdapter reads the ngpProgress_saveSlot field through
 * JSONExceptionAdapter, which reads __typename, rewinds, and fills each variant whose type
 * condition matches: ValuesAdapter, ResourceLocationTypeAdapter or RequestAdapter. Those adapters
 * descend through ValueOfAdapter to AuthFailureErrorAdapter and NoConnectionErrorAdapter, which
 * read __typename and then pass the rewound object to the nested fragment readers. Because several
 * adapters rewind, the objects holding them are wrapped with obj(true), which buffers the object
 * so rewind can return to its first field. Each write emits only fields, and the obj wrapper opens
 * and closes the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.addContext.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.addContext.JSONException
import com.netflix.nfgsdk.internal.graphql.data.addContext.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.addContext.ParseError
import com.netflix.nfgsdk.internal.graphql.data.addContext.Request
import com.netflix.nfgsdk.internal.graphql.data.addContext.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.addContext.valueOf
import com.netflix.nfgsdk.internal.graphql.data.fragment.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.removeIfExclusiveContext

/**
 * Serves only as a namespace: its members are the nested adapter objects, and each one's only
 * field is an immutable RESPONSE_NAMES list.
 */
public class values {
  public object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Reads in two passes: first only __typename, then the whole object again through the reader
     * nested in removeIfExclusiveContext.NetworkError.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError {
      var common: String? = null
      // Only __typename is matched; any selectName result other than 0 ends the loop and leaves
      // all other fields for the second pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> common = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without __typename throws IllegalStateException, because the typename is part of
      // the result.
      check(common != null) { "__typename was not found" }

      // Rewind needs a buffered reader, which the obj(true) wrapping in ValuesAdapter provides; it
      // returns to the first field, so the second pass also sees fields placed before __typename.
      reader.rewind()
      val value = removeIfExclusiveContext.NetworkError.NetworkError(reader,
          customScalarAdapters)
      return NoConnectionError(
        common,
        value
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError
    ) {
      // Only fields are written, into an object the caller opens: __typename from ParseError(),
      // then the fields from JSONException() through the same nested object that reads them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      removeIfExclusiveContext.NetworkError.ParseError(writer, customScalarAdapters,
          value.JSONException())
    }
  }

  /**
   * Follows the same two-pass shape as NoConnectionErrorAdapter, with
   * logPriorityEvent.AuthFailureError handling the second pass; ValueOfAdapter reads it buffered
   * for currentSnapshot.
   */
  public object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AuthFailureError {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthFailureError
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AuthFailureError {
      var common: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> common = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(common != null) { "__typename was not found" }

      // Without this rewind, the second pass would start after __typename and miss any fields that
      // came before it.
      reader.rewind()
      val value = logPriorityEvent.AuthFailureError.AuthFailureError(reader,
          customScalarAdapters)
      return AuthFailureError(
        common,
        value
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthFailureError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      // __typename comes from ParseError() and the remaining fields from NoConnectionError() of
      // the AuthFailureError value.
      logPriorityEvent.AuthFailureError.NetworkError(writer, customScalarAdapters,
          value.NoConnectionError())
    }
  }

  /**
   * Top-level adapter: ngpProgress_saveSlot is the only field it reads or writes.
   */
  public object ParseErrorAdapter : Adapter<ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_saveSlot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
      // saveSlot stays null both when the field is absent and when it is JSON null.
      var saveSlot: JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so JSONExceptionAdapter can rewind inside it; nullable()
          // turns a JSON null into null instead of calling the adapter.
          0 -> saveSlot = JSONExceptionAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ParseError(
        saveSlot
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      // The field is always written, as JSON null when AuthFailureError() returns null.
      writer.name("ngpProgress_saveSlot")
      JSONExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.AuthFailureError())
    }
  }

  public object JSONExceptionAdapter : Adapter<JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JSONException
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Reads a result whose shape depends on __typename: each variant adapter runs only if its type
     * condition matches.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
      var common: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> common = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException before any variant is tried.
      check(common != null) { "__typename was not found" }

      // Each result variant is read from the start of the object when the typename matches it
      reader.rewind()
      var conflictError: com.netflix.nfgsdk.internal.graphql.data.addContext.values? = null
      // evaluate is true when the typename is among the listed types; for __typename
      // NGPProgress_SaveSlotSuccess, only success is read, and conflictError and validationError
      // stay null.
      if (possibleTypes("NGPProgress_SlotConflictError").evaluate(
          customScalarAdapters.variables(), common)) {
        conflictError = ValuesAdapter.read(reader, customScalarAdapters)
      }
      // Rewinding before every check matters, because a variant read leaves the reader after the
      // fields it consumed.
      reader.rewind()
      var success: ResourceLocationType? = null
      if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(
          customScalarAdapters.variables(), common)) {
        success = ResourceLocationTypeAdapter.read(reader, customScalarAdapters)
      }
      reader.rewind()
      var validationError: Request? = null
      if (possibleTypes("NGPProgress_ValidationError").evaluate(
          customScalarAdapters.variables(), common)) {
        validationError = RequestAdapter.read(reader, customScalarAdapters)
      }
      // An unknown typename still succeeds, giving a JSONException with only the typename set and
      // all three variants null.
      return JSONException(
        common,
        conflictError,
        success,
        validationError
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JSONException
    ) {
      // Variant fields go flat into the same object after __typename, one block per non-null
      // accessor: ParseError() via ValuesAdapter, AuthFailureError() via
      // ResourceLocationTypeAdapter, NoConnectionError() via RequestAdapter.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      if (value.ParseError() !== null) {
        ValuesAdapter.write(writer, customScalarAdapters, value.ParseError()!!)
      }
      if (value.AuthFailureError() !== null) {
        ResourceLocationTypeAdapter.write(writer, customScalarAdapters, value.AuthFailureError()!!)
      }
      if (value.NoConnectionError() !== null) {
        RequestAdapter.write(writer, customScalarAdapters, value.NoConnectionError()!!)
      }
    }
  }

  public object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
    private val RESPONSE_NAMES: List<String> = listOf("slot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceLocationType {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceLocationType
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * slot is a required nested object, read without buffering because ValueOfAdapter never
     * rewinds; AuthFailureErrorAdapter below it is buffered separately.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceLocationType {
      var slot: valueOf? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slot = ValueOfAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException if slot was not in the object.
      slot!!

      return ResourceLocationType(
        slot
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceLocationType
    ) {
      writer.name("slot")
      // The slot value comes from the JSONException() accessor.
      ValueOfAdapter.obj().toJson(writer, customScalarAdapters, value.JSONException())
    }
  }

  public object ValueOfAdapter : Adapter<valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        valueOf {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valueOf
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Both fields are required and may come in any order, because selectName matches each name
     * against the list.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
      var slotClientId: String? = null
      var currentSnapshot: AuthFailureError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // currentSnapshot is buffered because AuthFailureErrorAdapter rewinds within it.
          1 -> currentSnapshot = AuthFailureErrorAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException when its field was missing, before valueOf is built.
      slotClientId!!

      currentSnapshot!!

      return valueOf(
        slotClientId, currentSnapshot
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valueOf
    ) {
      // slotClientId comes from JSONException() and currentSnapshot from NetworkError() of the
      // valueOf value.
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("currentSnapshot")
      AuthFailureErrorAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.NetworkError())
    }
  }

  public object ValuesAdapter :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.addContext.values> {
    private val RESPONSE_NAMES: List<String> = listOf("currentSnapshot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.values {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.addContext.values
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Its one field, currentSnapshot, is optional and, when present, a buffered NoConnectionError
     * object.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.addContext.values {
      var currentSnapshot: NoConnectionError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentSnapshot = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // currentSnapshot is null if the field was absent or JSON null.
      return com.netflix.nfgsdk.internal.graphql.data.addContext.values(
        currentSnapshot
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.addContext.values
    ) {
      // The field is always written, as JSON null when NoConnectionError() returns null.
      writer.name("currentSnapshot")
      NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.NoConnectionError())
    }
  }

  public object RequestAdapter : Adapter<Request> {
    private val RESPONSE_NAMES: List<String> = listOf("description")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request {
      return read(reader, customScalarAdapters)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Reads a single optional description string.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter maps JSON null to null, and an absent field also leaves
          // description null.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Request(
        description
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request
    ) {
      writer.name("description")
      // Written from ParseError(), as JSON null when that returns null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }
}
