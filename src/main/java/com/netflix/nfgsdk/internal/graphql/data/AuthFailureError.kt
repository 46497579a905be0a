/*
 * Describes the createAutoLoginToken GraphQL mutation to the Apollo runtime. It carries one
 * tokenScope variable and takes the operation id, text and name from its companion. It also hands
 * Apollo the adapters that write the variables and that parse the response into NoConnectionError,
 * whose single string field holds what the server returns for createAutoLoginToken.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.b.getTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureErrorDataAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureErrorVariablesAdapter

/**
 * tokenScope is the only variable; serializeVariables writes it as $tokenScope, which the document
 * declares as non-null.
 */
data class AuthFailureError(val tokenScope: getTimeInMs) : Mutation<AuthFailureError.NoConnectionError> {
    companion object {
        /**
         * Apollo can send this id instead of OPERATION_DOCUMENT when persisted queries are used,
         * so both must describe the same operation.
         */
        const val OPERATION_ID: String =
            "e3b8bc1c57161b2e18b482ee1ab41d0d8241f689171bb9f0ba59bf8521291fda"

        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * mutation createAutoLoginToken($tokenScope: TokenScope!) {
         *   createAutoLoginToken(scope: $tokenScope)
         * }
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation createAutoLoginToken(\$tokenScope: TokenScope!) { createAutoLoginToken(scope: \$tokenScope) }"

        val OPERATION_NAME: String =
            "createAutoLoginToken"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
            Unit = AuthFailureErrorVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps the data adapter so the response's whole data object is read into
     * NoConnectionError.
     */
    override fun adapter(): Adapter<NoConnectionError> = AuthFailureErrorDataAdapters.NoConnectionError.obj()

    /**
     * Apollo uses this root field and its selections when reading or writing the response through
     * its normalized cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = logPriorityEvent.AuthFailureError.ParseError()
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.a.NoConnectionError.createAutoLoginToken)
        .build()

    override fun toString(): String = "CreateAutoLoginTokenMutation(tokenScope=$tokenScope)"

    /**
     * Response data holding the single scalar result of createAutoLoginToken; JSONException()
     * returns that same string unchanged.
     */
    data class NoConnectionError(
        val createAutoLoginToken: String
    ) : Mutation.Data {
        override fun toString(): String = "Data(createAutoLoginToken=$createAutoLoginToken)"

        fun JSONException(): String = createAutoLoginToken
    }
}
