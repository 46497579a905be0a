/*
 * Models the NgpSSOLogin GraphQL mutation for the Apollo Kotlin runtime. It holds the three
 * request variables and supplies the fixed operation id, name and query text, and it nests the
 * classes the response is read into. Apollo calls serializeVariables to write the variables, then
 * parses the reply with the adapter from adapter(), guided by the selection tree from rootField().
 * The response tree runs AuthFailureError to NoConnectionError, whose two nullable branches match
 * the query's NGPSSOLoginSuccess and NGPSSOLoginFailure inline fragments. Every class compares by
 * value, and each accessor function returns one property unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.b.CLContext
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.d.getSequence
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

/**
 * Holds the mutation's variables, which match by name the document's $ssoToken (String!),
 * $avatarDimension (ProfileAvatarDimension!) and $locale. locale is nullable because $locale is an
 * optional String that selects the language of the failure's localized value.
 */
class getSession(
        val ssoToken: String,
        val avatarDimension: GameTextLocale,
        val locale: String?
    ) : Mutation<getSession.AuthFailureError> {

    /**
     * Equal only when all three variables match; locale compares null-safely, so two null locales
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is getSession) return false

        if (ssoToken != other.ssoToken) return false
        if (avatarDimension != other.avatarDimension) return false
        if (locale != other.locale) return false

        return true
    }

    /**
     * Hashes the same fields as equals so that equal instances hash alike, and a null locale adds
     * 0. Example: with locale null the result is (ssoToken.hashCode() * 31 +
     * avatarDimension.hashCode()) * 31.
     */
    override fun hashCode(): Int {
        return (ssoToken.hashCode() * 31 + avatarDimension.hashCode()) * 31 +
           (locale?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "NgpSSOLoginMutation(ssoToken=$ssoToken, avatarDimension=$avatarDimension, locale=$locale)"
    }

    /**
     * id, name and document read companion constants, so every instance reports the same operation
     * whatever its variables.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Writing is done entirely by getLoggingSchema.AuthFailureError, which receives the
        // writer, the scalar adapters and this instance.
        getLoggingSchema.AuthFailureError(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<AuthFailureError> {
        // obj() wraps getSequence.AuthFailureErrorAdapter as an object adapter, and that adapter
        // turns the response's data object into AuthFailureError.
        return getSequence.AuthFailureErrorAdapter.obj()
    }

    /**
     * A new CompiledField for the root "data" object is built on each call, with its type and
     * selections taken from logPriorityEvent and dumpEvent.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = logPriorityEvent.AuthFailureError.ParseError())
            .selections(selections = dumpEvent.ParseError())
            .build()

    companion object {
        const val OPERATION_ID = "90a144bdc327290bb3f33a1a955f0ee89071985642240f1822a0a11d0a655a86"

        // Each ${'$'} yields a literal dollar sign, so $ssoToken and the others stay GraphQL
        // variables rather than Kotlin templates. The text embeds the accountFields and
        // profileFields fragments it spreads, and $avatarDimension is used only inside
        // profileFields.
        const val OPERATION_DOCUMENT: String =
            "mutation NgpSSOLogin(${'$'}ssoToken: String!, ${'$'}avatarDimension: ProfileAvatarDimension!, ${'$'}locale: String) { ngpSSOLogin(ssoToken: ${'$'}ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: ${'$'}locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

        const val OPERATION_NAME: String = "NgpSSOLogin"
    }

    /**
     * Root response data; ngpSSOLogin is nullable, so callers must handle a missing login result.
     */
    class AuthFailureError(
        val ngpSSOLogin: NoConnectionError?
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false

            if (ngpSSOLogin != other.ngpSSOLogin) return false

            return true
        }

        override fun hashCode(): Int {
            return ngpSSOLogin?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(ngpSSOLogin=$ngpSSOLogin)"
        }

        fun NetworkError(): NoConnectionError? = ngpSSOLogin
    }

    /**
     * The login result: __typename names the concrete type, and the success and failure fields
     * hold the matching inline fragment's data. Both are nullable, so callers test them for null
     * before use.
     */
    class NoConnectionError(
        val __typename: String,
        val onNGPSSOLoginSuccess: ResourceLocationType?,
        val onNGPSSOLoginFailure: values?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false

            if (__typename != other.__typename) return false
            if (onNGPSSOLoginSuccess != other.onNGPSSOLoginSuccess) return false
            if (onNGPSSOLoginFailure != other.onNGPSSOLoginFailure) return false

            return true
        }

        override fun hashCode(): Int {
            // Mirrors equals; a null branch contributes 0. Example: a success with no failure
            // hashes as (__typename.hashCode() * 31 + success.hashCode()) * 31.
            return (__typename.hashCode() * 31 +
               (onNGPSSOLoginSuccess?.hashCode() ?: 0)) * 31 +
               (onNGPSSOLoginFailure?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "NgpSSOLogin(__typename=$__typename, onNGPSSOLoginSuccess=$onNGPSSOLoginSuccess, onNGPSSOLoginFailure=$onNGPSSOLoginFailure)"
        }

        fun NetworkError(): String = __typename
        fun ParseError(): ResourceLocationType? = onNGPSSOLoginSuccess
        fun AuthFailureError(): values? = onNGPSSOLoginFailure
    }

    /**
     * Success branch. account is non-null, matching the query, which selects account under
     * NGPSSOLoginSuccess.
     */
    class ResourceLocationType(
        val account: ParseError
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResourceLocationType) return false

            if (account != other.account) return false

            return true
        }

        override fun hashCode(): Int {
            return account.hashCode()
        }

        override fun toString(): String {
            return "OnNGPSSOLoginSuccess(account=$account)"
        }

        fun NoConnectionError(): ParseError = account
    }

    /**
     * accountFields is the fragment class of the same simple name in the fragment package, not the
     * outer NoConnectionError, hence the fully qualified type.
     */
    class ParseError(
        val __typename: String,
        val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false

            if (__typename != other.__typename) return false
            if (accountFields != other.accountFields) return false

            return true
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + accountFields.hashCode()
        }

        override fun toString(): String {
            return "Account(__typename=$__typename, accountFields=$accountFields)"
        }

        fun NetworkError(): com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError = accountFields
    }

    /**
     * Failure branch. cause is required, while localizedString and its value may both be null, so
     * reading a message needs two null checks.
     */
    class values(
        val cause: CLContext,
        val localizedString: JSONException?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is values) return false

            if (cause != other.cause) return false
            if (localizedString != other.localizedString) return false

            return true
        }

        override fun hashCode(): Int {
            return cause.hashCode() * 31 + (localizedString?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "OnNGPSSOLoginFailure(cause=$cause, localizedString=$localizedString)"
        }

        fun NetworkError(): CLContext = cause
        fun JSONException(): JSONException? = localizedString
    }

    /**
     * value is the string the document requests with value(locale: $locale); it is nullable.
     */
    class JSONException(
        val value: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "LocalizedString(value=$value)"
        }

        fun AuthFailureError(): String? = value
    }

    /**
     * These accessors return the constructor variables unchanged.
     */
    fun AuthFailureError(): String = ssoToken
    fun JSONException(): GameTextLocale = avatarDimension
    fun NetworkError(): String? = locale
}
