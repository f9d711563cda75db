package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle

/**
 * What a notification toast or snackbar shows. Two configs with equal values are the same
 * notification, so StackOfToastsLayout shows or queues it once.
 */
data class SumUpToastConfig(
    val title: CharSequence?,
    val description: CharSequence?,
    val style: SumUpNotificationToastStyle,
    val dismissibleByUser: Boolean = false,
)
