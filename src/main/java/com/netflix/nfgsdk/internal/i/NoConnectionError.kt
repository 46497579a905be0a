/*
 * Turns a push payload string into the tracking object that TrackingInfo reports, holding up to
 * three id fields: trackingUuid, messageUuid and messageGuid. The constructor does all the work
 * once and stores the result in json, which toJSONObject and toString then only expose.
 */
package com.netflix.nfgsdk.internal.i

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

class NoConnectionError(jsonData: String?) : TrackingInfo {

    private val tag = "pushTrackingInfo"
    private val trackingInfoKey = "trackingInfo"
    private val localTrackingGuidKey = "localTrackingGuid"
    private val messageUuidKey = "messageUuid"
    private val trackingUuidKey = "trackingUuid"
    private val messageGuidKey = "messageGuid"
    private val json: JSONObject

    init {
        json = JSONObject()
        if (jsonData != null) {
            try {
                var payload = JSONObject(jsonData)
                // A localTrackingGuid seeds all three ids with the same value, and later copies
                // from the payload can overwrite any of them.
                if (payload.has(localTrackingGuidKey)) {
                    val localTrackingGuid = payload.optString(localTrackingGuidKey)
                    json.putOpt(trackingUuidKey, localTrackingGuid)
                    json.putOpt(messageUuidKey, localTrackingGuid)
                    json.putOpt(messageGuidKey, localTrackingGuid)
                }
                if (payload.has(trackingInfoKey)) {
                    val trackingInfo = payload.optString(trackingInfoKey)
                    try {
                        // If the nested string parses, ids are read from it instead of the outer
                        // payload; if parsing fails, the outer payload stays in use. Example:
                        // localTrackingGuid "a" with trackingInfo {"messageGuid":"b"} gives
                        // trackingUuid "a", messageUuid "a" and messageGuid "b".
                        payload = JSONObject(trackingInfo)
                    } catch (e: Exception) {
                        Log.ParseError(tag, "can't parse push trackingInfo ")
                    }

                }

                copyField(trackingUuidKey, payload, json)
                copyField(messageUuidKey, payload, json)
                copyField(messageGuidKey, payload, json)
            } catch (e: Exception) {
                // Reached when jsonData is not valid JSON, in which case json stays empty.
                Log.ParseError(tag, "can't parse push payload")
            }

        }
    }

    /**
     * Copies the key as a string only when source has it, so an absent key keeps any value already
     * in target.
     */
    private fun copyField(key: String, source: JSONObject, target: JSONObject) {
        try {
            if (source.has(key)) {
                target.putOpt(key, source.optString(key))
            }
        } catch (e: Exception) {
            Log.ParseError(tag, "can't parse $key")
        }

    }

    /**
     * Returns the same instance held in json, not a copy, so changes made by a caller show in
     * later calls and in toString.
     */
    override fun toJSONObject(): JSONObject {
        return json
    }

    override fun toString(): String {
        return json.toString()
    }
}
