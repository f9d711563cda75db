/*
 * A single-method callback, so Kotlin callers can pass it as a lambda.
 */
package com.fenvevo.designlib.circuitui.models

fun interface SumUpNotificationModalActionListener {
    fun onAction()
}
