/*
 * Builds Apollo compiled selections for the registerPushConsent mutation result. The non-null root
 * field takes one structured register argument and selects an infos list, whose items expose a
 * success field.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.addItself
import com.netflix.nfgsdk.internal.graphql.data.b.toJsonArray

// Compiled selections for the push consent registration mutation.
object shouldSample {
    private val success: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "success",
        type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
      )
        .build()
    )

    /**
     * There is no outer notNull here, so infos itself may come back null.
     */
    private val infos: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "infos",
        type = addItself.NetworkError.ParseError().list()
      )
        .selections(
          success
        )
        .build()
    )

    /**
     * The register argument nests pushDeviceInfo, with osType fixed to "ANDROID" and the other
     * values taken from variables. appVersion fills both appVersion and uiVersion, so a value of
     * 3.2 sends 3.2 for each, and pushDeviceToken fills deviceToken.
     */
    val registerPushConsent: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "registerPushConsent",
        type = toJsonArray.ParseError.ParseError().notNull()
      )
        .arguments(
          listOf(
CompiledArgument(name = "register", value = mapOf("pushDeviceInfo" to mapOf("deviceToken" to CompiledVariable("pushDeviceToken"), "osType" to "ANDROID", "appVersion" to CompiledVariable("appVersion"), "uiVersion" to CompiledVariable("appVersion"))))        )
        )
        .selections(
          infos
        )
        .build()
    )
}
