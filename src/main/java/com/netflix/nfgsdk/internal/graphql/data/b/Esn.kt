/*
 * Carries an optional androidParams value whose default, Optional.Absent, makes Apollo leave the
 * field out when serializing rather than send null.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

data class Esn(
    val androidParams: Optional<addPendingContexts?> = Optional.Absent
) {
    override fun toString(): String = "NGPSdkConfigParams(androidParams=${androidParams})"

    fun ParseError(): Optional<addPendingContexts?> = androidParams
}
