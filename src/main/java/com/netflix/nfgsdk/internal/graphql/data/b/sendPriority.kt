/*
 * Holds the Apollo ObjectType for FeatureUnavailable in the type field of an unnamed companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class sendPriority {
            companion object {
        val type: ObjectType = ObjectType("FeatureUnavailable")
            }

}
