// Stand-in for the maker's client-logging (CL) library: a free-form JSON payload.
package com.netflix.cl.model

import org.json.JSONObject

class Data(private val json: JSONObject) : JsonSerializable() {
    override fun toJSONObject(): JSONObject = JSONObject(json.toString())
}
