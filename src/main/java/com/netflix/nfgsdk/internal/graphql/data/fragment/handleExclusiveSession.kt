/*
 * Converts the JSON of a stat-submission result into StatValueResult and back, using four adapter
 * objects nested in handleExclusiveSession. StatValueResultAdapter first reads __typename and
 * rewinds the reader. It then passes the same object to each fragment adapter whose type matches
 * that name and stores the result in the matching onNGPStat_ field. Writing goes the other way:
 * the type name first, then the fields of each fragment that is set. Neither direction opens or
 * closes the JSON object, so the caller must do that around each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress(
  "USELESS_CAST",
)
class handleExclusiveSession {
  /**
   * Each possibleTypes check below names a single type, so a given __typename fills at most one of
   * the three fragment fields.
   */
  object StatValueResultAdapter : Adapter<StatValueResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult {
      var __typename: String? = null
      // Only one name is selected, so the loop takes __typename and ends when selectName returns
      // anything other than 0.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Without a type name, the object cannot be routed to any fragment, so decoding fails here.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching fragment reads the same object again from its start
      reader.rewind()
      var _submitStatValueSuccess: StatValueResult.AsSubmitStatValueSuccess? = null
      var _unknownStatDefinitionError: StatValueResult.AsUnknownStatDefinitionError? = null
      var _archivedStatDefinitionError: StatValueResult.AsArchivedStatDefinitionError? = null
      // For example, a __typename of "NGPStat_UnknownStatDefinitionError" passes only the second
      // check, so the other two fields stay null.
      if (possibleTypes("NGPStat_SubmitStatValueSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        _submitStatValueSuccess = SubmitStatValueSuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      // The reader is reset again because the fragment adapter called before may have moved it
      // forward.
      reader.rewind()
      if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        _unknownStatDefinitionError = UnknownStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      if (possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        _archivedStatDefinitionError = ArchivedStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      }

      return StatValueResult(
        __typename = __typename,
        onNGPStat_SubmitStatValueSuccess =_submitStatValueSuccess,
        onNGPStat_ArchivedStatDefinitionError = _archivedStatDefinitionError,
        onNGPStat_UnknownStatDefinitionError = _unknownStatDefinitionError
      )
    }

    /**
     * Fragment fields are written into the same object as __typename, so a value whose fragments
     * are all null writes only the type name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onNGPStat_SubmitStatValueSuccess?.let { SubmitStatValueSuccessAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_UnknownStatDefinitionError?.let { UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_ArchivedStatDefinitionError?.let { ArchivedStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters, it) }
    }

    private val RESPONSE_NAMES = listOf<String>(
      "__typename",
    )
  }

  object SubmitStatValueSuccessAdapter : Adapter<StatValueResult.AsSubmitStatValueSuccess> {
    /**
     * The fields can arrive in any order. The loop ends when selectName returns something other
     * than 0, 1 or 2.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult.AsSubmitStatValueSuccess {
      var _statDefinitionName: String? = null
      var _statValue: Any? = null
      var _aggregatedStatValue: Any? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required. If an object has statDefinitionName and statValue but no
      // aggregatedStatValue, that variable stays null and the !! throws NullPointerException.
      return StatValueResult.AsSubmitStatValueSuccess(
        statDefinitionName = _statDefinitionName!!,
        statValue = _statValue!!,
        aggregatedStatValue = _aggregatedStatValue!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult.AsSubmitStatValueSuccess) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }

    private val RESPONSE_NAMES = listOf<String>(
      "statDefinitionName",
      "statValue",
      "aggregatedStatValue",
    )
  }

  object UnknownStatDefinitionErrorAdapter : Adapter<StatValueResult.AsUnknownStatDefinitionError> {
    /**
     * Only the type name is read, and no other field of the error object is kept.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult.AsUnknownStatDefinitionError {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Unlike in StatValueResultAdapter, a missing __typename here fails through the !! as a
      // NullPointerException, not as an IllegalStateException.
      return StatValueResult.AsUnknownStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult.AsUnknownStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES = listOf<String>(
      "__typename",
    )
  }

  object ArchivedStatDefinitionErrorAdapter : Adapter<StatValueResult.AsArchivedStatDefinitionError> {
    /**
     * This has the same shape as UnknownStatDefinitionErrorAdapter and produces
     * AsArchivedStatDefinitionError.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult.AsArchivedStatDefinitionError {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      return StatValueResult.AsArchivedStatDefinitionError(
        __typename = __typename!!
      )
    }

    /**
     * Only __typename is written, so writing and reading this value back keeps just the type name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult.AsArchivedStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES = listOf<String>(
      "__typename",
    )
  }
}
