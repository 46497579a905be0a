// Stand-in for the maker's client-logging (CL) library: actions, sessions for something the user
// does, and the event that ends one as failed.
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

/** The base of every action. */
abstract class Action : Session()

/** The user edits a profile's settings. */
class EditProfile(
    val view: AppView?,
    val profileGuid: String?,
    val trackingInfo: TrackingInfo?,
    val profileSettings: ProfileSettings?,
    val previousSettings: ProfileSettings?,
    val errorCode: String?,
) : Action()

/** The user's input of the given kind is being validated. */
class ValidateInput(
    val view: AppView?,
    val inputKind: InputKind?,
    val input: String?,
    val trackingInfo: TrackingInfo?,
    val errorCode: String?,
) : Action()

/** The action ended as failed, with an error code. */
class ActionFailed(action: Action, val errorCode: String?) : SessionEnded(action)
