/*
 * Declares the NGPStat_UnknownStatDefinitionError object type, a member of the union in UserInput;
 * NetworkError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class TimeZone {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_UnknownStatDefinitionError")
    fun NetworkError(): ObjectType = type
  }
}
