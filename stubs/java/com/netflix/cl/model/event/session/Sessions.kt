// Stand-in for the maker's client-logging (CL) library: sessions, events that last from
// Logger.startSession to Logger.endSession (or cancelSession), and the events that end one with
// a failure.
package com.netflix.cl.model.event.session

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.session.action.ValidateInput

/** The base of every session; sessionId is set by Logger.startSession. */
abstract class Session : Event() {
    @Volatile
    var sessionId: Long? = null
        internal set
}

/** An event that ends the given session (Logger.endSession). */
abstract class SessionEnded(val session: Session) : Event()

/** The user is on the given view. */
class NavigationLevel(val view: AppView, val trackingInfo: TrackingInfo?) : Session()

/** The given profile is the active one. */
class ProfileGuid(val profileGuid: String) : Session()

/** An input validation ended with its input rejected. */
class ValidateInputRejected(validateInput: ValidateInput, val errorCode: String?) : SessionEnded(validateInput)
