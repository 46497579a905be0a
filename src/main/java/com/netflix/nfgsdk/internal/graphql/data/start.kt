/*
 * Defines the NgpLogout GraphQL mutation for Apollo Kotlin. It sends no variables and reads back
 * one nullable ngpLogout result. Apollo calls document(), id() and name() to send the request. It
 * calls adapter() to parse the response into Data, and rootField() to describe the selection tree.
 * The result's nested classes mirror the document's two inline fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.init
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.cancelSession

class start : Mutation<start.Data> {
    /**
     * Holds the ngpLogout result: __typename, then one nullable field for each inline fragment in
     * document(). Both fragment fields are nullable, so a caller must check which one is set
     * before reading message or reason.
     */
    data class JSONException(
        val __typename: String,
        val onNGPLogoutSuccess: OnNGPLogoutSuccess?,
        val onNGPLogoutFailure: OnNGPLogoutFailure?
    )
    {
        fun JSONException(): String = __typename
        fun ParseError(): OnNGPLogoutSuccess? = onNGPLogoutSuccess
        fun NetworkError(): OnNGPLogoutFailure? = onNGPLogoutFailure
    }

    /**
     * Matches the NGPLogoutSuccess fragment, which selects only __typename and message.
     */
    data class OnNGPLogoutSuccess(
        val __typename: String,
        val message: String
    )
    {
        fun AuthFailureError(): String = message
    }

    /**
     * Matches the NGPLogoutFailure fragment, which selects only __typename and reason.
     */
    data class OnNGPLogoutFailure(
        val __typename: String,
        val reason: String
    )
    {
        fun NoConnectionError(): String = reason
    }

    /**
     * The root result; ngpLogout is null whenever the response carries no value for that field.
     */
    data class Data(
        val ngpLogout: JSONException?
    ) : Mutation.Data
    {
        fun NetworkError(): JSONException? = ngpLogout
    }

    override fun id(): String = "f23243d79a8444fc06071c549a0c0875f9baf819c7bac99d95944bc6c820b7dd"

    /**
     * This text must select the same fields that the adapter parses and rootField describes; a
     * field added here alone would not be parsed.
     */
    override fun document(): String = "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message } ... on NGPLogoutFailure { __typename reason } } }"

    override fun name(): String = "NgpLogout"

    // This mutation has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * obj() wraps the given adapter so that it reads and writes a JSON object.
     */
    override fun adapter(): Adapter<Data> = cancelSession.AuthFailureError.ParseError.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = logPriorityEvent.AuthFailureError.ParseError()
    ).selections(
      selections = init.NoConnectionError()
    ).build()

    companion object
}
