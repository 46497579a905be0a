/*
 * Holds the schema interface ErrorOutcome, which several error object types list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class EventSender {
    companion object {
        val type: InterfaceType = InterfaceType(name = "ErrorOutcome")
    }
}
