package com.fenvevo.merchant.reader.troubleshooting.model

import androidx.annotation.StringRes

/** One troubleshooting step: its title, and the text that explains it, if it has one. */
data class Instruction(
    @StringRes val title: Int,
    @StringRes val description: Int?,
)
