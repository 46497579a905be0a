// Stand-in for the maker's client-logging (CL) library: the base of the events a game reports
// from inside play. Subclasses add their fields to toJSONObject(); addContextType names the
// event's type.
package com.netflix.cl.model.event.discrete.game.inGame

import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.DiscreteEvent
import org.json.JSONObject

open class InGameEventBase(
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
    val gameId: String?,
    val gameVersion: String?,
    val data: JSONObject?,
) : DiscreteEvent() {

    private val contextTypes = ArrayList<String>()

    fun addContextType(type: String) {
        contextTypes.add(type)
    }
}
