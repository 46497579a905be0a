/*
 * Measures play time for a game session and reports it to Logger under one event path as start,
 * stop and heartbeat events. Time is kept as closed segments summed in accumulated, plus the
 * running segment since segmentStart, which is zero while stopped. Session ids come from a
 * ParseError holder that stop pauses and start resumes, and that holder drops its id after five
 * minutes paused. reset wipes both the timing and the id. The companion also converts org.json
 * trees to maps.
 */
package com.netflix.msl.client.f

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.msl.client.JSONException

class NetworkError {

    private var segmentStart = 0L
    private var accumulated = 0L

    private val logTag = "nf_game_play"
    private val eventPath = "games/lifecycleevents"

    private val session = com.netflix.msl.client.a.ParseError()

    fun start() {
        // The id before the pause is cleared: null once a pause was long enough to drop it. After
        // the clear, the read below keeps the current id or creates one, never drops it.
        val previousSession = session.currentId()
        session.resume()
        segmentStart = com.netflix.mediaclient.service.user.NetworkError.now()

        val currentSession = session.currentId()
        val reset = removeExclusiveContext.NetworkError(previousSession, currentSession)

        // The total from earlier segments is kept across the restart only when this check on the
        // old and new ids passes. Otherwise accumulated is zeroed and timing starts over.
        if (!reset) {
            accumulated = 0L
        }
        GameplayStart(currentSession).let {
            Logger.logPriorityEvent(it, eventPath)
        }

        Log.JSONException(logTag,
            "start - sessionId: $currentSession, duration: ${accumulated + if (segmentStart > 0L) com.netflix.mediaclient.service.user.NetworkError.now() - segmentStart else 0L}")
    }

    fun stop() {
        val currentSession = session.currentId()

        Log.JSONException(logTag,
            "stop -  sessionId: $currentSession, duration: ${accumulated + if (segmentStart > 0L) com.netflix.mediaclient.service.user.NetworkError.now() - segmentStart else 0L}")
        session.pause()

        // The stop event reports the total including the running segment before that segment is
        // folded in. For example, accumulated 30000 and a segment begun 10000 ms ago report 40000.
        // Then accumulated becomes 40000 and segmentStart returns to zero, so a second stop adds
        // nothing.
        GameplayStop(accumulated + if (segmentStart > 0L) com.netflix.mediaclient.service.user.NetworkError.now() - segmentStart else 0L,
            currentSession).let {
            Logger.logPriorityEvent(it, eventPath)
        }
        accumulated += if (segmentStart > 0L) com.netflix.mediaclient.service.user.NetworkError.now() - segmentStart else 0L
        segmentStart = 0L
    }

    fun heartbeat() {
        val duration = accumulated + if (segmentStart > 0L) com.netflix.mediaclient.service.user.NetworkError.now() - segmentStart else 0L
        val currentSession = session.currentId()
        // A heartbeat is sent only with positive time and a live id. After a pause of five minutes
        // or more the id reads null, so the heartbeat is skipped.
        if (duration > 0 && currentSession != null) {
            GameHeartbeat(duration, currentSession).let {
                Logger.logPriorityEvent(it, eventPath)
            }
            Log.JSONException(logTag, "heartbeat - sessionId: $currentSession, duration: $duration")
        } else {
            Log.JSONException(logTag, "heartbeat - skip - sessionId: $currentSession, duration: $duration")
        }
    }

    fun sessionId(): String? {
        return session.currentId()
    }

    fun reset(hint: String?) {
        Log.JSONException(logTag, "resetting session: $hint")
        segmentStart = 0L
        accumulated = 0L
        session.clear()
    }

    companion object {
        @JvmStatic
        fun NetworkError(channel: JSONException.ParseError?) {
            channel ?: throw IllegalStateException("MSL channel and URL not known! This should NOT happen!")
            val url = channel.JSONException ?: throw IllegalStateException("MSL URL not known! This should NOT happen!")
            url.NoConnectionError()
        }

        @JvmStatic
        @Throws(org.json.JSONException::class)
        fun NetworkError(json: org.json.JSONObject): Map<String, Any?> {
            val map = HashMap<String, Any?>()
            json.keys().forEach { name ->
                map[name] = unwrap(json.get(name))
            }
            return map
        }

        private fun unwrap(value: Any?): Any? {
            return when {
                value === org.json.JSONObject.NULL -> null
                value is org.json.JSONObject -> NetworkError(value)
                value is org.json.JSONArray -> toList(value)
                else -> value
            }
        }

        private fun toList(array: org.json.JSONArray): List<Any?> {
            val list = mutableListOf<Any?>()
            for (i in 0 until array.length()) {
                list.add(unwrap(array.get(i)))
            }
            return list
        }
    }
}
