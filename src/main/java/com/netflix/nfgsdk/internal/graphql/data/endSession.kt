/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime: the handle argument, the query
 * text sent to the server, and the nested classes that hold the parsed reply. A caller builds an
 * endSession with a handle and gives it to an Apollo client. The client writes variables through
 * serializeVariables, sends document(), and parses the JSON reply through adapter() into a
 * NetworkError data object. That object holds an UpiSetHandle whose four nullable fields line up
 * with the four inline-fragment branches of the document, and each error branch ends in
 * AlertFields data. All nested classes hold only vals and compare by field values.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.AppView
import com.netflix.nfgsdk.internal.graphql.data.d.ContextType
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

class endSession(val handle: String) : Mutation<endSession.NetworkError> {
    /**
     * Fixed operation id string that the Apollo runtime reports for this operation, for example
     * when it sends an id instead of the full query text.
     */
    override fun id(): String =
        "fe304fcb786eec7c0bf52c29e06961582d9ffc6beb6cb4eb3728e69b90ca934b"

    /**
     * Operation name, matching the name after "mutation" in document().
     */
    override fun name(): String = "upiSetHandle"

    /**
     * Full query text with both fragment definitions; alertFields refers to localizedStringFields,
     * so both must be included. Every field selected here needs a matching property in the nested
     * classes below and in the parser that adapter() returns.
     */
    override fun document(): String =
        "mutation upiSetHandle(${'$'}handle: String!) { upiSetHandle(handle: ${'$'}handle) { __typename ... on UPISetHandleSuccess { handle { __typename fullHandle } } ... on UPIHandleValidationError { __typename alert { __typename ...alertFields } } ... on UPIHandleModerationError { __typename alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { __typename alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

    /**
     * obj() wraps ContextType.ParseError as an object adapter, so the reply's data object is read
     * from a JSON object into NetworkError.
     */
    override fun adapter(): Adapter<NetworkError> = ContextType.ParseError.obj()

    /**
     * Builds the root "data" field from the type given by logPriorityEvent and the selection set
     * from cancelSession; Apollo uses this compiled field tree when it reads or writes cached
     * data.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        logPriorityEvent.AuthFailureError.ParseError()
    ).
        selections(cancelSession.AuthFailureError()).
        build()

    /**
     * Passes the writer, the scalar adapters and this mutation to AppView.NetworkError, which can
     * read handle from the mutation to write the variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        AppView.NetworkError(writer, customScalarAdapters, this)

    /**
     * Top-level reply data; upiSetHandle is null when the server returns null for that field.
     */
    class NetworkError(val upiSetHandle: UpiSetHandle?) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false
            if (upiSetHandle != other.upiSetHandle) return false
            return true
        }

        // Kotlin's hashCode() on a nullable value returns 0 for null, so a null upiSetHandle
        // hashes to 0 instead of throwing.
        override fun hashCode(): Int = upiSetHandle.hashCode()

        override fun toString(): String = "Data(upiSetHandle=$upiSetHandle)"

        fun ParseError(): UpiSetHandle? = upiSetHandle
    }

    /**
     * __typename is never null and names the concrete type the server returned; each nullable
     * field belongs to one `... on` branch of the document.
     */
    class UpiSetHandle(
        val __typename: String,
        val onUPISetHandleSuccess: OnUPISetHandleSuccess?,
        val onUPIHandleValidationError: OnUPIHandleValidationError?,
        val onUPIHandleModerationError: OnUPIHandleModerationError?,
        val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpiSetHandle) return false
            if (__typename != other.__typename) return false
            if (onUPISetHandleSuccess != other.onUPISetHandleSuccess) return false
            if (onUPIHandleValidationError != other.onUPIHandleValidationError) return false
            if (onUPIHandleModerationError != other.onUPIHandleModerationError) return false
            if (onUPIHandleUnavailableError != other.onUPIHandleUnavailableError) return false
            return true
        }

        /**
         * Standard 31-multiplier combination. With all four fragments null, each step multiplies
         * by 31 and adds 0, so the result is __typename.hashCode() times 923521 (31^4), with Int
         * overflow wrapping around.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onUPISetHandleSuccess?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleValidationError?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleModerationError?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleUnavailableError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "UpiSetHandle(__typename=$__typename, onUPISetHandleSuccess=$onUPISetHandleSuccess, onUPIHandleValidationError=$onUPIHandleValidationError, onUPIHandleModerationError=$onUPIHandleModerationError, onUPIHandleUnavailableError=$onUPIHandleUnavailableError)"

        /**
         * The accessor names do not follow the field order: JSONException returns the success
         * branch, AuthFailureError the moderation branch, NetworkError the unavailable branch and
         * NoConnectionError the validation branch.
         */
        fun ParseError(): String = __typename
        fun JSONException(): OnUPISetHandleSuccess? = onUPISetHandleSuccess
        fun AuthFailureError(): OnUPIHandleModerationError? = onUPIHandleModerationError
        fun NetworkError(): OnUPIHandleUnavailableError? = onUPIHandleUnavailableError
        fun NoConnectionError(): OnUPIHandleValidationError? = onUPIHandleValidationError
    }

    /**
     * Success branch; handle is null when the server sends no handle object.
     */
    class OnUPISetHandleSuccess(
        val handle: ServerError?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPISetHandleSuccess) return false
            if (handle != other.handle) return false
            return true
        }

        /**
         * Returns 0 when handle is null, for the same reason as in NetworkError.
         */
        override fun hashCode(): Int = handle.hashCode()

        override fun toString(): String = "OnUPISetHandleSuccess(handle=$handle)"

        fun ParseError(): ServerError? = handle
    }

    /**
     * Handle object under the success branch, where fullHandle may be null. Its toString uses the
     * label Handle, not ServerError.
     */
    class ServerError(
        val __typename: String,
        val fullHandle: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerError) return false
            if (__typename != other.__typename) return false
            if (fullHandle != other.fullHandle) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fullHandle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Handle(__typename=$__typename, fullHandle=$fullHandle)"
    }

    /**
     * Validation-error branch. Its alert is nullable and, when present, carries the shared alert
     * fragment data.
     */
    class OnUPIHandleValidationError(
        val __typename: String,
        val alert: Alert?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleValidationError) return false
            if (__typename != other.__typename) return false
            if (alert != other.alert) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "OnUPIHandleValidationError(__typename=$__typename, alert=$alert)"

        fun NetworkError(): Alert? = alert
    }

    /**
     * Alert, Alert1 and Alert2 have the same fields but are separate types, one per error branch.
     * equals checks the exact class, so an Alert never equals an Alert1, even with equal contents.
     */
    class Alert(
        val __typename: String,
        val alertFields: AlertFields,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Alert) return false
            if (__typename != other.__typename) return false
            if (alertFields != other.alertFields) return false
            return true
        }

        /**
         * alertFields is non-null, so no null fallback is needed here.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString(): String = "Alert(__typename=$__typename, alertFields=$alertFields)"

        fun NetworkError(): AlertFields = alertFields
    }

    /**
     * Moderation-error branch, shaped like the validation branch but holding an Alert1.
     */
    class OnUPIHandleModerationError(
        val __typename: String,
        val alert: Alert1?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleModerationError) return false
            if (__typename != other.__typename) return false
            if (alert != other.alert) return false
            return true
        }

        /**
         * A null alert adds 0, so the hash then depends only on __typename.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "OnUPIHandleModerationError(__typename=$__typename, alert=$alert)"

        /**
         * Plain accessor for alert.
         */
        fun ParseError(): Alert1? = alert
    }

    class Alert1(
        val __typename: String,
        val alertFields: AlertFields,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Alert1) return false
            if (__typename != other.__typename) return false
            if (alertFields != other.alertFields) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString(): String = "Alert1(__typename=$__typename, alertFields=$alertFields)"

        fun NetworkError(): AlertFields = alertFields
    }

    /**
     * Unavailable-error branch, holding an Alert2.
     */
    class OnUPIHandleUnavailableError(
        val __typename: String,
        val alert: Alert2?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleUnavailableError) return false
            if (__typename != other.__typename) return false
            if (alert != other.alert) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "OnUPIHandleUnavailableError(__typename=$__typename, alert=$alert)"

        /**
         * Plain accessor for alert.
         */
        fun ParseError(): Alert2? = alert
    }

    class Alert2(
        val __typename: String,
        val alertFields: AlertFields,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Alert2) return false
            if (__typename != other.__typename) return false
            if (alertFields != other.alertFields) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString(): String = "Alert2(__typename=$__typename, alertFields=$alertFields)"

        /**
         * Plain accessor for alertFields.
         */
        fun AuthFailureError(): AlertFields = alertFields
    }

    /**
     * Two mutation objects are equal exactly when their handle strings are equal, since handle is
     * their only state.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is endSession) return false
        if (handle != other.handle) return false
        return true
    }

    /**
     * handle is non-null, so its hash is used directly.
     */
    override fun hashCode(): kotlin.Int = handle.hashCode()

    /**
     * The toString label is UpiSetHandleMutation, not the class name.
     */
    override fun toString(): kotlin.String =
        "UpiSetHandleMutation(handle=$handle)"
}
