/*
 * Holds the ObjectType descriptor named NGPSignupRequired; both accessors return the one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object Device {
  private val typeValue: ObjectType = ObjectType(
    name = "NGPSignupRequired"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()
}
