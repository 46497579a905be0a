/*
 * Describes, as Apollo compiled selections, the response shape of a query that fetches a login
 * configuration and a list of countries. Leaf lists are built first and nested into parent fields
 * through selections(...), ending in rootSelections, which NetworkError() returns. Each field
 * pairs a response name with a type object; a trailing notNull() marks it non-null, and a field
 * without it may come back null.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.JSONException
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.b.ParseError
import com.netflix.nfgsdk.internal.graphql.data.b.Request
import com.netflix.nfgsdk.internal.graphql.data.b.ServerError
import com.netflix.nfgsdk.internal.graphql.data.b.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.data.b.start

object eventAdded {
  /**
   * siteKey and timeoutMs are non-null only within a recaptchaConfiguration that is present,
   * because that parent field has no notNull().
   */
  private val recaptchaConfigurationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("siteKey", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledField.Builder("timeoutMs", reinitForVppa.NetworkError.ParseError().notNull()).build()
  )

  /**
   * userLoginId and password get separate but identical lists; minLength, maxLength and
   * validationPattern are each nullable, so any of them may be missing from a returned rule.
   */
  private val userLoginIdSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("minLength", reinitForVppa.NetworkError.ParseError()).build(),
      CompiledField.Builder("maxLength", reinitForVppa.NetworkError.ParseError()).build(),
      CompiledField.Builder("validationPattern", Logger.NoConnectionError.NetworkError()).build()
  )

  private val passwordSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("minLength", reinitForVppa.NetworkError.ParseError()).build(),
      CompiledField.Builder("maxLength", reinitForVppa.NetworkError.ParseError()).build(),
      CompiledField.Builder("validationPattern", Logger.NoConnectionError.NetworkError()).build()
  )

  private val customerSupportSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("phoneNumber", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * Object properties initialize top to bottom, so each child list sits above the parent that
   * nests it and is already built when the parent's builder runs.
   */
  private val ngpLoginConfigurationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("flowKey", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledField.Builder("recaptchaConfiguration", NoConnectionError.NetworkError.ParseError()).selections(recaptchaConfigurationSelections).build(),
      CompiledField.Builder("userLoginId", JSONException.JSONException_3.ParseError()).selections(userLoginIdSelections).build(),
      CompiledField.Builder("password", JSONException.JSONException_3.ParseError()).selections(passwordSelections).build(),
      CompiledField.Builder("customerSupport", ServerError.NetworkError.NetworkError()).selections(customerSupportSelections).build()
  )

  private val countryNameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("value", Logger.NoConnectionError.NetworkError()).build()
  )

  private val countrySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("phoneCodePrefix", Logger.NoConnectionError.NetworkError()).build(),
      CompiledField.Builder("code", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledField.Builder("name", start.AuthFailureError.NoConnectionError()).selections(countryNameSelections).build()
  )

  /**
   * notNull().list() wraps in that order, so each country entry is non-null while the countries
   * list itself stays nullable, giving [T!] rather than [T!]!.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpLoginConfiguration", ParseError.ParseError_3.JSONException()).selections(ngpLoginConfigurationSelections).build(),
      CompiledField.Builder("countries", Request.NetworkError.NetworkError().notNull().list()).selections(countrySelections).build()
  )

  @JvmStatic
  fun NetworkError(): List<CompiledSelection> = rootSelections
}
