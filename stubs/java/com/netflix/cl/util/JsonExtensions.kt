// Stand-in for the maker's client-logging (CL) library: helpers that add a named value to a JSON
// object in its JSON form. A null value adds nothing; each returns the object.
package com.netflix.cl.util

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.addJsonToJson(name: String, value: JSONObject?): JSONObject = putOpt(name, value)

fun JSONObject.addJsonArrayToJson(name: String, value: JSONArray?): JSONObject = putOpt(name, value)

fun JSONObject.addIntArrayToJson(name: String, value: IntArray?): JSONObject =
    putOpt(name, value?.let { array -> JSONArray().apply { array.forEach { put(it) } } })

fun JSONObject.addLongArrayToJson(name: String, value: LongArray?): JSONObject =
    putOpt(name, value?.let { array -> JSONArray().apply { array.forEach { put(it) } } })

fun JSONObject.addBooleanArrayToJson(name: String, value: BooleanArray?): JSONObject =
    putOpt(name, value?.let { array -> JSONArray().apply { array.forEach { put(it) } } })

fun JSONObject.addStringArrayToJson(name: String, value: Array<String>?): JSONObject =
    putOpt(name, value?.let { array -> JSONArray().apply { array.forEach { put(it) } } })

/** Enum constants are added by name. */
fun JSONObject.addEnumArrayToJson(name: String, value: Array<out Enum<*>>?): JSONObject =
    putOpt(name, value?.let { array -> JSONArray().apply { array.forEach { put(it.name) } } })

/** Strings, numbers, booleans and JSON values are added as they are, anything else as its text. */
fun JSONObject.addObjectToJson(name: String, value: Any?): JSONObject = putOpt(
    name,
    when (value) {
        null, is String, is Number, is Boolean, is JSONObject, is JSONArray -> value
        is Enum<*> -> value.name
        else -> value.toString()
    }
)
