/*
 * Holds the ObjectType descriptor named UPIConfiguration; both accessors return the same instance,
 * built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object AppHeartbeat {
  private val typeValue: ObjectType = ObjectType(
    name = "UPIConfiguration"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()
}
