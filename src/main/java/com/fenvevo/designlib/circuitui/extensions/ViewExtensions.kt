/*
 * Shorthands that set a view's visibility to gone, visible or invisible.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
