package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * A profile of the signed-in account.
 *
 * Kotlin callers read the getter-style members as properties (`profile.profileName`) and the
 * properties through their getters (`profile.getUcid()`); the defaults at the end give both forms
 * under JVM names of their own, so implementations only provide the abstract members.
 */
@Suppress("INAPPLICABLE_JVM_NAME")
interface UserProfile {
    val ucid: String
    var fullHandle: String?
    var gamerProfileId: String?
    var loggingId: String?
    var gamerAccessToken: String?
    var handleConfiguration: HandleConfiguration?

    fun getAvatarUrl(): String?

    fun isPrimaryProfile(): Boolean

    fun isProfilePinLocked(): Boolean

    fun isKidsProfile(): Boolean

    fun getPrimaryLanguage(): String?

    fun getProfileName(): String

    fun getProfileGuid(): String

    val avatarUrl: String?
        @JvmName("avatarUrlOf") get() = getAvatarUrl()

    val isPrimaryProfile: Boolean
        @JvmName("primaryProfileOf") get() = isPrimaryProfile()

    val isProfilePinLocked: Boolean
        @JvmName("profilePinLockedOf") get() = isProfilePinLocked()

    val isKidsProfile: Boolean
        @JvmName("kidsProfileOf") get() = isKidsProfile()

    val primaryLanguage: String?
        @JvmName("primaryLanguageOf") get() = getPrimaryLanguage()

    val profileName: String
        @JvmName("profileNameOf") get() = getProfileName()

    val profileGuid: String
        @JvmName("profileGuidOf") get() = getProfileGuid()

    @JvmName("ucidOf")
    fun getUcid(): String = ucid

    @JvmName("fullHandleOf")
    fun getFullHandle(): String? = fullHandle

    @JvmName("gamerAccessTokenOf")
    fun getGamerAccessToken(): String? = gamerAccessToken
}
