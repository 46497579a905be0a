// Stand-in for the maker's client-logging (CL) library: whether the player is engaged with the
// game (app in the foreground) or not.
package com.netflix.cl.model.context.game

import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.game.EngagementType

class EngagementState(val engagement: EngagementType) : CLContext()
