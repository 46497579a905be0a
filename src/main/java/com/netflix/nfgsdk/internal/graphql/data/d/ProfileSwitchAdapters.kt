/*
 * Turns the JSON response of the ProfileSwitch mutation into typed objects and back. DataAdapter
 * reads the ngpProfileSwitch field through a buffered, nullable NgpProfileSwitchAdapter. That
 * adapter first finds __typename, then rewinds and lets the success or failure fragment adapter
 * read the same object again. The success side nests AccessTokenAdapter, NgpProfileAdapter and
 * NgpAuthenticatedUserAdapter. The failure side parses a CommandValue reason and an optional
 * LocalizedStringAdapter object. Each fromJson accepts keys in any order, and each toJson writes
 * fields in a fixed order. The two fragment adapters write into the object their parent opened,
 * without braces of their own.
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
import com.netflix.nfgsdk.internal.graphql.data.b.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.AccessToken
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NetworkError as Data
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NgpAuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NgpProfile
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.NgpProfileSwitch
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.OnNGPProfileSwitchFailure
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent.OnNGPProfileSwitchSuccess

/**
 * Response adapters of the ProfileSwitch mutation.
 */
class ProfileSwitchAdapters {

    /**
     * ngpProfileSwitch stays null when the key is absent as well as when it is JSON null.
     */
    object DataAdapter : Adapter<Data> {
        /**
         * Keys offered to selectName; its result is the index of the matched key in this list.
         */
        private val names = listOf("ngpProfileSwitch")

        /**
         * Loops over the keys of the current object. Index 0 reads ngpProfileSwitch, and any other
         * result from selectName ends the loop. A repeated key simply overwrites the earlier
         * value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var ngpProfileSwitch: NgpProfileSwitch? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Buffered because NgpProfileSwitchAdapter rewinds the reader.
                    0 -> ngpProfileSwitch = NgpProfileSwitchAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return Data(ngpProfileSwitch)
        }

        /**
         * Always writes the ngpProfileSwitch key. obj(true) wraps a present switch in braces, and
         * nullable() writes JSON null for a null one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("ngpProfileSwitch")
            NgpProfileSwitchAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProfileSwitch)
        }
    }

    /**
     * __typename decides which inline fragment is read; the other one stays null.
     */
    object NgpProfileSwitchAdapter : Adapter<NgpProfileSwitch> {
        /**
         * Only __typename is picked up in the first pass; every other key is left for the fragment
         * adapters after the rewind.
         */
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfileSwitch {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing __typename fails with IllegalStateException before any fragment is read,
            // because the fragment choice depends on it.
            check(typename != null) { "__typename was not found" }

            // Each inline fragment reads the object again from its start.
            reader.rewind()
            // evaluate is true when typename names NGPProfileSwitchSuccess. For example, typename
            // "NGPProfileSwitchFailure" leaves onSuccess null, and only the failure branch below
            // reads.
            val onSuccess = if (possibleTypes("NGPProfileSwitchSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                OnNGPProfileSwitchSuccessAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // Rewound a second time because a success read, when it ran, left the reader past the
            // object's fields.
            reader.rewind()
            val onFailure = if (possibleTypes("NGPProfileSwitchFailure").evaluate(customScalarAdapters.variables(), typename)) {
                OnNGPProfileSwitchFailureAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // If typename matches neither type, both fragments stay null and only __typename is
            // kept.
            return NgpProfileSwitch(typename, onSuccess, onFailure)
        }

        /**
         * Writes __typename, then the fields of whichever fragment is non-null straight into this
         * same object with no nested key. This mirrors how fromJson read both from one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProfileSwitch) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPProfileSwitchSuccess?.let { OnNGPProfileSwitchSuccessAdapter.toJson(writer, customScalarAdapters, it) }
            value.onNGPProfileSwitchFailure?.let { OnNGPProfileSwitchFailureAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * accessToken and ngpProfile are required; ngpAuthenticatedUser may be absent or null.
     */
    object OnNGPProfileSwitchSuccessAdapter : Adapter<OnNGPProfileSwitchSuccess> {
        private val names = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

        /**
         * Keys may arrive in any order; a key that never appears leaves its variable null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProfileSwitchSuccess {
            var accessToken: AccessToken? = null
            var ngpProfile: NgpProfile? = null
            var ngpAuthenticatedUser: NgpAuthenticatedUser? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Plain obj() without buffering is enough here because AccessTokenAdapter
                    // never rewinds.
                    0 -> accessToken = AccessTokenAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 -> ngpProfile = NgpProfileAdapter.obj().fromJson(reader, customScalarAdapters)
                    2 -> ngpAuthenticatedUser = NgpAuthenticatedUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // accessToken!! and ngpProfile!! throw NullPointerException when either key was
            // missing. ngpAuthenticatedUser is passed on as read, possibly null.
            return OnNGPProfileSwitchSuccess(accessToken!!, ngpProfile!!, ngpAuthenticatedUser)
        }

        /**
         * No braces are written here: NgpProfileSwitchAdapter calls this directly, so these keys
         * land in the switch object itself. ngpAuthenticatedUser is always written, as JSON null
         * when absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPProfileSwitchSuccess) {
            writer.name("accessToken")
            AccessTokenAdapter.obj().toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("ngpProfile")
            NgpProfileAdapter.obj().toJson(writer, customScalarAdapters, value.ngpProfile)
            writer.name("ngpAuthenticatedUser")
            NgpAuthenticatedUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpAuthenticatedUser)
        }
    }

    /**
     * Reads and writes the single required token string of an access token object.
     */
    object AccessTokenAdapter : Adapter<AccessToken> {
        private val names = listOf("token")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessToken {
            var token: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A token object without a token key throws NullPointerException here.
            return AccessToken(token!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccessToken) {
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, value.token)
        }
    }

    /**
     * id and loggingId are both required strings. Reading fails with NullPointerException at the
     * constructor call when either is absent.
     */
    object NgpProfileAdapter : Adapter<NgpProfile> {
        private val names = listOf("id", "loggingId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfile {
            var id: String? = null
            var loggingId: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> loggingId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return NgpProfile(id!!, loggingId!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProfile) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("loggingId")
            StringAdapter.toJson(writer, customScalarAdapters, value.loggingId)
        }
    }

    /**
     * Holds one required id string, read the same way NgpProfileAdapter reads its id; a missing id
     * throws NullPointerException.
     */
    object NgpAuthenticatedUserAdapter : Adapter<NgpAuthenticatedUser> {
        private val names = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAuthenticatedUser {
            var id: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return NgpAuthenticatedUser(id!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAuthenticatedUser) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * reason is required, an unknown value reads as UNKNOWN__; localizedString may be absent.
     */
    object OnNGPProfileSwitchFailureAdapter : Adapter<OnNGPProfileSwitchFailure> {
        private val names = listOf("reason", "localizedString")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProfileSwitchFailure {
            var reason: CommandValue? = null
            var localizedString: LocalizedString? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // nextString()!! throws when reason is JSON null; otherwise CommandValue.parse
                    // turns the raw string into a CommandValue.
                    0 -> reason = CommandValue.parse(reader.nextString()!!)
                    // A JSON null localizedString is turned into null by nullable() instead of
                    // reaching LocalizedStringAdapter.
                    1 -> localizedString = LocalizedStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // reason!! throws NullPointerException when the reason key never appeared.
            return OnNGPProfileSwitchFailure(reason!!, localizedString)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPProfileSwitchFailure) {
            writer.name("reason")
            // Writes the reason as its rawValue string directly on the writer rather than through
            // an adapter.
            writer.value(value.reason.rawValue)
            writer.name("localizedString")
            LocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
        }
    }

    /**
     * Wraps one nullable value string. Unlike the other object adapters here, nothing is required,
     * so an empty object reads as LocalizedString(null).
     */
    object LocalizedStringAdapter : Adapter<LocalizedString> {
        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
            var value: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return LocalizedString(value)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedString) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
