/*
 * Holds an InterfaceType descriptor, not an object type, named UPIHandleError; both accessors
 * return that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

object DiscreteEvent {
  private val typeValue: InterfaceType = InterfaceType(
    name = "UPIHandleError"
  )

  fun type(): InterfaceType = typeValue

  fun nestedType(): InterfaceType = type()
}
