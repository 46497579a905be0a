package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor

/**
 * Builds the SDK's alert dialogs from their descriptors. Button handlers are posted to the given
 * handler, so they run after the dialog has closed.
 */
object AlertDialogFactory {

    /** A dialog with a second (negative) button. */
    class TwoButtonAlertDialogDescriptor(
        title: String?,
        message: String?,
        buttonLabel: String,
        buttonHandler: Runnable?,
        val secondButtonLabel: String,
        val secondButtonHandler: Runnable?,
    ) : AlertDialogDescriptor(title, message, buttonLabel, buttonHandler)

    fun createDialog(context: Context, handler: Handler, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        val builder = UpdateDialog.Builder(context)
        descriptor.title?.let { builder.setTitle(it) }
        builder.setMessage(descriptor.message)
        builder.setPositiveButton(descriptor.buttonLabel) { dialog, _ ->
            dialog.dismiss()
            descriptor.buttonHandler?.let { handler.post(it) }
        }
        if (descriptor is TwoButtonAlertDialogDescriptor) {
            builder.setNegativeButton(descriptor.secondButtonLabel) { dialog, _ ->
                dialog.dismiss()
                descriptor.secondButtonHandler?.let { handler.post(it) }
            }
        }
        return builder
    }
}
