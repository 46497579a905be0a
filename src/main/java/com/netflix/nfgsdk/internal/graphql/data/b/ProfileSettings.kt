/*
 * Describes the GraphQL object type NGPProgress_SnapshotChecksumError, which implements only the
 * interface given by EventSender.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class ProfileSettings {
  companion object JSONException {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_SnapshotChecksumError",
        implements = listOf(EventSender.type)
        )
    fun NetworkError(): ObjectType = type
  }
}
