/*
 * Defines the Apollo UnionType NGPAchievement_MarkAsReadOutcome from three member types, each
 * supplied by a sibling class's companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class reportOnStartSession {
            companion object {
        val type: UnionType = UnionType("NGPAchievement_MarkAsReadOutcome", cancelSession.type, getAllSnapshotsToSend.NoConnectionError.NetworkError(), handleExclusiveSession.NoConnectionError.NetworkError())
            }

}
