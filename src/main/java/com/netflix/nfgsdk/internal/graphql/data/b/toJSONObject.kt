/*
 * Defines the Apollo UnionType NGPProgress_SaveSlotOutcome over seven member types taken from
 * sibling companions, and JSONException() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class toJSONObject {
            companion object JSONException {
        val type: UnionType = UnionType("NGPProgress_SaveSlotOutcome", addJsonSerializerToJson.type, InputKind.type, JsonSerializer.type, Exclusive.type, ProfileSettings.type, LoggingSchema.type, MaturityLevel.type)
        fun JSONException(): UnionType = type
            }

}
