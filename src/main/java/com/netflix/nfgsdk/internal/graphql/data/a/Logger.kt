/*
 * Describes the result of ngpCheckAccess, called with three variables, as a tree of private
 * selection lists that resolve polymorphic results by __typename. An NGPAccess result carries an
 * optional renewed token and mandatory limits. Those limits are either NGPLimits with an ngpToken
 * or NGPLimitsExceededError with a reason and localized text. An NGPAccessDeniedError carries an
 * action and localized text. Lists are declared leaves first, since object properties initialize
 * in declaration order, and each is embedded by exactly one parent.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.`Logger$State`
import com.netflix.nfgsdk.internal.graphql.data.b.`Platform$LocalLogger`
import com.netflix.nfgsdk.internal.graphql.data.b.logHandledException
import com.netflix.nfgsdk.internal.graphql.data.b.reInit

// Compiled selection set for the ngpCheckAccess field.
public object Logger {
  /**
   * Read under renewedAccessToken; token is non-null whenever the renewed token object itself is
   * present.
   */
  private val tokenField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "token",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build()
  )

  /**
   * Read only on the NGPLimits branch of limitsFragments.
   */
  private val ngpTokenField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpToken",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build()
  )

  /**
   * value is nullable, so a localizedString object can be present without text. This list is
   * separate from accessValueField although the two select the same field.
   */
  private val valueField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError()
      ).build()
  )

  /**
   * Read only when limits resolves to NGPLimitsExceededError; both reason and localizedString may
   * be null.
   */
  private val reasonAndLocalized: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "reason",
          type = reInit.NoConnectionError.NoConnectionError()
      ).build(),
      CompiledField.Builder(
          name = "localizedString",
          type = logHandledException.NoConnectionError.NetworkError()
      )
      .selections(
        valueField
      )
      .build()
  )

  /**
   * __typename picks the branch. NGPLimits yields only ngpToken, NGPLimitsExceededError yields
   * only reason and localizedString, and any other typename matches neither fragment.
   */
  private val limitsFragments: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLimits",
          possibleTypes = listOf("NGPLimits")
      ).selections(
          ngpTokenField
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLimitsExceededError",
          possibleTypes = listOf("NGPLimitsExceededError")
      ).selections(
          reasonAndLocalized
      ).build()
  )

  /**
   * renewedAccessToken may be null, but limits carries notNull, so an NGPAccess result always
   * includes a limits outcome to inspect.
   */
  private val sessionFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "renewedAccessToken",
          type = com.netflix.nfgsdk.internal.graphql.data.b.startSession.NetworkError.NoConnectionError()
      )
      .selections(
        tokenField
      )
      .build(),
      CompiledField.Builder(
          name = "limits",
          type = `Platform$LocalLogger`.JSONException.NoConnectionError().notNull()
      ).selections(
        limitsFragments
      ).build()
  )

  private val accessValueField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError()
      ).build()
  )

  /**
   * On a denial, action is non-null while localizedString may be absent.
   */
  private val accessDeniedFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "action",
          type = com.netflix.nfgsdk.internal.graphql.data.b.reportOnDiscreteEvent.JSONException.AuthFailureError().notNull()
      ).build(),
      CompiledField.Builder(
          name = "localizedString",
          type = logHandledException.NoConnectionError.NetworkError()
      )
      .selections(
        accessValueField
      )
      .build()
  )

  /**
   * Top-level discriminator: NGPAccess leads into sessionFields and NGPAccessDeniedError leads
   * into accessDeniedFields.
   */
  private val accessFragments: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPAccess",
          possibleTypes = listOf("NGPAccess")
      ).selections(
          sessionFields
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPAccessDeniedError",
          possibleTypes = listOf("NGPAccessDeniedError")
      ).selections(
          accessDeniedFields
      ).build()
  )

  /**
   * The arguments read the variables gameplaySessionId, gamerAccessToken and ngpToken.
   * ngpPlayToken takes the variable ngpToken, so that name must be supplied. Java reaches this
   * list as Logger.JSONException().
   */
  @get:JvmStatic
  @get:JvmName("JSONException")
  public val checkAccess: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpCheckAccess",
          type = `Logger$State`.AuthFailureError.AuthFailureError()
      ).arguments(listOf(
        CompiledArgument(
          name = "gameplaySessionId",
          value = CompiledVariable("gameplaySessionId")
        ),
        CompiledArgument(
          name = "gamerAccessToken",
          value = CompiledVariable("gamerAccessToken")
        ),
        CompiledArgument(
          name = "ngpPlayToken",
          value = CompiledVariable("ngpToken")
        ))
      ).selections(
        accessFragments
      ).build()
  )
}
