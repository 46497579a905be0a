// Stand-in for the maker's client-logging (CL) library: the data classes of
// com.netflix.cl.model.game that events carry.
package com.netflix.cl.model.game

import com.netflix.cl.model.JsonSerializable

/** Which achievements were unlocked, eligible and locked when an event was logged. */
class AchievementMetadata(
    val unlocked: Array<String>,
    val eligible: Array<String>,
    val locked: Array<String>,
) : JsonSerializable()

/** One entry of the achievements cache. */
class AchievementDbRecord(
    val uuid: String?,
    val created: Long,
    val name: String,
    val timestamp: Long,
    val schemaVersion: Int?,
    val requestTimestamp: Long,
    val status: String?,
    val creationSource: String?,
    val troubleshootCode: String?,
) : JsonSerializable()

/** One row of the cloud save database. */
class CloudSaveDbRecord(
    val lastSnapshotId: String?,
    val contentSize: Double?,
    val slotStatus: SlotStatus,
    val profileGuid: String,
    val requestUuid: String?,
    val slotId: String,
) : JsonSerializable()

class PlayerIdentity(val playerId: String) : JsonSerializable()

class PlayerIdentityResult(val playerIdentity: PlayerIdentity?, val status: PlayerStatus) : JsonSerializable()

/** A stat as logged: its name, the id of the stored record and its value as text. */
class StatItem(val name: String, val id: String, val value: String) : JsonSerializable()
