/*
 * Holds one Apollo ObjectType for the GraphQL type NGPLeaderboard_Entry, kept in the companion of
 * the nested NetflixAppPlatformImpl class.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NetflixAppPlatform {
  class NetflixAppPlatformImpl {
    companion object ParseError {
      val type: ObjectType = ObjectType(
          name = "NGPLeaderboard_Entry",
          )
      fun JSONException(): ObjectType = type
    }
  }
}
