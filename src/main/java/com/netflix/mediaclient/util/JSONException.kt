package com.netflix.mediaclient.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.netflix.msl.AuthFailureError
import com.netflix.msl.MslCryptoException
import com.netflix.msl.a.EventSender
import com.netflix.msl.a.values
import javax.crypto.SecretKey

open class JSONException : EventSender {
    /** The signature key. */
    private var signatureKey: SecretKey? = null

    /**
     * Create a new AES CMAC cryptographic services context using software
     * implementations.
     *
     * @param signatureKey the signature key.
     * @throws IllegalArgumentException if the signature key algorithm is not an
     *         AESCmac key.
     */
    constructor(signatureKey: SecretKey?) {
        if (signatureKey != null && "" != signatureKey.algorithm) throw IllegalArgumentException("Signature key must be an AESCmac key.")
        this.signatureKey = signatureKey
    }

    /**
     * Computes the CMAC of some data.
     *
     * @param data the data.
     * @return the CMAC.
     */
    private fun cmac(data: ByteArray): ByteArray {
        val secretKey = org.bouncycastle.crypto.params.KeyParameter(signatureKey!!.getEncoded())
        val cbc = org.bouncycastle.crypto.engines.AESEngine.newInstance()
        val mac = org.bouncycastle.crypto.macs.CMac(cbc)
        mac.init(secretKey)
        mac.update(data, 0, data.size)
        val signature = ByteArray(mac.macSize)
        mac.doFinal(signature, 0)
        return signature
    }

    @Throws(MslCryptoException::class)
    override fun AuthFailureError(data: ByteArray): values {
        // No signature key means signing is not supported.
        if (signatureKey == null) throw MslCryptoException(AuthFailureError.sendPriority, "No signature key.")
        val signature = cmac(data)
        return values(signature)
    }

    @Throws(MslCryptoException::class)
    override fun NetworkError(data: ByteArray, signature: values): Boolean {
        // No signature key means verification is not supported.
        if (signatureKey == null) throw MslCryptoException(AuthFailureError.TimeoutError, "No signature key.")
        val computed = cmac(data)
        return valueOf.NoConnectionError(computed, signature.AuthFailureError())
    }

    companion object {
        /**
         * Makes all views and subviews in a view group inherit their layout direction.
         * @param parent the view group to walk through.
         */
        private fun setLayoutDirectionInherit(parent: ViewGroup) {
            for (i in 0 until parent.childCount) {
                val child: View = parent.getChildAt(i) ?: continue
                child.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
                // recursively apply the same direction to all children of parent
                if (child is ViewGroup) {
                    setLayoutDirectionInherit(child)
                }
            }
        }

        /**
         * Create an [AlertDialog], show it and make all its views and subviews
         * inherit their layout direction.
         *
         * @param dialogBuilder builder of the dialog to show.
         */
        @JvmStatic
        fun NetworkError(dialogBuilder: AlertDialog.Builder): Dialog {
            return NoConnectionError(
                dialogBuilder.create()
            )
        }

        /**
         * Show a [Dialog] and make all its views and subviews inherit their
         * layout direction.
         *
         * @param dialog the dialog to show.
         */
        @JvmStatic
        fun NoConnectionError(dialog: Dialog): Dialog {
            dialog.show()
            val view: Any? = dialog.window?.getDecorView()
            if (view is ViewGroup) {
                setLayoutDirectionInherit(view)
            }
            return dialog
        }
    }
}
