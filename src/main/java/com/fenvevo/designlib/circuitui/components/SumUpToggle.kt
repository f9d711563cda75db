/*
 * Material switch exposed under the library's own name, adding no behaviour.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial

class SumUpToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchMaterial(context, attrs)
