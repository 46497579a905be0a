/*
 * Parses and writes the upiSetHandle result. The root adapter reads the upiSetHandle key through
 * UpiSetHandleAdapter, which reads __typename, rewinds, and lets each matching inline fragment
 * read the same object again. Error fragments go through readAlertError and AlertAdapter, which
 * also rewinds to read alertFields, while the success fragment reads a handle through
 * HandleAdapter. Every rewind needs a buffered object, so callers of UpiSetHandleAdapter and
 * AlertAdapter wrap them in obj(true). Writing emits __typename and then the fields of each
 * non-null fragment into one object.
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
import com.netflix.nfgsdk.internal.graphql.data.endSession.Alert
import com.netflix.nfgsdk.internal.graphql.data.endSession.Alert1
import com.netflix.nfgsdk.internal.graphql.data.endSession.Alert2
import com.netflix.nfgsdk.internal.graphql.data.endSession.NetworkError as Data
import com.netflix.nfgsdk.internal.graphql.data.endSession.OnUPIHandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.endSession.OnUPIHandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.endSession.OnUPIHandleValidationError
import com.netflix.nfgsdk.internal.graphql.data.endSession.OnUPISetHandleSuccess
import com.netflix.nfgsdk.internal.graphql.data.endSession.ServerError as Handle
import com.netflix.nfgsdk.internal.graphql.data.endSession.UpiSetHandle
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority

/**
 * Response adapters of the upiSetHandle mutation.
 */
class ContextType {

    /**
     * upiSetHandle stays null when the key is absent as well as when it is JSON null.
     */
    object ParseError : Adapter<Data> {
        /**
         * selectName returns 0 for upiSetHandle and another value once no listed name remains,
         * which ends the loop.
         */
        private val names = listOf("upiSetHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var upiSetHandle: UpiSetHandle? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Buffered because UpiSetHandleAdapter rewinds the reader.
                    0 -> upiSetHandle = UpiSetHandleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return Data(upiSetHandle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("upiSetHandle")
            // The key is written with the same buffered, nullable adapter, so a null value becomes
            // JSON null.
            UpiSetHandleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
        }
    }

    /**
     * __typename decides which inline fragment is read; the others stay null.
     */
    object UpiSetHandleAdapter : Adapter<UpiSetHandle> {
        /**
         * Only __typename is gathered on this first pass, and other keys are left to the fragment
         * readers.
         */
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandle {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing __typename throws IllegalStateException, because no fragment can be chosen
            // without it.
            check(typename != null) { "__typename was not found" }

            // Each inline fragment reads the object again from its start.
            reader.rewind()
            // evaluate is true when typename equals the listed type. For example,
            // UPIHandleModerationError makes only onModeration non-null, and the other three stay
            // null.
            val onSuccess = if (possibleTypes("UPISetHandleSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                // The fragment reader is called without obj(), so it reads the fields of the
                // current object rather than expecting a nested one.
                OnUPISetHandleSuccessAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // Rewinding before every branch, matched or not, starts each fragment at the object's
            // first key.
            reader.rewind()
            val onValidation = if (possibleTypes("UPIHandleValidationError").evaluate(customScalarAdapters.variables(), typename)) {
                // The lambda wraps the shared pair in Alert, the class that this branch's alert
                // field expects.
                val (alertTypename, alert) = readAlertError(reader, customScalarAdapters) { Alert(it.first, it.second) }
                OnUPIHandleValidationError(alertTypename, alert)
            } else null

            reader.rewind()
            val onModeration = if (possibleTypes("UPIHandleModerationError").evaluate(customScalarAdapters.variables(), typename)) {
                val (alertTypename, alert) = readAlertError(reader, customScalarAdapters) { Alert1(it.first, it.second) }
                OnUPIHandleModerationError(alertTypename, alert)
            } else null

            reader.rewind()
            val onUnavailable = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), typename)) {
                val (alertTypename, alert) = readAlertError(reader, customScalarAdapters) { Alert2(it.first, it.second) }
                OnUPIHandleUnavailableError(alertTypename, alert)
            } else null

            // Arguments follow the UpiSetHandle constructor order: type name, then success,
            // validation, moderation and unavailable.
            return UpiSetHandle(typename, onSuccess, onValidation, onModeration, onUnavailable)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Each fragment is written only when set, and into the same object as __typename.
            value.onUPISetHandleSuccess?.let { OnUPISetHandleSuccessAdapter.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleValidationError?.let {
                // The alert is turned back into the (typename, alertFields) pair that AlertAdapter
                // writes.
                writeAlertError(writer, customScalarAdapters, it.__typename, it.alert?.let { a -> a.__typename to a.alertFields })
            }
            value.onUPIHandleModerationError?.let {
                writeAlertError(writer, customScalarAdapters, it.__typename, it.alert?.let { a -> a.__typename to a.alertFields })
            }
            value.onUPIHandleUnavailableError?.let {
                writeAlertError(writer, customScalarAdapters, it.__typename, it.alert?.let { a -> a.__typename to a.alertFields })
            }
        }

        /**
         * The three error branches share one shape: { __typename alert { __typename ...alertFields } }.
         */
        private fun <A> readAlertError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
            alertOf: (Pair<String, AlertFields>) -> A,
        ): Pair<String, A?> {
            var typename: String? = null
            var alert: Pair<String, AlertFields>? = null

            loop@ while (true) {
                when (reader.selectName(alertErrorNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // typename!! throws NullPointerException when the error object lacks __typename. alert
            // stays null when its key is absent or JSON null, so alertOf runs only on an alert
            // that is present.
            return typename!! to alert?.let(alertOf)
        }

        private fun writeAlertError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            typename: String,
            alert: Pair<String, AlertFields>?,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, typename)
            // The alert key is always written, as JSON null when there is no alert.
            writer.name("alert")
            AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, alert)
        }

        /**
         * Index order must match the when branches in readAlertError: 0 for __typename and 1 for
         * alert. It is read only from functions, so it is set by the time they run.
         */
        private val alertErrorNames = listOf("__typename", "alert")
    }

    /**
     * An alert object read as its __typename and the alertFields fragment from the same object.
     */
    object AlertAdapter : Adapter<Pair<String, AlertFields>> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, AlertFields> {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            check(typename != null) { "__typename was not found" }

            // Rewinding lets the alertFields fragment read the same object from its first key,
            // __typename included.
            reader.rewind()
            return typename to sendPriority.AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String, AlertFields>) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.first)
            // The fragment's fields go into the object that already holds __typename, not into a
            // nested one.
            sendPriority.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.second)
        }
    }

    /**
     * Reads the success fragment's fields straight from the upiSetHandle object, which is why it
     * is called without obj().
     */
    object OnUPISetHandleSuccessAdapter : Adapter<OnUPISetHandleSuccess> {
        private val names = listOf("handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUPISetHandleSuccess {
            var handle: Handle? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // HandleAdapter does not rewind, so obj() without buffering is enough here,
                    // and a JSON null handle stays null.
                    0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return OnUPISetHandleSuccess(handle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUPISetHandleSuccess) {
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object HandleAdapter : Adapter<Handle> {
        /**
         * Index 0 is __typename and index 1 is fullHandle, matching the branches below.
         */
        private val names = listOf("__typename", "fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Handle {
            var typename: String? = null
            var fullHandle: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // typename!! throws NullPointerException when __typename is absent, while a missing
            // fullHandle is kept as null.
            return Handle(typename!!, fullHandle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Handle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("fullHandle")
            // NullableStringAdapter writes JSON null for a null fullHandle.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }
}
