/*
 * Context helpers for theme colours and dimension sizes, with a plain-function form for Java
 * callers.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.fenvevo.designlib.circuitui.utils.ViewUtils

@ColorInt
fun Context.getAttrColor(@AttrRes attr: Int): Int = ViewUtils.getColorFromAttr(this, attr)

/**
 * The dimension in pixels, with the fraction dropped.
 */
fun Context.getDimensionAsInt(@DimenRes res: Int): Int = resources.getDimension(res).toInt()

/**
 * JvmName avoids a JVM signature clash with the extension, which also compiles to a static
 * function taking a Context.
 */
@JvmName("getDimensionAsIntOf")
fun getDimensionAsInt(context: Context, @DimenRes res: Int): Int = context.getDimensionAsInt(res)
