package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes

/**
 * What SumUpSideNavigationComponent shows. A null icon keeps the one the layout gives; menuItems
 * are the labels of the contextual navigation's tabs.
 */
data class SumUpTabletSideNavigationConfig(
    @DrawableRes val topIconDrawable: Int?,
    val isBackChevronVisible: Boolean,
    val isContextualNavigationVisible: Boolean,
    val menuItems: Collection<String>,
    @DrawableRes val bottomIconDrawable: Int?,
)
