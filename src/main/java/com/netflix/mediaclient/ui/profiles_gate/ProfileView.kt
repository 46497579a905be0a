/*
 * A ConstraintLayout that shows one profile: an avatar, a name, a handle row with its own icon,
 * and a pin-lock image. The child views come from an object built with this context's
 * LayoutInflater, and they are kept in public fields so callers can fill them in. Accessibility
 * services are told the view is a button.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.VolleyError

class ProfileView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var avatar: NetflixImageView
    lateinit var profileName: NetflixTextView
    lateinit var profileHandle: NetflixTextView
    lateinit var profileHandleContainer: LinearLayout
    lateinit var profileHandleIcon: NetflixImageView
    lateinit var pinLock: NetflixImageView


    /**
     * The fields are lateinit, so they must be assigned here, before any caller reads them.
     * it.ParseError() is added as a child, and the six fields are taken from the same object, so
     * they point at views inside this layout.
     */
    init {
        VolleyError
                .AuthFailureError(LayoutInflater.from(context)).also {
                    avatar = it.NetworkError
                    profileName = it.values
                    profileHandle = it.AuthFailureError
                    profileHandleContainer = it.ParseError
                    profileHandleIcon = it.NoConnectionError
                    pinLock = it.JSONException
                    addView(it.ParseError())
                }
    }

    /**
     * Button's class name makes accessibility services announce the profile as a tappable button
     * rather than a generic layout.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
