// Stand-in for the maker's client-logging (CL) library: tracking data an event carries.
package com.netflix.cl.model

import org.json.JSONObject

interface TrackingInfo {
    fun toJSONObject(): JSONObject
}
