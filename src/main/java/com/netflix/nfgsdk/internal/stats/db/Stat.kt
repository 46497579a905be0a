/*
 * Holds one row of the stats table, keyed by unique_key, with its profile, name, value, timestamp,
 * a retry count and the time of its first sync attempt. Room maps each constructor parameter to
 * the column named in its ColumnInfo. retries is the only mutable field, and the manager's
 * countRetry raises it. equals and hashCode both cover all seven fields.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stats")
class Stat(
    @PrimaryKey @ColumnInfo("unique_key") val uniqueKey: String,
    @ColumnInfo("profile_guid") val profileGuid: String,
    @ColumnInfo("name") val name: String,
    @ColumnInfo("value") val value: Long,
    @ColumnInfo("timestamp") val timestamp: Long,
    @ColumnInfo("retries") var retries: Int = 0,
    @ColumnInfo("first_sync_timestamp") val firstSyncTimestamp: Long = 0L,
) {
    /**
     * The accessors under the names the stats code calls them by.
     */
    fun ParseError(): String = name

    fun NetworkError(): Long = value

    fun AuthFailureError(): String = uniqueKey

    fun NoConnectionError(): String = profileGuid

    /**
     * Stays 0 until countRetry writes a time for this stat.
     */
    fun `Request$ResourceLocationType`(): Long = firstSyncTimestamp

    override fun toString(): String {
        // Prints the fields pipe-separated, in column order.
        return "| $uniqueKey | $profileGuid | $name | $value | $timestamp | $retries | $firstSyncTimestamp |"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (uniqueKey != other.uniqueKey) return false
        if (profileGuid != other.profileGuid) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (timestamp != other.timestamp) return false
        // retries is compared too, so a stat whose retries countRetry has raised no longer equals
        // a copy read earlier.
        if (retries != other.retries) return false
        if (firstSyncTimestamp != other.firstSyncTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with the usual multiplier 31, so equal stats
        // hash alike.
        var result = uniqueKey.hashCode()
        result = 31 * result + profileGuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + retries.hashCode()
        result = 31 * result + firstSyncTimestamp.hashCode()
        return result
    }
}
