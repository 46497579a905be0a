/*
 * Holds one Apollo ObjectType for the GraphQL type NGPStat_ArchivedStatDefinitionError in an
 * unnamed companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class ScreenResolution {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPStat_ArchivedStatDefinitionError",
        )
    fun ParseError(): ObjectType = type
  }
}
