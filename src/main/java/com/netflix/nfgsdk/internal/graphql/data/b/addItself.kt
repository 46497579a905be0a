/*
 * Declares the PushDeviceInfoOutput object type as a single companion value, which ParseError
 * returns unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class addItself {
  companion object NetworkError {
    val type: ObjectType = ObjectType("PushDeviceInfoOutput")
    fun ParseError(): ObjectType = type
  }
}
