/*
 * Holds the ObjectType descriptor named NGPAndroidSdkConfig; type and nestedType return the same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

object Values {
  private val typeValue: ObjectType = ObjectType(
    name = "NGPAndroidSdkConfig"
  )

  fun type(): ObjectType = typeValue

  fun nestedType(): ObjectType = type()
}
