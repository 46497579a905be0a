/*
 * Parses and writes the response of the NgpLogin mutation. DataAdapter reads ngpLogin, and
 * NgpLoginAdapter scans that object for __typename and rewinds. Depending on whether the name is
 * LoginSuccess or LoginFailure, OnLoginSuccessAdapter or OnLoginFailureAdapter then reads the same
 * object. A success holds an account: AccountAdapter scans and rewinds again before passing the
 * reader to the accountFields fragment reader. A failure holds a cause, an optional message read
 * by MessageAdapter, and its own __typename. Every toJson mirrors the read, putting fragment
 * fields inside the object that carries __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.b.addContext
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent.Account
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent.AuthFailureError as NgpLogin
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent.NetworkError as Message
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent.OnLoginFailure
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent.OnLoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent.ParseError as Data

/**
 * Response adapters of the NgpLogin mutation.
 */
class NgpLoginAdapters {

    /**
     * ngpLogin stays null when the key is absent as well as when it is JSON null.
     */
    object DataAdapter : Adapter<Data> {
        /**
         * Index 0 selects ngpLogin, and a repeated key overwrites the earlier value.
         */
        private val names = listOf("ngpLogin")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var ngpLogin: NgpLogin? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Buffered because NgpLoginAdapter rewinds the reader.
                    0 -> ngpLogin = NgpLoginAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return Data(
                ngpLogin = ngpLogin
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("ngpLogin")
            // A null ngpLogin is written as JSON null, so the key is always present.
            NgpLoginAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLogin)
        }
    }

    /**
     * __typename decides which inline fragment is read; the other one stays null.
     */
    object NgpLoginAdapter : Adapter<NgpLogin> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing __typename fails with IllegalStateException before any fragment is tried.
            check(typename != null) { "__typename was not found" }

            // Each inline fragment reads the object again from its start.
            reader.rewind()
            // Example: "LoginSuccess" reads the account and leaves onLoginFailure null;
            // "LoginFailure" does the reverse; any other name keeps both null while __typename is
            // still returned.
            val onLoginSuccess = if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                OnLoginSuccessAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // This rewind returns to the first key after a possible success read, so the failure
            // read always starts at the beginning of the object.
            reader.rewind()
            val onLoginFailure = if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), typename)) {
                OnLoginFailureAdapter.fromJson(reader, customScalarAdapters)
            } else null

            return NgpLogin(
                __typename = typename,
                onLoginSuccess = onLoginSuccess,
                onLoginFailure = onLoginFailure
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written with no key of their own, straight into the object
            // opened around __typename.
            value.onLoginSuccess?.let { OnLoginSuccessAdapter.toJson(writer, customScalarAdapters, it) }
            value.onLoginFailure?.let { OnLoginFailureAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * account is required. Its adapter rewinds, so it is buffered.
     */
    object OnLoginSuccessAdapter : Adapter<OnLoginSuccess> {
        private val names = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLoginSuccess {
            var account: Account? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // The adapter is not wrapped in nullable, so a JSON null account is not turned
                    // into null here.
                    0 -> account = AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // account!! throws NullPointerException when the key was absent.
            return OnLoginSuccess(
                account = account!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLoginSuccess) {
            writer.name("account")
            // There is no null case, so an account object is always written.
            AccountAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
        }
    }

    /**
     * __typename plus the fields of the accountFields fragment, read from the same object.
     */
    object AccountAdapter : Adapter<Account> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An account object without __typename fails here with IllegalStateException.
            check(typename != null) { "__typename was not found" }

            // The fragment adapter reads the same object again from its start.
            reader.rewind()
            // Example: for {"__typename":"Account",...}, "Account" is kept as __typename and the
            // rewound reader, positioned before every key, goes to the accountFields reader.
            return Account(
                __typename = typename,
                accountFields = com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError.JSONException.AuthFailureError(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writer adds its keys to the same object right after __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError.JSONException.ParseError(writer, customScalarAdapters, value.accountFields)
        }
    }

    /**
     * cause and __typename are required; message may be absent or null.
     */
    object OnLoginFailureAdapter : Adapter<OnLoginFailure> {
        /**
         * Indices 0, 1 and 2 map to cause, message and __typename in the when below.
         */
        private val names = listOf("cause", "message", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLoginFailure {
            var cause: addContext? = null
            var message: Message? = null
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // cause is read as a raw string and passed to addContext.safeValueOf rather
                    // than through an adapter, and the !! rejects a null string from the reader.
                    0 -> cause = addContext.safeValueOf(reader.nextString()!!)
                    // Plain obj() without buffering is enough here because MessageAdapter reads
                    // straight through without rewinding. nullable lets message be JSON null.
                    1 -> message = MessageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // cause!! and typename!! throw NullPointerException when either key was absent;
            // message may stay null.
            return OnLoginFailure(
                cause = cause!!,
                message = message,
                __typename = typename!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLoginFailure) {
            writer.name("cause")
            // cause is written as its rawValue string, mirroring the plain string that fromJson
            // reads.
            writer.value(value.cause.rawValue)
            writer.name("message")
            MessageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.message)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    /**
     * Reads and writes the single value key of the message object. An absent key and JSON null
     * both leave value null, and toJson always writes the key, as JSON null when value is null.
     */
    object MessageAdapter : Adapter<Message> {
        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Message {
            var value: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return Message(
                value = value
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Message) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
