/*
 * Converts a JSON object carrying guid, userId, name, flags, language and three nested objects to
 * and from Logger and its nested types, using the Apollo adapter API. ServerError is the top
 * adapter: it reads each listed field and hands nested objects to AuthFailureError, values and
 * Request, which pass deeper objects on to ResourceLocationType, ParseError, valueOf, NetworkError
 * and JSONException. Request and ParseError are polymorphic: they read __typename, rewind the
 * reader, and parse the same object once per candidate type, so callers wrap them with obj(true)
 * to buffer the object first. Each toJson writes name/value pairs in a fixed order inside an
 * object its caller opens.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Holds stateless adapter objects that share no data and only call one another; each one maps a
 * single JSON object shape to one nested Logger type.
 */
object init {
  object ServerError : Adapter<Logger> {
    /**
     * The position of each name here is the index selectName returns and the when branches below
     * match, so reordering the list without renumbering the branches would put values into the
     * wrong variables.
     */
    private val names: List<String> = listOf(
      "guid",
      "userId",
      "name",
      "isAccountOwner",
      "isKids",
      "isPinLocked",
      "primaryLanguage",
      "avatar",
      "publicIdentity",
      "publicIdentityConfiguration"
    )

    /**
     * Fields may arrive in any order; the loop keeps asking for the next listed name and stops at
     * the first result outside 0..9. Every variable starts as null, so an optional field that
     * never appears stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger {
      var guid: String? = null
      var userId: String? = null
      var name: String? = null
      var isAccountOwner: Boolean? = null
      var isKids: Boolean? = null
      var isPinLocked: Boolean? = null
      var primaryLanguage: String? = null
      var avatar: com.netflix.nfgsdk.internal.graphql.data.fragment.Logger.AuthFailureError? = null
      var publicIdentity: com.netflix.nfgsdk.internal.graphql.data.fragment.Logger.ServerError?
          = null
      var publicIdentityConfiguration:
          com.netflix.nfgsdk.internal.graphql.data.fragment.Logger.valueOf? = null
      while(true) {
        when (reader.selectName(names)) {
          // guid and userId use the non-null StringAdapter, so a JSON null for either is not
          // accepted here, unlike the nullable fields that follow.
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads the braces of the nested object around the inner adapter's field loop, and
          // nullable() turns a JSON null into null without calling the inner adapter.
          7 -> avatar = AuthFailureError.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> publicIdentity = values.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole nested object so that Request.fromJson can call
          // reader.rewind() and read the same fields once for each candidate type.
          9 -> publicIdentityConfiguration = Request.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If guid or userId never appeared, the !! throws NullPointerException and the whole parse
      // fails instead of returning a partial Logger.
      return Logger(
        guid!!,
        userId!!,
        name,
        isAccountOwner,
        isKids,
        isPinLocked,
        primaryLanguage,
        avatar,
        publicIdentity,
        publicIdentityConfiguration
      )
    }

    /**
     * Writes all ten fields, nulls included, in the same order as names. The accessors do not
     * share the field names: guid comes from JSONException(), userId from ParseError(), name from
     * NetworkError(), and so on down to publicIdentityConfiguration from ServerError().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger
    ) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("isAccountOwner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("isKids")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      writer.name("isPinLocked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.values())
      writer.name("primaryLanguage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
      writer.name("avatar")
      AuthFailureError.obj().nullable().toJson(writer, customScalarAdapters, value.`Request$ResourceLocationType`())
      writer.name("publicIdentity")
      values.obj().nullable().toJson(writer, customScalarAdapters, value.Request())
      writer.name("publicIdentityConfiguration")
      // Writing uses the same obj(true).nullable() wrapping as reading, so the nested object is
      // written with its braces and a null value becomes a JSON null.
      Request.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ServerError())
    }
  }

  /**
   * Reads the avatar object, whose only field is the optional url; an object without url yields
   * Logger.AuthFailureError(null).
   */
  object AuthFailureError : Adapter<Logger.AuthFailureError> {
    private val names: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.AuthFailureError {
      var url: String? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.AuthFailureError(
        url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.AuthFailureError
    ) {
      writer.name("url")
      // url is read back through the NetworkError() accessor and written as JSON null when absent.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  /**
   * Reads the publicIdentity object, whose single handle field is itself an object parsed by
   * JSONException.
   */
  object values : Adapter<Logger.ServerError> {
    private val names: List<String> = listOf(
      "handle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.ServerError {
      var handle: com.netflix.nfgsdk.internal.graphql.data.fragment.Logger.NoConnectionError?
          = null
      while(true) {
        when (reader.selectName(names)) {
          // A missing handle key and an explicit JSON null both leave handle null.
          0 -> handle = JSONException.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.ServerError(
        handle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.ServerError
    ) {
      writer.name("handle")
      JSONException.obj().nullable().toJson(writer,
          customScalarAdapters, value.AuthFailureError())
    }
  }

  /**
   * Polymorphic adapter: the object's __typename decides which of two shapes is filled in,
   * UPIConfiguration or FeatureUnavailable.
   */
  object Request : Adapter<Logger.valueOf> {
    private val names: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.valueOf {
      var typename: String? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message when the object has no __typename,
      // because the type matching below cannot run without it.
      check(typename != null) {
        "__typename was not found"
      }

      // Check whether the current typename matches one of the possible types
      reader.rewind()
      // The reader was rewound just before this, since the __typename pass consumed the fields.
      // evaluate compares typename with the listed type: for "UPIConfiguration" this branch fills
      // request, and the later FeatureUnavailable test fails, leaving featureUnavailable null.
      val request = if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(),
              typename)) {

        // Selecting fields from ResourceLocationType
        ResourceLocationType.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Check whether the current typename matches one of the possible types
      reader.rewind()
      // A second rewind precedes this test because the UPIConfiguration read may have consumed the
      // fields. A typename matching neither type, such as "Other", leaves both results null.
      val featureUnavailable = if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(),
              typename)) {

        // Selecting fields from NoConnectionError
        NoConnectionError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // At most one of request and featureUnavailable is non-null, since typename cannot equal
      // both type names.
      return Logger.valueOf(
        typename,
        request,
        featureUnavailable
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.valueOf
    ) {
      // __typename goes first, then the fields of the non-null branch are written flat into the
      // same object rather than nested, mirroring how fromJson read both from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

      // Write the fields of whichever possible type is present.
      if (value.NoConnectionError() != null) {
        // NoConnectionError() returns the UPIConfiguration part (a Logger.Request), which is why
        // ResourceLocationType writes it.
        ResourceLocationType.toJson(writer, customScalarAdapters, value.NoConnectionError()!!)
      }
      if (value.JSONException() != null) {
        NoConnectionError.toJson(writer, customScalarAdapters,
            value.JSONException()!!)
      }
    }
  }

  /**
   * Reads the UPIConfiguration shape, whose handleConfiguration is polymorphic too and so is
   * wrapped with obj(true) for the rewinds inside ParseError.
   */
  object ResourceLocationType : Adapter<Logger.Request> {
    private val names: List<String> = listOf(
      "handleConfiguration"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.Request
        {
      var handleConfiguration: com.netflix.nfgsdk.internal.graphql.data.fragment.Logger.ParseError?
          = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> handleConfiguration = ParseError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.Request(
        handleConfiguration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.Request
    ) {
      writer.name("handleConfiguration")
      // handleConfiguration is read back through JSONException() and written as JSON null when
      // absent.
      ParseError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.JSONException())
    }
  }

  /**
   * Reads the FeatureUnavailable shape: a single optional reason string.
   */
  object NoConnectionError : Adapter<Logger.JSONException> {
    private val names: List<String> = listOf(
      "reason"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.JSONException {
      var reason: String? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.JSONException(
        reason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.JSONException
    ) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  /**
   * Same polymorphic pattern as Request: __typename selects between UPIHandleConfiguration, parsed
   * by valueOf, and FeatureConfigurationUnavailable, parsed by NetworkError.
   */
  object ParseError : Adapter<Logger.ParseError> {
    private val names: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.ParseError {
      var typename: String? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }

      // Check whether the current typename matches one of the possible types
      reader.rewind()
      // The reader was rewound before this test. For typename "UPIHandleConfiguration" type is
      // filled and featureConfigurationUnavailable stays null; for
      // "FeatureConfigurationUnavailable" the reverse holds.
      val type = if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(),
              typename)) {

        // Selecting fields from valueOf
        valueOf.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Check whether the current typename matches one of the possible types
      reader.rewind()
      val featureConfigurationUnavailable = if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(),
              typename)) {

        // Selecting fields from NetworkError
        NetworkError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return Logger.ParseError(
        typename,
        type,
        featureConfigurationUnavailable
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.ParseError
    ) {
      writer.name("__typename")
      // Here ParseError() returns the UPIHandleConfiguration part and JSONException() the
      // FeatureConfigurationUnavailable part; each is written only when present.
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

      // Write the fields of whichever possible type is present.
      if (value.ParseError() != null) {
        valueOf.toJson(writer, customScalarAdapters, value.ParseError()!!)
      }
      if (value.JSONException() != null) {
        NetworkError.toJson(writer, customScalarAdapters,
            value.JSONException()!!)
      }
    }
  }

  /**
   * Reads the handle limits. Both lengths and the pattern may be null, but isHandleRequired must
   * be present.
   */
  object valueOf : Adapter<Logger.ResourceLocationType> {
    private val names: List<String> = listOf(
      "handleMinLength",
      "handleMaxLength",
      "handlePattern",
      "isHandleRequired"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.ResourceLocationType {
      var handleMinLength: Int? = null
      var handleMaxLength: Int? = null
      var handlePattern: String? = null
      var isHandleRequired: Boolean? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The non-null BooleanAdapter means a JSON null for isHandleRequired is not accepted.
          3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If isHandleRequired never appeared, the !! throws NullPointerException, so an object with
      // only handleMinLength and handleMaxLength fails to parse.
      return Logger.ResourceLocationType(
        handleMinLength,
        handleMaxLength,
        handlePattern,
        isHandleRequired!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.ResourceLocationType
    ) {
      // The accessors map handleMinLength to AuthFailureError(), handleMaxLength to
      // NetworkError(), handlePattern to NoConnectionError() and isHandleRequired to ParseError().
      writer.name("handleMinLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("handleMaxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("handlePattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      writer.name("isHandleRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  /**
   * Reads the FeatureConfigurationUnavailable shape: one optional reason string, null when the key
   * is missing.
   */
  object NetworkError : Adapter<Logger.NetworkError> {
    private val names: List<String> = listOf(
      "reason"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.NetworkError {
      var reason: String? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.NetworkError(
        reason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.NetworkError
    ) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  /**
   * Reads the handle object's optional fullHandle string.
   */
  object JSONException : Adapter<Logger.NoConnectionError> {
    private val names: List<String> = listOf(
      "fullHandle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.NoConnectionError {
      var fullHandle: String? = null
      while(true) {
        when (reader.selectName(names)) {
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Logger.NoConnectionError(
        fullHandle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logger.NoConnectionError
    ) {
      writer.name("fullHandle")
      // fullHandle comes from the JSONException() accessor and is written as JSON null when it is
      // null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }
  }
}
