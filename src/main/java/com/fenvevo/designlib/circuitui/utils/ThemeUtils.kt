package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.fenvevo.designlib.circuitui.R

object ThemeUtils {

    /**
     * The colour the context's theme gives the attribute; when that theme lacks it, the colour
     * that fallbackTheme, applied over the context's theme, gives it.
     */
    @ColorInt
    @JvmStatic
    @JvmOverloads
    fun getColorFromThemeAttribute(
        @AttrRes attr: Int,
        context: Context,
        @StyleRes fallbackTheme: Int = R.style.CircuitUITheme,
    ): Int {
        val value = TypedValue()
        // Passing true follows references, so data holds the colour itself rather than a reference
        // to it.
        if (!context.theme.resolveAttribute(attr, value, true)) {
            ContextThemeWrapper(context, fallbackTheme).theme.resolveAttribute(attr, value, true)
        }
        // This stays TypedValue's initial 0 when neither theme defines the attribute.
        return value.data
    }
}
