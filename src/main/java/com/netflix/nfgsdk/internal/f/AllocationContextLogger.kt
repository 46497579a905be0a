package com.netflix.nfgsdk.internal.f

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.JSONException
import org.json.JSONObject

/**
 * associate keeps the last value for a repeated key, so duplicate allocation keys collapse to one
 * entry.
 */
internal object AllocationContextLogger {
    /**
     * Logs the test allocations from the provided list into context.
     *
     * @param allocations A list of test allocations to log.
     */
    fun logAllocations(allocations: List<JSONException.AuthFailureError>) {
        // Convert the list of allocations into a key-value pair for easier logging
        val allocationMap = allocations.associate {
            "${it.NetworkError()}" to it.ParseError()
        }
        // Create the JSON object to represent the allocations and log it to context
        val allocationsJSON = JSONObject(allocationMap)
        val context = TestAllocations(allocationsJSON)
        // An empty list still adds a context, holding an empty JSON object.
        Logger.addContext(context)
    }
}
