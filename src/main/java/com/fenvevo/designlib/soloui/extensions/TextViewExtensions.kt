package com.fenvevo.designlib.soloui.extensions

import android.widget.TextView
import com.fenvevo.android.logging.Log

/**
 * Log an error message to the error logger if the publicly visible API is misused
 * by trying to render a label that is bigger than it should be.
 */
internal fun TextView.text(value: String?) {
    val maxLength = 20
    // A null value counts as length 0, so it never logs. A value longer than 20 characters is only
    // logged and is still set.
    if (value?.length ?: 0 > maxLength) {
        Log.e("Button cannot exceed $maxLength characters")
    }
    text = value
}
