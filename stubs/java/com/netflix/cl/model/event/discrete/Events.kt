// Stand-in for the maker's client-logging (CL) library: discrete events (one-off events, as
// opposed to sessions) of com.netflix.cl.model.event.discrete.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.Event
import org.json.JSONObject

/** The base of every event that happens once. */
abstract class DiscreteEvent : Event()

/** The app is alive and in the foreground. */
class AppHeartbeat : DiscreteEvent()

/** Free-form data for debugging. */
class DebugEvent(val data: JSONObject) : DiscreteEvent()

/** An exception the app handled (or not); error is its JSON text. */
class ExceptionOccurred(val fatal: Boolean, val error: String) : DiscreteEvent()

/** A view was shown. */
class Presented(val view: AppView, val modal: Boolean, val trackingInfo: TrackingInfo?) : DiscreteEvent()

/** A local notification was scheduled. */
class LocalNotificationScheduled(
    val payload: JSONObject?,
    val duration: Long,
    val timestamp: Long,
    val trackingInfo: TrackingInfo?,
) : DiscreteEvent()

class PushNotificationReceived(val delay: Long, val timestamp: Long, val trackingInfo: TrackingInfo?) : DiscreteEvent()

class PushNotificationPresented(val timestamp: Long, val trackingInfo: TrackingInfo?) : DiscreteEvent()

class PushNotificationAcknowledged(val timestamp: Long, val trackingInfo: TrackingInfo?) : DiscreteEvent()

class PushNotificationDismissed(val timestamp: Long, val trackingInfo: TrackingInfo?) : DiscreteEvent()
