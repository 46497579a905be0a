/*
 * Holds the Apollo InterfaceType for AlertDialogAction in the type field of an unnamed companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class values {
            companion object {
        val type: InterfaceType = InterfaceType("AlertDialogAction")
            }

}
