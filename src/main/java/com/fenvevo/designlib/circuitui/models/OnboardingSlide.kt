package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes

/**
 * One page of SumUpOnboardingPaginationDialog: the image, title and body the page shows and the
 * text of the next button while the page is on screen.
 */
data class OnboardingSlide(
    @DrawableRes val image: Int?,
    val title: CharSequence,
    val body: CharSequence,
    val buttonText: CharSequence,
)
