/*
 * Declares the NGPStat_SubmitStatValueSuccess object type, a member of the union in UserInput;
 * NoConnectionError returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class UiLocale {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_SubmitStatValueSuccess")
    fun NoConnectionError(): ObjectType = type
  }
}
