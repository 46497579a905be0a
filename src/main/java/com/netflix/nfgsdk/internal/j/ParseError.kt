/*
 * Wraps in-game events as InGameEventBase instances whose JSON carries the event's own fields on
 * top of the base payload. Events enter through fromEvent, which hands Custom events to fromJson
 * and reads the public get-methods of any other event class into a JSONObject, or directly through
 * fromJson, which parses a raw JSON string. Both paths reject payloads over 8000 bytes, then build
 * the instance and tag it with a context type through withContextType. putField is the shared
 * writer that picks a typed helper for each value, both while fields are collected and again when
 * toJSONObject merges them into the base object.
 */
package com.netflix.nfgsdk.internal.j

import android.graphics.Color
import android.os.SystemClock
import android.view.ViewConfiguration
import com.b.d.Request.ResourceLocationType
import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase
import com.netflix.cl.util.addBooleanArrayToJson
import com.netflix.cl.util.addEnumArrayToJson
import com.netflix.cl.util.addIntArrayToJson
import com.netflix.cl.util.addJsonArrayToJson
import com.netflix.cl.util.addJsonToJson
import com.netflix.cl.util.addLongArrayToJson
import com.netflix.cl.util.addObjectToJson
import com.netflix.cl.util.addStringArrayToJson
import com.netflix.games.events.Custom
import com.netflix.games.events.InGameEvent
import com.netflix.mediaclient.Log
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Internal convenience class for wrapping InGame events as CL's InGameEventBase.
 */

class ParseError(name: String, private val fields: JSONObject, gpSessionId: String?) : InGameEventBase(
    null,
    gpSessionId,
    null,
    null,
    null
) {

    /**
     * The stored fields are sent through putField again at serialization time, so every value is
     * written with the same type rules that were used when it was collected.
     */
    override fun toJSONObject(): JSONObject {
        val jsonObject = super.toJSONObject()
        for (key in fields.keys()) {
            val field = fields[key]
            putField(jsonObject, key, field)
        }
        return jsonObject
    }

    companion object {
        // Shift applied when decoding obfuscated string literals.
        private const val KEY_SHIFT = 21

        @JvmStatic
        fun fromEvent(inGameEvent: InGameEvent, gpSessionId: String?): ParseError {
            // Custom events already hold their payload as a JSON string, so they skip reflection
            // and rely on fromJson for the size check and the fallback when parsing fails.
            if (inGameEvent is Custom) {
                return fromJson(
                    clTypeName = inGameEvent.name,
                    eventDataJson = inGameEvent.data,
                    gpSessionId = gpSessionId
                )
            }
            val data = collectFields(inGameEvent)
            val dataString = data.toString()
            val dataBytes = dataString.toByteArray()
            // The limit applies to the UTF-8 bytes of the serialized collected fields. A payload
            // of exactly 8000 bytes passes and 8001 bytes throws.
            if ((dataBytes.size) > 8000) {
                throw IllegalArgumentException(
                    "The event data for event ${inGameEvent.name}" +
                            " provided exceeds the maximum byte limit of 8000"
                )
            }
            // The context type here is always the event's name, because failures during collection
            // are only logged and never mark the event as failed.
            return ParseError(
                name = inGameEvent.name,
                fields = data,
                gpSessionId = gpSessionId
            ).withContextType(inGameEvent.name)
        }

        /**
         * Create an in game event JSONObject.
         */
        private fun collectFields(inGameEvent: InGameEvent): JSONObject {
            val map = JSONObject()
            val clazz = inGameEvent.javaClass
            // Class.methods returns only public methods. The declaringClass check keeps only
            // getters declared by the event's exact runtime class, so inherited ones such as
            // getClass are skipped.
            val getterMethods = clazz.methods.asSequence()
                .filter { method -> (method.name.startsWith("get")) && (method.declaringClass == inGameEvent.javaClass) }
            for (method in getterMethods) {
                // A getter that throws is logged and leaves value null, so only that field is
                // dropped and the rest of the event is still collected.
                var value: Any? = null
                try {
                    value = method.invoke(inGameEvent)
                } catch (ex: Exception) {
                    Log.JSONException(
                        "nf_GenericInGameEvent",
                        "Failed to retrieve event variable from class ${clazz.name}, method ${method.name}"
                    )
                }
                // Null results are left out of the map entirely rather than written as JSON null.
                if (value != null) {
                    try {
                        // The key is the method name without "get", with its first letter
                        // lowercased. For example, getPlayerScore becomes playerScore.
                        val key =
                            method.name.substring(3, 4).lowercase(Locale.ROOT) + method.name.substring(
                                4
                            )
                        putField(map, key, value)
                    } catch (ex: Exception) {
                        Log.JSONException(
                            "nf_GenericInGameEvent",
                            "Failed to retrieve event variable from class ${clazz.name}, method ${method.name}"
                        )
                    }
                }
            }
            return map
        }

        /**
         * The runtime type of field selects the writer. JSONObject and JSONArray are checked
         * first, so they are never treated as a Map or a List.
         */
        private fun putField(data: JSONObject, name: String, field: Any) {
            when (field) {
                is JSONObject -> data.addJsonToJson(name, field)
                is JSONArray -> data.addJsonArrayToJson(name, field)
                is List<*> -> {
                    // An empty list writes nothing, so its key does not appear in the output.
                    if (field.isNotEmpty()) {
                        // The first element alone decides the writer for the whole list. For
                        // example, listOf(1, 2) goes to addIntArrayToJson. Element types not
                        // listed, such as Float, go to JSONArray's collection constructor.
                        when (field[0]) {
                            is Int -> data.addIntArrayToJson(name, (field as List<Int>).toIntArray())
                            is Boolean -> data.addBooleanArrayToJson(
                                name,
                                (field as List<Boolean>).toBooleanArray()
                            )
                            is Double -> data.addJsonArrayToJson(
                                name,
                                JSONArray(field.map { it as Double }.toDoubleArray())
                            )
                            is Long -> data.addLongArrayToJson(
                                name,
                                (field as List<Long>).toLongArray()
                            )
                            is String -> data.addStringArrayToJson(
                                name,
                                field.map { it.toString() }.toTypedArray()
                            )
                            is Enum<*> -> data.addEnumArrayToJson(
                                name,
                                field.map { it as Enum<*> }.toTypedArray()
                            )
                            else -> data.addJsonArrayToJson(name, JSONArray(field))
                        }
                    }
                }
                is Map<*, *> -> data.putMap(name, field as Map<String, *>)
                else -> data.addObjectToJson(name, field)
            }
        }

        /**
         * Builds a nested JSONObject by sending each entry through putField, so maps nested inside
         * maps are handled recursively to any depth.
         */
        private fun JSONObject.putMap(name: String, field: Map<String, *>) {
            val map = JSONObject()
            for (key in field.keys) {
                val entry = field[key]
                // An entry that throws JSONException is logged and dropped on its own, and the
                // remaining entries are still written.
                try {
                    putField(map, key, entry!!)
                } catch (e: JSONException) {
                    Log.JSONException("nf_GenericInGameEvent", "Failed to add map entry $key - $entry")
                }
            }
            // An empty map writes no key, which matches the rule for empty lists. A non-empty map
            // whose entries all failed still writes an empty object.
            if (field.isNotEmpty()) {
                try {
                    putField(this, name, map)
                } catch (e: JSONException) {
                    Log.JSONException("nf_GenericInGameEvent", "Failed to add fields object: $map")
                }
            }
        }

        @JvmStatic
        fun fromJson(clTypeName: String, eventDataJson: String, gpSessionId: String?): ParseError {
            val dataBytes = eventDataJson.toByteArray()
            // The size is measured on the raw input string before parsing, so whitespace and
            // formatting count toward the 8000 bytes.
            if ((dataBytes.size) > 8000) {
                throw IllegalArgumentException(
                    "The event data for event ${clTypeName}" +
                            " provided exceeds the maximum byte limit of 8000"
                )
            }
            // parseFields does not throw on malformed JSON. It returns either the parsed object or
            // a replacement object, together with a success flag.
            val (data, success) = parseFields(clTypeName, eventDataJson)
            return ParseError(
                name = clTypeName,
                fields = data,
                gpSessionId = gpSessionId
            ).run {
                // A successful parse is tagged with the event's own name, and a failed one with
                // "ExceptionOccurred" so the error payload can be told apart.
                if (success) withContextType(clTypeName) else withContextType("ExceptionOccurred")
            }
        }

        /**
         * apply returns the same instance, so the tag can be chained onto construction in both
         * factories.
         */
        private fun ParseError.withContextType(typeName: String) = apply {
            addContextType(typeName)
        }

        private fun parseFields(
            clTypeName: String,
            eventDataJson: String,
        ): Pair<JSONObject, Boolean> = try {
            JSONObject(eventDataJson) to true
        } catch (ex: JSONException) {
            val error = "Error parsing event json for type $clTypeName"
            Log.ParseError("nf_GenericInGameEvent", error, ex)
            // On a parse failure the fields are replaced by a single entry whose value is the
            // error text followed by the exception message. Its key is built by decodeString.
            val map: MutableMap<String, String> = HashMap()
            map[decodeString(
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 5,
                "\u0004\u0001\u0004\u0004\ufff7",
                true,
                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 130,
                5 - Color.alpha(0)
            ).intern()] = error + ex.message
            JSONObject(map) to false
        }

        /**
         * Decodes an obfuscated string literal: shifts each char, rotates the result and
         * optionally reverses it.
         */
        private fun decodeString(rotation: Int, encoded: String, reverse: Boolean, offset: Int, length: Int): String {
            // Each output char is the input char plus offset minus KEY_SHIFT. If rotation is
            // positive, the array is then rotated left by that many places; for example, with
            // length 5 and rotation 2, ABCDE becomes CDEAB. Finally the array is reversed if
            // requested. length must not exceed encoded's length, and rotation must not exceed
            // length, or the indexing and arraycopy calls throw.
            val chars = encoded.toCharArray()
            // The loop index and temporaries are fields reached through the ResourceLocationType
            // type rather than through locals, so this lock keeps concurrent calls from
            // overwriting each other's index midway.
            return synchronized(ResourceLocationType.AuthFailureError) {
                var result = CharArray(length)
                ResourceLocationType.NetworkError = 0
                while (ResourceLocationType.NetworkError < length) {
                    ResourceLocationType.JSONException = chars[ResourceLocationType.NetworkError]
                    result[ResourceLocationType.NetworkError] = ResourceLocationType.JSONException + offset
                    result[ResourceLocationType.NetworkError] = result[ResourceLocationType.NetworkError] - KEY_SHIFT
                    ResourceLocationType.NetworkError++
                }
                if (rotation > 0) {
                    ResourceLocationType.NoConnectionError = rotation
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    // The first rotation chars of the copy move to the tail of result.
                    System.arraycopy(
                        copy, 0, result, length - ResourceLocationType.NoConnectionError,
                        ResourceLocationType.NoConnectionError
                    )
                    // The remaining length minus rotation chars move to the front, which completes
                    // the left rotation.
                    System.arraycopy(
                        copy, ResourceLocationType.NoConnectionError, result, 0,
                        length - ResourceLocationType.NoConnectionError
                    )
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    ResourceLocationType.NetworkError = 0
                    while (ResourceLocationType.NetworkError < length) {
                        reversed[ResourceLocationType.NetworkError] =
                            result[length - ResourceLocationType.NetworkError - 1]
                        ResourceLocationType.NetworkError++
                    }
                    result = reversed
                }
                // The result is built from the final array, which is either the rotated array or
                // its reversed copy.
                String(result)
            }
        }
    }
}
