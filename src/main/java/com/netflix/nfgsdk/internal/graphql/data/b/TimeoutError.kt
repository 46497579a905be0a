/*
 * Declares the Apollo ObjectType for FeatureConfigurationUnavailable, held once in the companion
 * with no accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class TimeoutError {
  companion object {
    val type: ObjectType = ObjectType("FeatureConfigurationUnavailable")
  }
}
