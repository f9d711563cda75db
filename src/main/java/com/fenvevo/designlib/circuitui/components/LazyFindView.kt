package com.fenvevo.designlib.circuitui.components

import android.view.View
import androidx.annotation.IdRes

/**
 * Looks the child up on first use, so the property may be declared before the layout is inflated.
 */
internal fun <T : View> View.lazyFindView(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
