package com.netflix.nfgsdk.internal.b

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.Log
import org.json.JSONObject

/**
 * Writes events to the event log content provider of the host app.
 */
object EventSink {

    /**
     * Writes an event log.
     *
     * @param name Name of event
     * @param data JSONObject data about the event
     */
    fun logEvent(context: Context, name: String, data: JSONObject?) {
        // Any failure, such as no provider registered for the authority, is only logged, so event
        // logging never throws to the caller.
        try {
            Log.JSONException(TAG, "EventSink logEvent($name, $data)")
            val authority = "${context.packageName}.provider"
            (Uri.parse("content://$authority/eventlog")).let { uri ->
                ContentValues().apply {
                    put("eventName", name)
                    // A null data argument stores a null eventData value.
                    put("eventData", data?.toString())
                }.let { values ->
                    context.contentResolver.insert(uri, values)
                }
            }
        } catch (e: Exception) {
            Log.JSONException(TAG, "EventSink logEvent($name, $data) failed with $e")
        }
    }

    private const val TAG = "nf_EventSink"
}
