/*
 * Immutable record of an Apollo fragment with three required strings and three nullable untyped
 * values. Every value is fixed at construction and read back through parameterless functions.
 * equals and hashCode cover all six fields, and a null field matches only null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class ParseError(
    val title: String,
    val lockedDescription: String,
    val lockedIconUrl: Any?,
    val unlockedDescription: String,
    val unlockedIconUrl: Any?,
    val createdAt: Any?
) : Fragment.Data {

    override fun hashCode(): Int {
        // Folds fields left to right as h = 31*h + field, with a null counting as 0. For example,
        // if every field hashes to 1, the result is 31*1+1 = 32, then 993, then 30784, then
        // 31*(954304+1) = 29583455, and finally 29583456. Int arithmetic wraps silently on
        // overflow.
        var j = 31 * (31 * (31 * ((31 * this.title.hashCode()) + this.lockedDescription.hashCode()) + (this.lockedIconUrl?.hashCode()
            ?: 0)) + this.unlockedDescription.hashCode())
        var i = this.unlockedIconUrl?.hashCode() ?: 0
        j = 31 * (j + i.toInt())
        i = this.createdAt?.hashCode() ?: 0
        return j + i.toInt()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AchievementDefinition(title=")
        sb.append(this.title)
        sb.append(", lockedDescription=")
        sb.append(this.lockedDescription)
        sb.append(", lockedIconUrl=")
        sb.append(this.lockedIconUrl)
        sb.append(", unlockedDescription=")
        sb.append(this.unlockedDescription)
        sb.append(", unlockedIconUrl=")
        sb.append(this.unlockedIconUrl)
        sb.append(", createdAt=")
        sb.append(this.createdAt)
        sb.append(')')
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParseError) {
            return false
        }
        val userAttrs = other as ParseError
        if (title != userAttrs.title) {
            return false
        }
        if (lockedDescription != userAttrs.lockedDescription) {
            return false
        }
        // The Any? fields compare through their own equals, so values of different runtime types
        // are unequal even if they print alike.
        if (lockedIconUrl != userAttrs.lockedIconUrl) {
            return false
        }
        if (unlockedDescription != userAttrs.unlockedDescription) {
            return false
        }
        if (unlockedIconUrl != userAttrs.unlockedIconUrl) {
            return false
        }
        if (createdAt != userAttrs.createdAt) {
            return false
        }
        return true
    }


    /**
     * Each accessor returns one stored field unchanged; the right-hand side shows which one.
     */
    fun NetworkError(): String = title
    fun NoConnectionError(): String = lockedDescription
    fun AuthFailureError(): String = unlockedDescription
    fun ParseError(): Any? = lockedIconUrl
    fun JSONException(): Any? = unlockedIconUrl
    fun values(): Any? = createdAt
}
