package com.netflix.android.api.msg

/**
 * Lets the game pass on its push token, its notification events and the deep links it receives.
 */
interface NetflixMessaging {

    fun onPushToken(pushDeviceToken: String)

    fun onMessagingEvent(eventType: MessagingEventType, jsonData: String)

    fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean)

    enum class MessagingEventType {
        PushNotificationReceived,
        PushNotificationPresented,
        PushNotificationAcknowledged,
        PushNotificationDismissed,
        PushNotificationIgnored,
        LocalNotificationScheduled,
    }
}
