// Stand-in for the maker's client-logging (CL) library: builds the CL form of an error.
package com.netflix.cl.util

import com.netflix.cl.model.Data
import org.json.JSONArray
import org.json.JSONObject

object ExtCLUtils {

    /**
     * The error as CL data: {"name", "message", "exceptionType", "exceptionMessage", "stack"}, the
     * last three from the throwable when there is one.
     */
    @JvmStatic
    fun toError(name: String, message: String?, throwable: Throwable?): Data {
        val json = JSONObject()
        json.put("name", name)
        json.putOpt("message", message)
        if (throwable != null) {
            json.put("exceptionType", throwable.javaClass.name)
            json.putOpt("exceptionMessage", throwable.message)
            val stack = JSONArray()
            throwable.stackTrace.forEach { stack.put(it.toString()) }
            json.put("stack", stack)
        }
        return Data(json)
    }
}
