/*
 * Converts between JSON and the result types of the "ngpCheckAccess" response, with one Apollo
 * adapter object per type. NoConnectionErrorAdapter reads the top-level field through
 * RequestAdapter, which chooses fields by "__typename". An "NGPAccess" object goes to
 * ServerErrorAdapter, whose "limits" field goes to ParseErrorAdapter. An "NGPAccessDeniedError"
 * object goes to ValuesAdapter. No adapter keeps state between calls: each fromJson holds values
 * in locals and builds its result only after the loop over the object's names ends.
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
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.Request
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.ServerError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.sendPriority
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.values
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.valueOf

/**
 * Serves only as a container for the nested adapter objects; it declares no fields or methods of
 * its own.
 */
class dumpExlusiveSessions {
  object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    /**
     * The index of each name in this list is the value selectName returns for it, so the when
     * branches below must follow the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("ngpCheckAccess")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NoConnectionError {
      var _request: Request? = null

      // The loop ends as soon as selectName returns anything other than a listed index.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, because RequestAdapter rewinds the reader after
          // reading "__typename". nullable() maps a JSON null to a null request.
          0 -> _request = RequestAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If "ngpCheckAccess" never appears, request stays null and no error is raised.
      return NoConnectionError(
        request = _request
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError,
    ) {
      writer.name("ngpCheckAccess")
      // The field name is always written, so a null request comes out as an explicit JSON null.
      RequestAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.request)
    }
  }

  object ParseErrorAdapter : Adapter<ParseError> {
    /**
     * Only "__typename" is matched in this first pass; the fragment adapters below read the
     * remaining fields after a rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ParseError {
      var __typename: String? = null
      var _locationType: ResourceLocationType? = null
      var _limitsExceeded: valueOf? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Throws IllegalStateException with this message when the object has no "__typename". Both
      // fragment checks below depend on it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Rewind so each fragment matching the typename reads the same object
      reader.rewind()
      // With one listed type, this holds only when __typename equals it. For example, "NGPLimits"
      // fills locationType and leaves limitsExceeded null, while an unlisted name leaves both
      // null.
      if (possibleTypes("NGPLimits").evaluate(customScalarAdapters.variables(), __typename)) {
        _locationType = ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
      }
      // The previous fragment read may have moved the reader past the fields, so it is rewound
      // again before ValueOfAdapter reads the same object.
      reader.rewind()
      if (possibleTypes("NGPLimitsExceededError").evaluate(customScalarAdapters.variables(), __typename)) {
        _limitsExceeded = ValueOfAdapter.fromJson(reader, customScalarAdapters)
      }
      return ParseError(
        __typename = __typename!!,
        locationType = _locationType,
        limitsExceeded = _limitsExceeded
      )
    }

    /**
     * Writes into the object that obj() has already opened. The fragment adapters open no object
     * of their own, so their fields land at the same level as "__typename".
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fragment writes nothing, so the output holds only the fields of the fragment that
      // matched on reading.
      if (value.locationType != null) {
        ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.locationType)
      }
      if (value.limitsExceeded != null) {
        ValueOfAdapter.toJson(writer, customScalarAdapters, value.limitsExceeded)
      }
    }
  }

  object NetworkErrorAdapter : Adapter<NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NetworkError {
      // Stays null if "value" is absent; NullableStringAdapter also accepts a JSON null.
      var _value: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return NetworkError(
        value = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError,
    ) {
      // The key is written even when value is null.
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            AuthFailureError {
      // Reads the same single optional "value" string as NetworkErrorAdapter; an absent or null
      // field gives null.
      var _value: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AuthFailureError(
        value = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthFailureError,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object RequestAdapter : Adapter<Request> {
    /**
     * As in ParseErrorAdapter, only the typename is read first, so this adapter must be reached
     * through obj(true) for rewind() to work.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request
            {
      var __typename: String? = null
      var _serverError: ServerError? = null
      var _details: values? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response object without "__typename" fails here with IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Rewind so each fragment matching the typename reads the same object
      reader.rewind()
      // For example, "__typename" of "NGPAccessDeniedError" skips this branch, so serverError
      // stays null and only details is filled below.
      if (possibleTypes("NGPAccess").evaluate(customScalarAdapters.variables(), __typename)) {
        _serverError = ServerErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      // This rewind lets ValuesAdapter start again from the object's first field after
      // ServerErrorAdapter may have consumed it.
      reader.rewind()
      if (possibleTypes("NGPAccessDeniedError").evaluate(customScalarAdapters.variables(), __typename)) {
        _details = ValuesAdapter.fromJson(reader, customScalarAdapters)
      }
      return Request(
        __typename = __typename!!,
        serverError = _serverError,
        details = _details
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // At most one fragment is normally set, but if both are set, both write their fields into
      // the same object.
      if (value.serverError != null) {
        ServerErrorAdapter.toJson(writer, customScalarAdapters, value.serverError)
      }
      if (value.details != null) {
        ValuesAdapter.toJson(writer, customScalarAdapters, value.details)
      }
    }
  }

  object ServerErrorAdapter : Adapter<ServerError> {
    /**
     * Index 0 maps to "renewedAccessToken" and index 1 to "limits", matching the when branches
     * below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("renewedAccessToken", "limits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ServerError {
      var _renewedAccessToken: sendPriority? = null
      var _limits: ParseError? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _renewedAccessToken = SendPriorityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because ParseErrorAdapter rewinds the reader. It has no
          // nullable() wrapper, so a JSON null here is not mapped to null.
          1 -> _limits = ParseErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // limits is required: if the "limits" key never appears, the !! throws NullPointerException,
      // while renewedAccessToken may stay null.
      return ServerError(
        renewedAccessToken = _renewedAccessToken,
        limits = _limits!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError,
    ) {
      writer.name("renewedAccessToken")
      // nullable() writes an explicit JSON null when there is no renewed token.
      SendPriorityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.renewedAccessToken)
      writer.name("limits")
      ParseErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.limits)
    }
  }

  object ValuesAdapter : Adapter<values> {
    private val RESPONSE_NAMES: List<String> = listOf("action", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
      // Typed with a fully qualified name from another package, read by the adapter called below.
      var _action: com.netflix.nfgsdk.internal.graphql.data.b.reportOnDiscreteEvent? = null
      var _localizedString: AuthFailureError? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The value is passed straight to that adapter without an obj() wrapper.
          0 -> _action = com.netflix.nfgsdk.internal.graphql.data.b.c.NoConnectionError.fromJson(reader, customScalarAdapters)
          1 -> _localizedString = AuthFailureErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // action is required: a missing "action" key throws NullPointerException at the !!, while
      // localizedString may be null.
      return values(
        action = _action!!,
        localizedString = _localizedString
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: values,
    ) {
      writer.name("action")
      com.netflix.nfgsdk.internal.graphql.data.b.c.NoConnectionError.toJson(writer, customScalarAdapters, value.action)
      writer.name("localizedString")
      // The "localizedString" key is always written, as null when there is no nested object.
      AuthFailureErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ResourceLocationType {
      var _ngpToken: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string here, unlike the nullable adapters used
          // elsewhere in this class.
          0 -> _ngpToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // ngpToken must be present; if the key is absent, the !! throws NullPointerException.
      return ResourceLocationType(
        ngpToken = _ngpToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceLocationType,
    ) {
      writer.name("ngpToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
    }
  }

  object ValueOfAdapter : Adapter<valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("reason", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            valueOf {
      var _reason: com.netflix.nfgsdk.internal.graphql.data.b.reInit? = null
      var _localizedString: NetworkError? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapped with nullable(), so an absent or null "reason" gives a null reason rather than
          // an error.
          0 -> _reason = com.netflix.nfgsdk.internal.graphql.data.b.c.Request.ResourceLocationType.nullable().fromJson(reader, customScalarAdapters)
          1 -> _localizedString = NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are optional, so an object with neither key still produces a valueOf with two
      // nulls.
      return valueOf(
        reason = _reason,
        localizedString = _localizedString
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valueOf,
    ) {
      writer.name("reason")
      // The reason key is written even when reason is null, through the same nullable adapter used
      // for reading.
      com.netflix.nfgsdk.internal.graphql.data.b.c.Request.ResourceLocationType.nullable().toJson(writer, customScalarAdapters, value.reason)
      writer.name("localizedString")
      NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  object SendPriorityAdapter : Adapter<sendPriority> {
    private val RESPONSE_NAMES: List<String> = listOf("token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            sendPriority {
      var _token: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is the only field matched; it must be a non-null string.
          0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // token is required: if the "token" key is absent, the !! throws NullPointerException.
      return sendPriority(
        token = _token!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority,
    ) {
      writer.name("token")
      // This adapter writes only the key and its value. ServerErrorAdapter's obj() wrapper writes
      // the surrounding object braces.
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
