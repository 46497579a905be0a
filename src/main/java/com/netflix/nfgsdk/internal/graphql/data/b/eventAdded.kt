package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class eventAdded {
  companion object JSONException {
    /**
     * The name must match the schema type name exactly, case included.
     */
    private val objectType = ObjectType("Image")

    fun JSONException(): ObjectType = objectType
  }
}
