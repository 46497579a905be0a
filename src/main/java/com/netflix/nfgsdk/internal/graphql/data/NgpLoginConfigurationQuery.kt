/*
 * Defines a GraphQL query with no variables that asks the server for login settings and a list of
 * countries, for use with the Apollo runtime. The runtime calls adapter() to turn the response
 * JSON into a Data tree and rootField() for the compiled selection set. It calls document(), id()
 * and name() for the request text, its identifier and its operation name, all read from companion
 * constants. Data holds two nullable branches: the login configuration, whose nested recaptcha,
 * login-id, password and support objects are each nullable, and a nullable list of country
 * entries.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation

/**
 * GraphQL Operation:
 *
 * ```
 * query NgpLoginConfiguration {
 *   ngpLoginConfiguration {
 *     flowKey
 *     recaptchaConfiguration {
 *       siteKey
 *       timeoutMs
 *     }
 *     userLoginId {
 *       minLength
 *       maxLength
 *       validationPattern
 *     }
 *     password {
 *       minLength
 *       maxLength
 *       validationPattern
 *     }
 *     customerSupport {
 *       phoneNumber
 *     }
 *   }
 *   countries {
 *     phoneCodePrefix
 *     code
 *     name {
 *       value
 *     }
 *   }
 * }
 * ```
 */
class NgpLoginConfigurationQuery() : Query<NgpLoginConfigurationQuery.Data> {
  /**
   * Response JSON is parsed into Data by the shared DataAdapter, which is wrapped with obj() so
   * that it reads the response object.
   */
  override fun adapter(): Adapter<Data> =
    com.netflix.nfgsdk.internal.graphql.data.d.NgpLoginConfigurationQueryAdapters.DataAdapter.obj()

  /**
   * The root field is named data, the key under which a GraphQL response carries its result, and
   * its selections come from the a package.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      "data",
      ComplexOperation.ParseError.ParseError()
    )
    .selections(com.netflix.nfgsdk.internal.graphql.data.a.eventAdded.NetworkError())
    .build()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the query declares no variables, so there is nothing to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Either branch can be null, so callers must check both before use. The two accessor functions
   * return the same values as the properties.
   */
  data class Data(
    val ngpLoginConfiguration: NgpLoginConfiguration?,
    val countries: List<JSONException>?
  ) : Query.Data
  {
    fun AuthFailureError(): NgpLoginConfiguration? = ngpLoginConfiguration
    fun NoConnectionError(): List<JSONException>? = countries
  }

  /**
   * Only flowKey is required; any of the four nested settings objects may be absent.
   */
  data class NgpLoginConfiguration(
    val flowKey: String,
    val recaptchaConfiguration: RecaptchaConfiguration?,
    val userLoginId: UserLoginId?,
    val password: Password?,
    val customerSupport: CustomerSupport?
  )

  /**
   * When a recaptcha object is present, both its site key and its timeout are required.
   */
  data class RecaptchaConfiguration(
    val siteKey: String,
    val timeoutMs: Int
  )

  /**
   * Each limit is nullable, so a null value means the server sent no such rule.
   */
  data class UserLoginId(
    val minLength: Int?,
    val maxLength: Int?,
    val validationPattern: String?
  )

  /**
   * Has the same shape as UserLoginId, but holds the password rules.
   */
  data class Password(
    val minLength: Int?,
    val maxLength: Int?,
    val validationPattern: String?
  )

  data class CustomerSupport(
    val phoneNumber: String?
  )

  /**
   * A country entry needs only its code; the phone prefix and the name may be null.
   */
  data class JSONException(
    val phoneCodePrefix: String?,
    val code: String,
    val name: Name?
  )

  data class Name(
    val value: String?
  )

  companion object {
    /**
     * Returned by id() and kept alongside the document text that it identifies.
     */
    const val OPERATION_ID: String =
        "4e0a49654df00ff68f883f79007b5163e6b6904eb10521eb5a00b3fc334b41f9"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * ```
     * query NgpLoginConfiguration {
     *   ngpLoginConfiguration {
     *     flowKey
     *     recaptchaConfiguration {
     *       siteKey
     *       timeoutMs
     *     }
     *     userLoginId {
     *       minLength
     *       maxLength
     *       validationPattern
     *     }
     *     password {
     *       minLength
     *       maxLength
     *       validationPattern
     *     }
     *     customerSupport {
     *       phoneNumber
     *     }
     *   }
     *   countries {
     *     phoneCodePrefix
     *     code
     *     name {
     *       value
     *     }
     *   }
     * }
     * ```
     */
    val OPERATION_DOCUMENT: String =
        "query NgpLoginConfiguration { ngpLoginConfiguration { flowKey recaptchaConfiguration { siteKey timeoutMs } userLoginId { minLength maxLength validationPattern } password { minLength maxLength validationPattern } customerSupport { phoneNumber } } countries { phoneCodePrefix code name { value } } }"

    /**
     * Matches the operation name written inside OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: String = "NgpLoginConfiguration"
  }
}
