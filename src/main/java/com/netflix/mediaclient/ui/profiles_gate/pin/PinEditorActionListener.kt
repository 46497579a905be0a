package com.netflix.mediaclient.ui.profiles_gate.pin

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's action key on the PIN field: the PIN is sent as soon as its fourth digit is
 * typed, so the action is consumed and the field keeps the focus and the keyboard.
 */
class PinEditorActionListener(private val dialog: ProfilePinDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_GO ||
            event?.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
