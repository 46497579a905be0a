/*
 * Converts the JSON response of NgpLoginConfigurationQuery to and from its Kotlin response types,
 * with one Apollo adapter object per type. DataAdapter is the root: it reads the
 * ngpLoginConfiguration object and the countries list, and hands each nested object to another
 * adapter that reads only that object's fields. Nested adapters are wrapped with obj(), which
 * opens and closes the JSON object. Where a field may be null or an array, nullable() or list() is
 * added as well. Apart from their constant name lists, the adapters hold no state.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * JSON adapters for the response types of [NgpLoginConfigurationQuery].
 */
class NgpLoginConfigurationQueryAdapters {

  /**
   * Reads and writes the customerSupport object. Its one field may be null or absent, and both
   * cases give a CustomerSupport with a null phoneNumber.
   */
  object CustomerSupportAdapter : Adapter<NgpLoginConfigurationQuery.CustomerSupport> {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * order.
     */
    private val RESPONSE_NAMES = listOf("phoneNumber")

    /**
     * Expects the reader to be inside the object already, because the obj() wrapper used by
     * NgpLoginConfigurationAdapter supplies the braces. Any selectName result other than 0 ends
     * the loop and builds the result from what was read so far.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.CustomerSupport {
        var phoneNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->                 phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.CustomerSupport(phoneNumber)
        }
      }
    }

    /**
     * Writes only the name/value pair, because the caller's obj() wrapper begins and ends the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.CustomerSupport) {
                  writer.name("phoneNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      }
  }

  /**
   * Handles one entry of the countries array and builds a NgpLoginConfigurationQuery.JSONException
   * value from it.
   */
  object CountryAdapter : Adapter<NgpLoginConfigurationQuery.JSONException> {
    private val RESPONSE_NAMES = listOf("phoneCodePrefix", "code", "name")

    /**
     * Fields may arrive in any order, since each name maps to its own branch. For
     * {"code":"X","phoneCodePrefix":"+1"}, selectName gives 1 then 0, and name stays null because
     * it never appears. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.JSONException {
        var phoneCodePrefix: String? = null
        var code: String? = null
        var name: NgpLoginConfigurationQuery.Name? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->                 phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // code is required: if it never appears, code!! in the return throws
          // NullPointerException instead of building a country with no code.
          1 ->                 code = StringAdapter.fromJson(reader, customScalarAdapters)
          // name is itself an object, so NameAdapter is wrapped with obj() for its braces and with
          // nullable() so that a JSON null gives a null name.
          2 ->                 name = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.JSONException(phoneCodePrefix, code!!, name)
        }
      }
    }

    /**
     * The write order is fixed and matches RESPONSE_NAMES, so a value that is read and then
     * written back keeps its field order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.JSONException) {
                  writer.name("phoneCodePrefix")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)
              writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
              writer.name("name")
        NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.name)
      }
  }

  /**
   * Root adapter for the query's data object. Neither field is required, so an empty object gives
   * Data(null, null).
   */
  object DataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
    private val RESPONSE_NAMES = listOf("ngpLoginConfiguration", "countries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
        var ngpLoginConfiguration: NgpLoginConfigurationQuery.NgpLoginConfiguration? = null
        var countries: List<NgpLoginConfigurationQuery.JSONException>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->                 ngpLoginConfiguration = NgpLoginConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // nullable() outside list() lets the whole array be null, while each element is read
          // through obj() with no nullable wrapper of its own.
          1 ->                 countries = CountryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.Data(ngpLoginConfiguration, countries)
        }
      }
    }

    /**
     * Writes both keys even when their values are null, because nullable() writes a JSON null
     * under the name rather than skipping it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Data) {
                  writer.name("ngpLoginConfiguration")
        NgpLoginConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpLoginConfiguration)
              writer.name("countries")
        CountryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.countries)
      }
  }

  /**
   * Reads the login configuration, which has one required string plus four optional nested
   * objects, each passed to its own adapter.
   */
  object NgpLoginConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.NgpLoginConfiguration> {
    /**
     * Positions in this list map to the when branches 0 to 4 in fromJson, so inserting a name
     * shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("flowKey", "recaptchaConfiguration", "userLoginId", "password", "customerSupport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.NgpLoginConfiguration {
        var flowKey: String? = null
        var recaptchaConfiguration: NgpLoginConfigurationQuery.RecaptchaConfiguration? = null
        var userLoginId: NgpLoginConfigurationQuery.UserLoginId? = null
        var password: NgpLoginConfigurationQuery.Password? = null
        var customerSupport: NgpLoginConfigurationQuery.CustomerSupport? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // flowKey is read with the non-null StringAdapter and checked with flowKey!! on return,
          // so a response without it fails rather than producing a configuration.
          0 ->                 flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->                 recaptchaConfiguration = RecaptchaConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 ->                 userLoginId = UserLoginIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 ->                 password = PasswordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 ->                 customerSupport = CustomerSupportAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.NgpLoginConfiguration(flowKey!!, recaptchaConfiguration, userLoginId, password, customerSupport)
        }
      }
    }

    /**
     * Every nested value goes through obj().nullable(), so a null sub-object is written as a JSON
     * null under its key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.NgpLoginConfiguration) {
                  writer.name("flowKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
              writer.name("recaptchaConfiguration")
        RecaptchaConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaConfiguration)
              writer.name("userLoginId")
        UserLoginIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoginId)
              writer.name("password")
        PasswordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.password)
              writer.name("customerSupport")
        CustomerSupportAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.customerSupport)
      }
  }

  /**
   * Reads the same three optional fields as UserLoginIdAdapter. All may be null, so an object with
   * none of them gives Password(null, null, null).
   */
  object PasswordAdapter : Adapter<NgpLoginConfigurationQuery.Password> {
    private val RESPONSE_NAMES = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Password {
        var minLength: Int? = null
        var maxLength: Int? = null
        var validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts a JSON null as well as a number, so minLength and maxLength
          // stay null when they are omitted or null. No check ties one to the other.
          0 ->                 minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->                 maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->                 validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.Password(minLength, maxLength, validationPattern)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Password) {
                  writer.name("minLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
              writer.name("maxLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
              writer.name("validationPattern")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
      }
  }

  /**
   * Uses the same field set and reading as PasswordAdapter but builds UserLoginId. The two name
   * lists are separate, so a change to one does not carry over to the other.
   */
  object UserLoginIdAdapter : Adapter<NgpLoginConfigurationQuery.UserLoginId> {
    private val RESPONSE_NAMES = listOf("minLength", "maxLength", "validationPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.UserLoginId {
        var minLength: Int? = null
        var maxLength: Int? = null
        var validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->                 minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->                 maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->                 validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.UserLoginId(minLength, maxLength, validationPattern)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.UserLoginId) {
                  writer.name("minLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
              writer.name("maxLength")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
              writer.name("validationPattern")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
      }
  }

  /**
   * Reads an object with one optional value field; CountryAdapter calls it through
   * obj().nullable() for a country's name.
   */
  object NameAdapter : Adapter<NgpLoginConfigurationQuery.Name> {
    private val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Name {
        var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->                 value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.Name(value)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Name) {
                  writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      }
  }

  /**
   * Reads recaptchaConfiguration, whose two fields are both required: siteKey!! and timeoutMs!!
   * throw NullPointerException if either never appears. The object as a whole is still optional in
   * NgpLoginConfigurationAdapter.
   */
  object RecaptchaConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.RecaptchaConfiguration> {
    private val RESPONSE_NAMES = listOf("siteKey", "timeoutMs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.RecaptchaConfiguration {
        var siteKey: String? = null
        var timeoutMs: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->                 siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter is the non-null integer adapter, unlike the NullableIntAdapter used for the
          // length limits.
          1 ->                 timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> return NgpLoginConfigurationQuery.RecaptchaConfiguration(siteKey!!, timeoutMs!!)
        }
      }
    }

    /**
     * Writes siteKey then timeoutMs as plain values with no null handling, since both are non-null
     * in a built RecaptchaConfiguration.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.RecaptchaConfiguration) {
                  writer.name("siteKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
              writer.name("timeoutMs")
        IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMs)
      }
  }
}
