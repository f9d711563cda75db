/*
 * Capitalizes the first letter of the text and wraps it in a SpannableString. It attaches a
 * DottedLineSpan over start..end, with a color resolved from the given theme attribute. Empty
 * text, or shouldUnderline set to false, yields the string with no span.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.capitalizeFirstLetter
import com.fenvevo.designlib.circuitui.utils.ThemeUtils

public fun CharSequence.toDottedUnderlineTextSpan(
    context: Context,
    start: Int = 0,
    end: Int = this.length,
    shouldUnderline: Boolean = true,
    @AttrRes underlineColorAttrRes: Int = R.attr.circuitUi_tokens_border_Normal
): SpannableString {
    val spanText = this.capitalizeFirstLetter()
    return SpannableString(spanText).apply {
        // With nothing to draw, both the span and the theme color lookup are skipped.
        if (spanText.isNotEmpty() && shouldUnderline) {
            setSpan(
                DottedLineSpan(
                    context,
                    spanText,
                    ThemeUtils.getColorFromThemeAttribute(underlineColorAttrRes, context)
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
