/*
 * Declares the union UPISetHandleOutcome with four possible member types, taken from
 * AchievementEvent, LocalNotificationScheduled, PushNotificationAcknowledged and Presented.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class LoggerInitialized {
    companion object {
        val type: UnionType = UnionType("UPISetHandleOutcome",
              AchievementEvent.type(), LocalNotificationScheduled.type,
              PushNotificationAcknowledged.type, Presented.type)
    }
}
