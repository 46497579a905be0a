// Stand-in for the maker's client-logging (CL) library, which can't be had: the base of every CL
// model object, which renders its own fields as JSON. Written from the calls in this project.
package com.netflix.cl.model

import java.lang.reflect.Modifier
import org.json.JSONArray
import org.json.JSONObject

/**
 * Renders the fields declared by the CL classes of the object (not those of a subclass outside
 * the library) into a JSON object: enums by name, arrays and collections as JSON arrays, nested
 * CL objects and tracking info by their own JSON, null fields left out.
 */
abstract class JsonSerializable {

    open fun toJSONObject(): JSONObject {
        val json = JSONObject()
        for (cls in clClasses().asReversed()) {
            for (field in cls.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
                field.isAccessible = true
                json.putOpt(field.name, toJsonValue(field.get(this)))
            }
        }
        return json
    }

    /**
     * The name of the CL class this object is (a subclass outside the library reports its CL
     * superclass).
     */
    fun clTypeName(): String = clClasses().firstOrNull()?.simpleName ?: javaClass.simpleName

    private fun clClasses(): List<Class<*>> {
        val classes = ArrayList<Class<*>>()
        var cls: Class<*>? = javaClass
        while (cls != null && cls != JsonSerializable::class.java) {
            if (cls.name.startsWith(CL_PACKAGE)) classes.add(cls)
            cls = cls.superclass
        }
        return classes
    }

    override fun toString(): String = clTypeName() + toJSONObject().toString()

    companion object {
        private const val CL_PACKAGE = "com.netflix.cl."

        /**
         * The JSON form of one value, or null for a null value.
         */
        @JvmStatic
        fun toJsonValue(value: Any?): Any? = when (value) {
            null -> null
            is JSONObject, is JSONArray, is String, is Boolean, is Number -> value
            is JsonSerializable -> value.toJSONObject()
            is TrackingInfo -> value.toJSONObject()
            is Enum<*> -> value.name
            is Array<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it) ?: JSONObject.NULL) } }
            is IntArray -> JSONArray().apply { value.forEach { put(it) } }
            is LongArray -> JSONArray().apply { value.forEach { put(it) } }
            is BooleanArray -> JSONArray().apply { value.forEach { put(it) } }
            is DoubleArray -> JSONArray().apply { value.forEach { put(it) } }
            is Iterable<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it) ?: JSONObject.NULL) } }
            is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> putOpt(k.toString(), toJsonValue(v)) } }
            else -> value.toString()
        }
    }
}
