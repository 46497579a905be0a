/*
 * Builds the NGPAchievement_UnlockOutcome union from three descriptors, and the middle one comes
 * from a call on getAllSnapshotsToSend's nested NoConnectionError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

@Suppress("unused")
class alertSender {
  companion object {
    val type: UnionType = UnionType("NGPAchievement_UnlockOutcome", setEventSender.type, getAllSnapshotsToSend.NoConnectionError.NetworkError(), dumpEvent.type)
  }
}
