// Stand-in for the maker's client-logging (CL) library, which can't be had: the logger the
// project's code reports its events, contexts and sessions to. It keeps them in memory (readable
// back through events(), contexts() and openSessions()) and sends nothing anywhere.
package com.netflix.cl

import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sessions are logged when they start and when they end or are cancelled. Every record carries the
 * contexts and the open sessions of the moment it was logged. Only the latest [MAX_RECORDS] records
 * are kept.
 */
object Logger {

    enum class Kind { EVENT, PRIORITY_EVENT, SESSION_STARTED, SESSION_ENDED, SESSION_CANCELLED }

    /**
     * One thing logged: what it was, the event itself, the path of a priority event, the session it
     * is about, and the contexts and open session ids at that moment.
     */
    class LoggedEvent internal constructor(
        val kind: Kind,
        val event: Event,
        val path: String?,
        val sessionId: Long?,
        val contexts: List<CLContext>,
        val openSessionIds: List<Long>,
        val timeMillis: Long,
    ) {
        /** The CL type of the event, for example "AppStateChanged". */
        val type: String get() = event.clTypeName()

        fun toJSONObject(): JSONObject {
            val json = JSONObject()
            json.put("kind", kind.name)
            json.put("type", type)
            json.put("time", timeMillis)
            json.putOpt("path", path)
            json.putOpt("sessionId", sessionId)
            json.put("event", event.toJSONObject())
            json.put("contexts", JSONArray().apply {
                contexts.forEach { put(JSONObject().put("type", it.clTypeName()).put("value", it.toJSONObject())) }
            })
            json.put("openSessionIds", JSONArray(openSessionIds))
            return json
        }

        override fun toString(): String = toJSONObject().toString()
    }

    const val MAX_RECORDS = 1000

    private val lock = Any()
    private val records = ArrayDeque<LoggedEvent>()
    private val contexts = LinkedHashMap<Class<*>, CLContext>()
    private val sessions = LinkedHashMap<Long, Session>()
    private var nextSessionId = 1L

    /**
     * This object itself, for Kotlin callers written as `Logger.INSTANCE.x(...)` (Java callers get
     * the static INSTANCE field).
     */
    @Suppress("unused")
    val INSTANCE: Logger
        get() = this

    /** Logs the event. */
    fun logEvent(event: DiscreteEvent) {
        synchronized(lock) { record(Kind.EVENT, event, null, null) }
    }

    /** Logs the event with the path it is meant for. */
    fun logPriorityEvent(event: DiscreteEvent, path: String) {
        synchronized(lock) { record(Kind.PRIORITY_EVENT, event, path, null) }
    }

    /** Adds the context; it replaces the current context of the same class. */
    fun addContext(context: CLContext) {
        synchronized(lock) {
            contexts.remove(context.javaClass)
            contexts[context.javaClass] = context
        }
    }

    /** Starts the session and returns its id, which also ends or cancels it. */
    fun startSession(session: Session): Long = synchronized(lock) {
        val id = nextSessionId++
        session.sessionId = id
        sessions[id] = session
        record(Kind.SESSION_STARTED, session, null, id)
        id
    }

    /** Ends the open session with this id; an unknown or null id ends nothing. */
    fun endSession(sessionId: Long?) {
        synchronized(lock) {
            val session = sessionId?.let { sessions.remove(it) } ?: return
            record(Kind.SESSION_ENDED, session, null, sessionId)
        }
    }

    /** Ends the session the event is about, logging the event as its end. */
    fun endSession(ended: SessionEnded) {
        synchronized(lock) {
            val sessionId = ended.session.sessionId ?: return
            sessions.remove(sessionId) ?: return
            record(Kind.SESSION_ENDED, ended, null, sessionId)
        }
    }

    /** Drops the open session with this id, logged as cancelled. */
    fun cancelSession(sessionId: Long?) {
        synchronized(lock) {
            val session = sessionId?.let { sessions.remove(it) } ?: return
            record(Kind.SESSION_CANCELLED, session, null, sessionId)
        }
    }

    /** Hands the waiting events on: nothing is sent anywhere here, so nothing waits. */
    fun flush() {
    }

    /** Every record kept, oldest first. */
    fun events(): List<LoggedEvent> = synchronized(lock) { ArrayList(records) }

    /** The current contexts, the most recently added last. */
    fun contexts(): List<CLContext> = synchronized(lock) { ArrayList(contexts.values) }

    /** The sessions started and not yet ended or cancelled, by id. */
    fun openSessions(): Map<Long, Session> = synchronized(lock) { LinkedHashMap(sessions) }

    /** Forgets every record, context and session. */
    fun clear() {
        synchronized(lock) {
            records.clear()
            contexts.clear()
            sessions.clear()
        }
    }

    private fun record(kind: Kind, event: Event, path: String?, sessionId: Long?) {
        val record = LoggedEvent(
            kind,
            event,
            path,
            sessionId,
            ArrayList(contexts.values),
            ArrayList(sessions.keys),
            System.currentTimeMillis(),
        )
        keep(records, record)
    }

    private fun keep(queue: ArrayDeque<LoggedEvent>, record: LoggedEvent) {
        queue.addLast(record)
        while (queue.size > MAX_RECORDS) queue.removeFirst()
    }
}
