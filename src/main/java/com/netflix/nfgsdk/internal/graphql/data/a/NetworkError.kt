/*
 * Describes the ngpAchievements result, a field with no arguments whose type is a non-null list of
 * non-null items. Each item is dispatched by __typename, so the shared achievement fragment
 * selection applies only to NGPAchievement objects. achievementFields is declared before
 * achievements because object properties initialize in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled selection set for the ngpAchievements field.
public object NetworkError {
  private val achievementFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPAchievement",
          possibleTypes = listOf("NGPAchievement")
      ).selections(
          com.netflix.nfgsdk.internal.graphql.data.fragment.a.NoConnectionError.ParseError()
      ).build()
  )

  /**
   * notNull().list().notNull() means neither the list nor any of its elements may be null. Java
   * reaches this list through NetworkError.JSONException().
   */
  @get:JvmStatic
  @get:JvmName("JSONException")
  public val achievements: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpAchievements",
          type = com.netflix.nfgsdk.internal.graphql.data.b.dumpExlusiveSessions.AuthFailureError.JSONException().notNull().list().notNull()
      ).selections(
        achievementFields
      ).build()
  )
}
