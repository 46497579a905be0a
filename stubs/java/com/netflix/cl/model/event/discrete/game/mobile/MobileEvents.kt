// Stand-in for the maker's client-logging (CL) library: the events of
// com.netflix.cl.model.event.discrete.game.mobile (achievements, cloud save, sign-in, tampering,
// the Netflix access button). gameSessionId is the current game play session's id.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.cl.model.game.mobile.AppTamperingType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType

class AchievementEventStart(
    val achievements: Array<String>,
    val action: AchievementActionType,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
) : DiscreteEvent()

class AchievementEventEnd(
    val success: Boolean,
    val retryCount: Long,
    val status: String,
    val achievements: Array<String>?,
    val action: AchievementActionType,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
) : DiscreteEvent()

class AchievementReadReceipt(
    val retryCount: Long,
    val status: String,
    val achievements: Array<String>,
    val action: AchievementActionType,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
) : DiscreteEvent()

class AchievementDelayedDelivery(
    val retryCount: Long,
    val responseCode: String,
    val achievements: Array<String>,
    val action: AchievementActionType,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
) : DiscreteEvent()

/** An achievements error; the one caller passes 0 for both counts. */
class AchievementError(
    val action: AchievementActionType,
    val retryCount: Long,
    val status: String,
    val achievements: Array<String>,
    val errorCount: Long,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val errorType: com.netflix.cl.model.game.ErrorType,
    val errorDetails: ErrorDetails,
    val gameSessionId: String?,
) : DiscreteEvent()

class AchievementShowNotification(
    val source: NotificationSource,
    val achievements: Array<String>,
    val action: AchievementActionType,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
) : DiscreteEvent()

class AchievementNotificationShown(
    val view: AppView,
    val achievements: Array<String>,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
) : DiscreteEvent()

class AchievementNotificationSelected(
    val view: AppView,
    val command: CommandValue,
    val achievements: Array<String>,
    val metadata: AchievementMetadata?,
    val trackingInfo: TrackingInfo?,
    val gameSessionId: String?,
) : DiscreteEvent()

/** What the achievements cache holds. */
class SummarizeAchievementsCache(
    val records: Array<AchievementDbRecord>,
    val gameSessionId: String?,
) : DiscreteEvent()

/** The protection library saw tampering of the given type; details is JSON text. */
class AppTamperingDetected(
    val tamperingType: AppTamperingType,
    val details: String,
    val gameSessionId: String?,
) : DiscreteEvent()

/** A cloud save read, sent (request) or received (response). */
class CloudSaveReadRequest(
    val profileGuid: String?,
    val encodedSize: Double?,
    val responseCode: String,
    val dataSize: Double?,
    val requestStatus: CloudSaveRequestStatus,
    val readType: CloudSaveReadType,
    val slotId: String?,
    val gameSessionId: String?,
) : DiscreteEvent()

/** A cloud save write, sent (request) or received (response). */
class CloudSaveWriteRequest(
    val profileGuid: String?,
    val encodedSize: Double?,
    val responseCode: String,
    val dataSize: Double?,
    val requestStatus: CloudSaveRequestStatus,
    val writeType: CloudSaveWriteType,
    val slotId: String?,
    val gameSessionId: String?,
) : DiscreteEvent()

/** An error of the sign-in flows. */
class ErrorOccurred(val errorType: ErrorType, val error: Error) : DiscreteEvent()

/** The game asked to show or hide the Netflix access button. */
class NetflixAccessButtonRequest(val command: CommandValue, val gameSessionId: String?) : DiscreteEvent()

class SignedInFailedWithErrors(val errorDetails: ErrorDetails, val authType: AuthType) : DiscreteEvent()
