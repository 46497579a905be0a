/*
 * Reads the upiHandleAvailability query response into typed objects and writes it back.
 * DataAdapter takes the top-level field through a buffered adapter, so
 * UpiHandleAvailabilityAdapter can read __typename, rewind, and pick the available or
 * unavailable-error fragment. Those fragments hold localizedDescription and alert objects, each
 * read in two passes: __typename first, then, after a rewind, the shared fragment reader in
 * canSendEvent or sendPriority. Each nested object that gets rewound is read through obj(true) by
 * its parent. No object field in this file is required, so each may be missing or null.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority
import com.netflix.nfgsdk.internal.graphql.data.resetState.Alert
import com.netflix.nfgsdk.internal.graphql.data.resetState.LocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.resetState.NetworkError as Data
import com.netflix.nfgsdk.internal.graphql.data.resetState.OnUPIHandleAvailable
import com.netflix.nfgsdk.internal.graphql.data.resetState.OnUPIHandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.resetState.UpiHandleAvailability

/**
 * Response adapters of the upiHandleAvailability query.
 */
object ResponseAdapters {

    /**
     * upiHandleAvailability stays null when the key is absent as well as when it is JSON null.
     */
    object DataAdapter : Adapter<Data> {
        /**
         * Index 0 is the only key acted on; selectName reports it by its position in this list.
         */
        private val names = listOf("upiHandleAvailability")

        /**
         * Loops until selectName gives anything but 0; a repeated key simply overwrites the
         * earlier value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var upiHandleAvailability: UpiHandleAvailability? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Buffered because UpiHandleAvailabilityAdapter rewinds the reader.
                    0 -> upiHandleAvailability = UpiHandleAvailabilityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return Data(upiHandleAvailability)
        }

        /**
         * Always writes the key, as JSON null when the field is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("upiHandleAvailability")
            UpiHandleAvailabilityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
        }
    }

    /**
     * __typename decides which inline fragment is read; the other one stays null.
     */
    object UpiHandleAvailabilityAdapter : Adapter<UpiHandleAvailability> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailability {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Throws IllegalStateException when __typename is absent, before any fragment is
            // tried.
            check(typename != null) { "__typename was not found" }

            // Each inline fragment reads the object again from its start.
            reader.rewind()
            // True only when typename names UPIHandleAvailable. For typename
            // "UPIHandleUnavailableError", onAvailable stays null and the second branch reads the
            // alert instead.
            val onAvailable = if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.variables(), typename)) {
                OnUPIHandleAvailableAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // Needed again because a first fragment read, when it ran, leaves the reader past the
            // object's fields.
            reader.rewind()
            val onUnavailable = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), typename)) {
                OnUPIHandleUnavailableErrorAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // An unrecognised typename keeps both fragments null and only __typename.
            return UpiHandleAvailability(typename, onAvailable, onUnavailable)
        }

        /**
         * Fragment fields are written inline in this object after __typename, each only when its
         * fragment is non-null. This matches the single object fromJson read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailability) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onUPIHandleAvailable?.let { OnUPIHandleAvailableAdapter.toJson(writer, customScalarAdapters, it) }
            value.onUPIHandleUnavailableError?.let { OnUPIHandleUnavailableErrorAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Holds one optional localizedDescription object, read buffered because
     * LocalizedDescriptionAdapter rewinds.
     */
    object OnUPIHandleAvailableAdapter : Adapter<OnUPIHandleAvailable> {
        private val names = listOf("localizedDescription")

        /**
         * No key is required, so an empty object reads as OnUPIHandleAvailable(null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUPIHandleAvailable {
            var localizedDescription: LocalizedDescription? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> localizedDescription = LocalizedDescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return OnUPIHandleAvailable(localizedDescription)
        }

        /**
         * Written without braces of its own, since UpiHandleAvailabilityAdapter calls it directly.
         * The localizedDescription key is always present, as JSON null when null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUPIHandleAvailable) {
            writer.name("localizedDescription")
            LocalizedDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * __typename plus the fields of the localizedStringFields fragment, read from the same object.
     */
    object LocalizedDescriptionAdapter : Adapter<LocalizedDescription> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedDescription {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Throws IllegalStateException when __typename is missing.
            check(typename != null) { "__typename was not found" }

            // Rewinds so canSendEvent.NoConnectionError.AuthFailureError starts at the beginning
            // of the description object, including keys the first pass went past.
            reader.rewind()
            return LocalizedDescription(typename, canSendEvent.NoConnectionError.AuthFailureError(reader, customScalarAdapters))
        }

        /**
         * After __typename, localizedStringFields is always handed to
         * canSendEvent.NoConnectionError.NoConnectionError, which writes into the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedDescription) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            canSendEvent.NoConnectionError.NoConnectionError(writer, customScalarAdapters, value.localizedStringFields)
        }
    }

    /**
     * Holds one optional alert, read buffered because AlertAdapter rewinds; an empty object reads
     * as OnUPIHandleUnavailableError(null).
     */
    object OnUPIHandleUnavailableErrorAdapter : Adapter<OnUPIHandleUnavailableError> {
        private val names = listOf("alert")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUPIHandleUnavailableError {
            var alert: Alert? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return OnUPIHandleUnavailableError(alert)
        }

        /**
         * Called directly by UpiHandleAvailabilityAdapter, so the alert key lands in that object.
         * The key is always written, as JSON null when absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUPIHandleUnavailableError) {
            writer.name("alert")
            AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }

    /**
     * __typename plus the fields of the alertFields fragment, read from the same object.
     */
    object AlertAdapter : Adapter<Alert> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Alert {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Throws IllegalStateException for an alert object without __typename.
            check(typename != null) { "__typename was not found" }

            // Rewinds so sendPriority.AlertFieldsAdapter reads the alert object from its first
            // key.
            reader.rewind()
            return Alert(typename, sendPriority.AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }

        /**
         * Writes __typename, then sendPriority.AlertFieldsAdapter adds the fragment's fields to
         * the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Alert) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            sendPriority.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
    }
}
