/*
 * Holds one Apollo ObjectType for the NGPAchievement_Definition schema type, built once when the
 * companion object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

/**
 * A definition of an achievement
 */
class dumpSession {
  companion object JSONException {
    private val objectType = ObjectType("NGPAchievement_Definition")

    fun AuthFailureError(): ObjectType = objectType
  }
}
