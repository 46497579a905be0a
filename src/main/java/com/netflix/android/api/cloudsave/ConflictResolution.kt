package com.netflix.android.api.cloudsave

/**
 * The two versions of a slot in conflict: the one on the server and the one on this device. The
 * game picks one through [CloudSave.resolveConflict].
 */
class ConflictResolution(val remote: ExtendedSlotInfo, val local: ExtendedSlotInfo)
