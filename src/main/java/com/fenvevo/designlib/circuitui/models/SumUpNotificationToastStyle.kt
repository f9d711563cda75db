/*
 * Styles a notification toast can take, each pairing an icon with a theme colour attribute that
 * SumUpNotificationToast resolves against its context.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * The highlight colour tints the icon and the toast's border.
 */
enum class SumUpNotificationToastStyle(@DrawableRes val notificationIcon: Int, @AttrRes val highlightColorAttrRes: Int) {
    Info(R.drawable.sumup_ic_info_24, R.attr.circuitUi_tokens_foreground_Accent),
    Success(R.drawable.sumup_ic_checkmark_24, R.attr.circuitUi_tokens_foreground_Success),
    /**
     * Warning and Alert share the alert icon and differ only in colour.
     */
    Warning(R.drawable.sumup_ic_alert_24, R.attr.circuitUi_tokens_foreground_Warning),
    Alert(R.drawable.sumup_ic_alert_24, R.attr.circuitUi_tokens_foreground_Danger),
}
