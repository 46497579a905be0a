package com.netflix.mediaclient.service.error

/**
 * What an alert dialog shows: a title, a message and one button whose handler runs when it is
 * tapped (none: the dialog just closes).
 */
open class AlertDialogDescriptor(
    val title: String?,
    val message: String?,
    val buttonLabel: String,
    val buttonHandler: Runnable?,
)
