/*
 * Parses and writes the response of the NgpRenewSSOToken mutation. JSONException reads the
 * renewSSOToken key and hands its object, buffered, to RenewSSOTokenAdapter. That adapter finds
 * __typename, then rewinds before each of the two inline fragment adapters so that each one reads
 * the object from its start. A typename equals at most one of SSOTokenRenewed and
 * SSOTokenNotRenewed, so at most one fragment is set. Writing emits __typename followed by the
 * fields of whichever fragment is present.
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
import com.netflix.nfgsdk.internal.graphql.data.b.LoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.b.c.send
import com.netflix.nfgsdk.internal.graphql.data.logEvent.AuthFailureError as RenewSSOToken
import com.netflix.nfgsdk.internal.graphql.data.logEvent.JSONException as OnSSOTokenRenewed
import com.netflix.nfgsdk.internal.graphql.data.logEvent.NetworkError as OnSSOTokenNotRenewed
import com.netflix.nfgsdk.internal.graphql.data.logEvent.NoConnectionError as RenewData

/**
 * Holds no state of its own and only groups NetflixAppPlatformImpl.
 */
class NetflixAppPlatform {
    /**
     * Response adapters of the NgpRenewSSOToken mutation.
     */
    object NetflixAppPlatformImpl {

        /**
         * renewSSOToken stays null when the key is absent as well as when it is JSON null.
         */
        object JSONException : Adapter<RenewData> {
            /**
             * Index 0 stands for renewSSOToken in the when below, and keys outside this list never
             * select a branch.
             */
            private val names = listOf("renewSSOToken")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewData {
                var renewSSOToken: RenewSSOToken? = null

                // A repeated renewSSOToken key replaces the earlier value.
                loop@ while (true) {
                    when (reader.selectName(names)) {
                        // Buffered because RenewSSOTokenAdapter rewinds the reader.
                        0 -> renewSSOToken = RenewSSOTokenAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return RenewData(
                    renewSSOToken = renewSSOToken
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewData) {
                writer.name("renewSSOToken")
                // The key is always written: as JSON null for a null renewSSOToken, otherwise as
                // an object holding __typename and the fragment fields.
                RenewSSOTokenAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.renewSSOToken)
            }
        }

        /**
         * __typename decides which inline fragment is read; the other one stays null.
         */
        object RenewSSOTokenAdapter : Adapter<RenewSSOToken> {
            private val names = listOf("__typename")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSSOToken {
                var typename: String? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // Neither fragment can be chosen without __typename, so the read stops with
                // IllegalStateException.
                check(typename != null) { "__typename was not found" }

                // Each inline fragment reads the object again from its start.
                reader.rewind()
                // Example: "SSOTokenRenewed" reads ssoToken here and the second check is false;
                // "SSOTokenNotRenewed" does the reverse; any other name leaves both fragments
                // null.
                val onSSOTokenRenewed = if (possibleTypes("SSOTokenRenewed").evaluate(customScalarAdapters.variables(), typename)) {
                    OnSSOTokenRenewedAdapter.fromJson(reader, customScalarAdapters)
                } else null

                // After a fragment read, the reader sits past the object's keys, and this rewind
                // brings it back to the first key for the second fragment.
                reader.rewind()
                val onSSOTokenNotRenewed = if (possibleTypes("SSOTokenNotRenewed").evaluate(customScalarAdapters.variables(), typename)) {
                    OnSSOTokenNotRenewedAdapter.fromJson(reader, customScalarAdapters)
                } else null

                return RenewSSOToken(
                    __typename = typename,
                    onSSOTokenRenewed = onSSOTokenRenewed,
                    onSSOTokenNotRenewed = onSSOTokenNotRenewed
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOToken) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                // Fragment fields are written with no key of their own, inside the object opened
                // around __typename, in the same order fromJson tries them.
                value.onSSOTokenRenewed?.let { OnSSOTokenRenewedAdapter.toJson(writer, customScalarAdapters, it) }
                value.onSSOTokenNotRenewed?.let { OnSSOTokenNotRenewedAdapter.toJson(writer, customScalarAdapters, it) }
            }
        }

        /**
         * ssoToken is required: a missing key fails the read.
         */
        object OnSSOTokenRenewedAdapter : Adapter<OnSSOTokenRenewed> {
            private val names = listOf("ssoToken")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSSOTokenRenewed {
                var ssoToken: String? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> ssoToken = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // ssoToken!! throws NullPointerException when the key was absent.
                return OnSSOTokenRenewed(
                    ssoToken = ssoToken!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSSOTokenRenewed) {
                writer.name("ssoToken")
                StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
            }
        }

        /**
         * reason may be absent or null; an unknown value reads as UNKNOWN__.
         */
        object OnSSOTokenNotRenewedAdapter : Adapter<OnSSOTokenNotRenewed> {
            private val names = listOf("reason")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSSOTokenNotRenewed {
                var reason: LoggingEnvelope? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        // send is wrapped in nullable, so a JSON null gives a null reason without
                        // reaching send.
                        0 -> reason = send.nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return OnSSOTokenNotRenewed(
                    reason = reason
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSSOTokenNotRenewed) {
                writer.name("reason")
                // The reason key is always present, written as JSON null when reason is null.
                send.nullable().toJson(writer, customScalarAdapters, value.reason)
            }
        }
    }
}
