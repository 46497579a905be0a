package com.netflix.mediaclient.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 *  Provides helpers to update the view accessibility metadata (e.g. custom text from Talkback when focus / click actions are triggered)
 * */
object AccessibilityUtils {

    /**
     * The supported role descriptions
     * */
    enum class RoleDescription(
        val role: String
    ) {
        BUTTON(role = "Button")
    }

    /**
     *  Override the announcement for talkback when the view called on is received with phrases set in parameters
     * */
    internal fun View.modifyAccessibilityPhrases(
        hintPhrase: String? = null,
        activatePhrase: String? = null
    ) {
        // This replaces any delegate already on the view, so calling it with
        // setAccessibilityRoleDescription keeps only the last one's settings.
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Runs first so the default node info exists before the custom action and hint
                    // are added.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // A labelled ACTION_CLICK changes what Talkback reads for activation; with no
                    // phrase the default stays.
                    activatePhrase?.let { phrase ->
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                phrase
                            )
                        )
                    }
                    // A null hintPhrase leaves whatever hint the default setup produced.
                    hintPhrase?.let { info.hintText = it }
                }
            }
        )
    }

    /**
     * Update the role name that will be used by Talkback to identify this element when focused.
     * */
    @JvmStatic
    fun View.setAccessibilityRoleDescription(roleDescription: RoleDescription) {
        // Replaces any existing delegate, including one set by modifyAccessibilityPhrases.
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    v: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    // The role text is passed through unchanged, so RoleDescription values set the
                    // exact announced wording.
                    info.roleDescription = roleDescription.role
                }
            }
        )
    }
}
