// Stand-in for the maker's client-logging (CL) library: contexts, the state that stays attached
// to every event logged after it is added (one current value per context class).
package com.netflix.cl.model.context

import com.netflix.cl.model.JsonSerializable
import org.json.JSONObject

/** The base of every CL context. */
abstract class CLContext : JsonSerializable()

/** A deep link the app was opened with. */
class DeepLinkInput(val consumed: Boolean, val deepLink: String, val version: Double) : CLContext()

/** The id a deep link shares with the app that sent it. */
class DeepLinkSharedContext(val sharedUuid: String) : CLContext()

/** The test cells the player is allocated to. */
class TestAllocations(val allocations: JSONObject) : CLContext()
