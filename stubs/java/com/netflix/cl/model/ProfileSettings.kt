// Stand-in for the maker's client-logging (CL) library: the profile settings an edit-profile
// action changes; the only caller sets the public handle alone.
package com.netflix.cl.model

class ProfileSettings(
    val profileName: String?,
    val avatarKey: String?,
    val publicHandle: String?,
    val kidsProfile: Boolean?,
    val maturityLevel: Int?,
    val language: String?,
    val autoplay: Boolean?,
    val pinLocked: Boolean?,
) : JsonSerializable()
