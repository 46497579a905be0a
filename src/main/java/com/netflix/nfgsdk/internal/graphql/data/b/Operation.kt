/*
 * Holds one Apollo ObjectType for the GraphQL type SSOTokenRenewed, which RemovedContext lists as
 * a member of a union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Operation {
  companion object JSONException {
    val type: ObjectType = ObjectType(
        name = "SSOTokenRenewed",
        )
    fun AuthFailureError(): ObjectType = type
  }
}
