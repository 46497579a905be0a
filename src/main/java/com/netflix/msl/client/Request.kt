/*
 * Parses an optional JSON string into a duration and a JSON payload for a local push notification,
 * and defines an immutable message-context type with a builder and a factory that builds a
 * ServerError whose class is resolved at runtime. Request's init runs once: it reads the
 * "duration" and "payload" keys, takes the payload either as a nested object or as a string
 * holding JSON, and logs bad input instead of throwing. ResourceLocationType has a private
 * constructor and is built through its nested Builder, which lets the constructor's defaults apply
 * to flags it leaves null. Its overrides return the stored values, and equals, hashCode and
 * toString cover those same values. The companion's NetworkError builds an instance by reflection
 * from two arguments and, on failure, rethrows the underlying cause.
 */
package com.netflix.msl.client

import android.view.Gravity
import android.view.ViewConfiguration
import com.netflix.mediaclient.Log
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.MslException
import com.netflix.msl.MslKeyExchangeException
import com.netflix.msl.b.TimeoutError
import com.netflix.msl.b.valueOf
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import com.netflix.msl.io.addContext
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Collections

/**
 * Construction parses jsonData at once, so payload and duration are final as soon as the object
 * exists and can't be set from outside.
 */
class Request(jsonData: String?) {
    /**
     * Kept exactly as passed in, null included, even when parsing fails.
     */
    private val jsonData: String?

    private val localNotificationInfoKey: String = "nf_push_localNotificationInfo"
    /**
     * Top-level keys read by init. A missing key leaves the matching property at its default.
     */
    private val durationKey: String = "duration"
    private val payloadKey: String = "payload"

    /**
     * Payload inside the local notification info, or `null`.
     */
    var payload: JSONObject? = null
        private set

    /**
     * Duration, or `0`.
     */
    var duration: Long = 0
        private set

    /**
     * A null jsonData skips the whole block, so duration stays 0, payload stays null and nothing
     * is logged.
     */
    init {
        this.jsonData = jsonData
        val nflxFbNotificationInfo: JSONObject
        if (jsonData != null) try {
            nflxFbNotificationInfo = JSONObject(jsonData)
            // The has() guard keeps an absent key at 0. optLong gives 0 for a value it can't read
            // as a number, so "duration":"soon" yields 0 while "duration":"15" yields 15.
            if (nflxFbNotificationInfo.has(durationKey)) {
                duration = nflxFbNotificationInfo.optLong(durationKey)
            }
            if (nflxFbNotificationInfo.has(payloadKey)) {
                // optJSONObject returns null when the value isn't a JSON object. For example,
                // "payload":"{\"a\":1}" is a string, so the fallback below parses it again.
                payload = nflxFbNotificationInfo.optJSONObject(payloadKey)
                // Fallback for string payloads.
                if (payload == null) {
                    // A value that isn't JSON object text, such as a number, makes the JSONObject
                    // constructor below throw, and that exception reaches the catch.
                    val rawPayload: String = nflxFbNotificationInfo.getString(payloadKey)
                    payload = JSONObject(rawPayload)
                }
            }
        } catch (e: Exception) {
            // Failures are logged and never rethrown. Fields assigned before the failure keep
            // their values, so a valid duration with a broken payload leaves duration set and
            // payload null.
            Log.ParseError(
                localNotificationInfoKey,
                "can't parse local push payload"
            )
        }
    }

    /**
     * Immutable once built. Nullable flag arguments are resolved to defaults by the field
     * initializers below, so the getters never return null for them.
     */
    class ResourceLocationType private constructor(
        encrypted: Boolean?,
        integrityProtected: Boolean?,
        nonReplayable: Boolean?,
        private val userId: String?,
        private val debugContext: valueOf?,
        private val userAuthData: com.netflix.msl.g.AuthFailureError?,
        private val payload: ByteArray?,
        private val remoteEntityIdentity: String?,
        private val keyRequestDataProvider: values?,
        serviceTokenCryptoContexts: Map<String, com.netflix.msl.a.Request.ResourceLocationType>?,
        private val sendEntityauthdataWithMasterToken: Boolean,
        private val restrictEntityauthdataWithMasterTokenToRenewal: Boolean
    ) : com.netflix.msl.b.NetworkError {
        /** Default is true.  */
        private val encrypted: Boolean = encrypted ?: true

        /** Default is true.  */
        private val integrityProtected: Boolean = integrityProtected ?: true

        /** Default is false.  */
        private val nonReplayable: Boolean = nonReplayable ?: false

        /** Default is empty.  */
        private val serviceTokenCryptoContexts: Map<String, com.netflix.msl.a.Request.ResourceLocationType> =
            serviceTokenCryptoContexts ?: Collections.emptyMap()

        /**
         * The overrides from here to ParseError return stored values unchanged. equals, hashCode
         * and toString read through them.
         */
        override fun ServerError(): Boolean {
            return encrypted
        }

        override fun Request(): Boolean {
            return integrityProtected
        }

        override fun sendPriority(): Boolean {
            return nonReplayable
        }

        override fun send(): valueOf? {
            return debugContext
        }

        override fun VolleyError(): String? {
            return userId
        }

        override fun AuthFailureError(): Map<String, com.netflix.msl.a.Request.ResourceLocationType> {
            return serviceTokenCryptoContexts
        }

        override fun ParseError(): String? {
            return remoteEntityIdentity
        }

        override fun AuthFailureError(
            reauthCode: com.netflix.msl.b.NetworkError.NoConnectionError?,
            renewable: Boolean, required: Boolean
        ): com.netflix.msl.g.AuthFailureError? {
            // renewable is not used. With reauthCode null and required true the result is
            // userAuthData; any reauth code, or required false, gives null.
            return if (reauthCode == null && required) userAuthData else null
        }

        @Throws(MslKeyExchangeException::class)
        override fun NoConnectionError(): Set<com.netflix.msl.d.NetworkError> {
            // Needs keyRequestDataProvider to have been set on the builder, because the non-null
            // assertion throws NullPointerException on null. The result holds at most one element.
            val requestData: com.netflix.msl.d.NetworkError? = keyRequestDataProvider!!.Logger()
            return if (requestData != null) Collections.singleton(requestData) else Collections.emptySet()
        }

        @Throws(IOException::class)
        override fun NoConnectionError(output: com.netflix.msl.b.ServerError?) {
            // Copied to a local so the null check smart-casts it to ByteArray.
            val bytes = payload
            if (bytes != null) {
                // When payload is null the output is neither written nor closed. When payload is
                // set, the output is closed right after the write, so the caller can't append
                // more.
                output!!.write(bytes)
                output.close()
            }
        }

        override fun valueOf(): Boolean {
            return sendEntityauthdataWithMasterToken
        }

        override fun values(): Boolean {
            return restrictEntityauthdataWithMasterTokenToRenewal
        }

        /**
         * Fixed answers: null here and false below. The two methods after them do nothing with
         * their arguments.
         */
        override fun JSONException(): com.netflix.msl.client.b.valueOf? {
            return null
        }

        override fun NetworkError(): Boolean {
            return false
        }

        @Throws(MslException::class)
        override fun JSONException(data: TimeoutError?, flag: Boolean) {
        }

        override fun NetworkError(context: addContext?, stream: InputStream?) {}

        /**
         * Obtained through builder(). Each setter returns this same builder so calls can be
         * chained. encrypted, integrityProtected, serviceTokenCryptoContexts and
         * remoteEntityIdentity are vals fixed at null with no setter. build therefore always
         * passes null for them, which gives encrypted true, integrity protection true, an empty
         * token-context map and no remote entity identity.
         */
        class Builder internal constructor() {
            private val encrypted: Boolean? = null
            private var nonReplayable: Boolean? = null
            private val integrityProtected: Boolean? = null
            private var userAuthData: com.netflix.msl.g.AuthFailureError? = null
            private var userId: String? = null
            private var debugContext: valueOf? = null
            private val serviceTokenCryptoContexts: Map<String, com.netflix.msl.a.Request.ResourceLocationType>? = null
            private var keyRequestDataProvider: values? = null
            private val remoteEntityIdentity: String? = null
            private var payload: ByteArray? = null
            /**
             * Plain Booleans with no default layer, so false is what build passes unless a setter
             * is called.
             */
            private var sendEntityauthdataWithMasterToken = false
            private var restrictEntityauthdataWithMasterTokenToRenewal = false
            fun keyRequestDataProvider(keyRequestDataProvider: values?): Builder {
                this.keyRequestDataProvider = keyRequestDataProvider
                return this
            }

            fun userId(userId: String?): Builder {
                this.userId = userId
                return this
            }

            fun payload(payload: ByteArray?): Builder {
                this.payload = payload
                return this
            }

            fun debugContext(debugContext: valueOf?): Builder {
                this.debugContext = debugContext
                return this
            }

            fun userAuthData(userAuthData: com.netflix.msl.g.AuthFailureError?): Builder {
                this.userAuthData = userAuthData
                return this
            }

            fun nonReplayable(nonReplayable: Boolean?): Builder {
                this.nonReplayable = nonReplayable
                return this
            }

            fun sendEntityauthdataWithMasterToken(
                sendEntityauthdataWithMasterToken: Boolean
            ): Builder {
                this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken
                return this
            }

            fun restrictEntityauthdataWithMasterTokenToRenewal(
                restrictEntityauthdataWithMasterTokenToRenewal: Boolean
            ): Builder {
                this.restrictEntityauthdataWithMasterTokenToRenewal =
                    restrictEntityauthdataWithMasterTokenToRenewal
                return this
            }

            /**
             * Each call creates a new instance from the builder's current values, so one builder
             * can produce several contexts.
             */
            fun build(): ResourceLocationType {
                return ResourceLocationType(
                    encrypted,
                    integrityProtected,
                    nonReplayable,
                    userId,
                    debugContext,
                    userAuthData,
                    payload,
                    remoteEntityIdentity,
                    keyRequestDataProvider,
                    serviceTokenCryptoContexts,
                    sendEntityauthdataWithMasterToken,
                    restrictEntityauthdataWithMasterTokenToRenewal
                )
            }

            /**
             * Arrays.toString prints the payload's bytes rather than the array's identity, and
             * prints "null" for a null array.
             */
            override fun toString(): String {
                return ("ClientRequestMessageContext.ClientRequestMessageContextBuilder(encrypted="
                        + encrypted + ", integrityProtected=" + integrityProtected
                        + ", nonReplayable=" + nonReplayable + ", userId=" + userId
                        + ", debugContext=" + debugContext + ", userAuthData=" + userAuthData
                        + ", payload=" + Arrays.toString(payload)
                        + ", remoteEntityIdentity=" + remoteEntityIdentity
                        + ", keyRequestDataProvider=" + keyRequestDataProvider
                        + ", serviceTokenCryptoContexts=" + serviceTokenCryptoContexts
                        + ", sendEntityauthdataWithMasterToken=" + sendEntityauthdataWithMasterToken
                        + ", restrictEntityauthdataWithMasterTokenToRenewal=" + restrictEntityauthdataWithMasterTokenToRenewal + ")")
            }
        }

        /**
         * Compares all twelve stored values, the flags first because they are cheapest. The
         * payload is compared by content through Arrays.equals, and every other reference field
         * through equals, where two nulls count as equal.
         */
        override fun equals(o: Any?): Boolean {
            if (o === this) return true
            if (o !is ResourceLocationType) return false
            val other: ResourceLocationType = o
            if (ServerError() != other.ServerError()) return false
            if (Request() != other.Request()) return false
            if (sendPriority() != other.sendPriority()) return false
            if (valueOf() != other.valueOf()) return false
            if (values() != other.values()) return false
            val thisRemoteEntityIdentity: Any? = ParseError()
            val otherRemoteEntityIdentity: Any? = other.ParseError()
            if (thisRemoteEntityIdentity != otherRemoteEntityIdentity) return false
            val thisDebugContext: Any? = send()
            val otherDebugContext: Any? = other.send()
            if (thisDebugContext != otherDebugContext) return false
            val thisUserId: Any? = VolleyError()
            val otherUserId: Any? = other.VolleyError()
            if (thisUserId != otherUserId) return false
            val thisUserAuthData: Any? = userAuthData
            val otherUserAuthData: Any? = other.userAuthData
            if (thisUserAuthData != otherUserAuthData) return false
            if (!Arrays.equals(payload, other.payload)) return false
            val thisKeyRequestDataProvider: Any? = keyRequestDataProvider
            val otherKeyRequestDataProvider: Any? = other.keyRequestDataProvider
            if (thisKeyRequestDataProvider != otherKeyRequestDataProvider) return false
            val thisServiceTokenCryptoContexts: Any? = serviceTokenCryptoContexts
            val otherServiceTokenCryptoContexts: Any? = other.serviceTokenCryptoContexts
            if (thisServiceTokenCryptoContexts != otherServiceTokenCryptoContexts) return false
            return true
        }

        /**
         * Folds the same twelve values that equals compares, so equal contexts give equal hashes.
         * Example: result starts at 1, encrypted true gives 1*59+79=138, and integrity true then
         * gives 138*59+79=8221.
         */
        override fun hashCode(): Int {
            val PRIME = 59
            var result = 1
            result = result * PRIME + (if (ServerError()) 79 else 97)
            result = result * PRIME + (if (Request()) 79 else 97)
            result = result * PRIME + (if (sendPriority()) 79 else 97)
            result = result * PRIME + (if (valueOf()) 79 else 97)
            result = result * PRIME + (if (values()) 79 else 97)
            val `$remoteEntityIdentity`: Any? = ParseError()
            // A null field contributes 43, so null and a non-null value whose hash is 43 fall into
            // the same bucket, and equals still tells them apart.
            result = result * PRIME + (`$remoteEntityIdentity`?.hashCode() ?: 43)
            val `$debugContext`: Any? = send()
            result = result * PRIME + (`$debugContext`?.hashCode() ?: 43)
            val `$userId`: Any? = VolleyError()
            result = result * PRIME + (`$userId`?.hashCode() ?: 43)
            val `$userAuthData`: Any? = userAuthData
            result = result * PRIME + (`$userAuthData`?.hashCode() ?: 43)
            // Hashed by content to match Arrays.equals in equals. A null payload contributes 0.
            result = result * PRIME + Arrays.hashCode(payload)
            val `$keyRequestDataProvider`: Any? = keyRequestDataProvider
            result = result * PRIME + (`$keyRequestDataProvider`?.hashCode() ?: 43)
            val `$serviceTokenCryptoContexts`: Any? = serviceTokenCryptoContexts
            result = result * PRIME + (`$serviceTokenCryptoContexts`?.hashCode() ?: 43)
            return result
        }

        /**
         * Prints through the accessors, so encrypted and integrity show their resolved defaults
         * rather than null.
         */
        override fun toString(): String {
            return ("ClientRequestMessageContext(encrypted=" + ServerError() + ", integrityProtected="
                    + Request() + ", nonReplayable=" + sendPriority()
                    + ", sendEntityauthdataWithMasterToken=" + valueOf() + ", restrictEntityauthdataWithMasterTokenToRenewal=" + values()
                    + ", remoteEntityIdentity=" + ParseError() + ", debugContext=" + send() + ", userId=" + VolleyError()
                    + ", userAuthData=" + userAuthData + ", payload=" + Arrays.toString(payload)
                    + ", keyRequestDataProvider=" + keyRequestDataProvider + ", serviceTokenCryptoContexts=" + AuthFailureError()
                    + ")")
        }

        /**
         * The only way outside code can reach the builder, since both constructors are restricted.
         */
        companion object {
            @JvmStatic
            fun builder(): Builder {
                return Builder()
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(
            MslCryptoException::class,
            MslEntityAuthException::class,
            EsnMigrationFailedNoNetworkException::class,
            KeyRequestFailedException::class,
            RestoreKeyFailedException::class
        )
        /**
         * Declares the checked exceptions that the reflectively built constructor can raise, so
         * Java callers must handle them.
         */
        fun NetworkError(
            resourceLocationType: com.netflix.msl.client.c.`Request$ResourceLocationType`?,
            serverError: com.netflix.msl.client.c.ServerError?
        ): ServerError {
            // Gets a class object from a helper call whose three arguments are computed from
            // ViewConfiguration and Gravity values. It then looks up that class's constructor
            // taking the two given parameter types, invokes it with both arguments unchanged, and
            // casts the result to ServerError.
            return try {
                // The implementing class is resolved at runtime.
                (com.netflix.mediaclient.b.ServerError.AuthFailureError(
                    33 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    39 - Gravity.getAbsoluteGravity(0, 0),
                    (6774 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                ) as Class<*>)
                    .getDeclaredConstructor(
                        com.netflix.msl.client.c.`Request$ResourceLocationType`::class.java,
                        com.netflix.msl.client.c.ServerError::class.java
                    )
                    .newInstance(resourceLocationType, serverError) as ServerError
            } catch (e: Throwable) {
                // Reflective construction wraps a constructor's exception in
                // InvocationTargetException. Rethrowing the cause surfaces the original, such as a
                // KeyRequestFailedException. Errors that have no cause, such as a missing
                // constructor or a failed cast, are rethrown as they are.
                throw e.cause ?: e
            }
        }

    }
}
