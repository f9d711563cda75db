package com.fenvevo.designlib.circuitui.extensions

/**
 * Upper-cases only the first character, e.g. "total due" gives "Total due".
 */
fun CharSequence.capitalizeFirstLetter(): String =
    toString().replaceFirstChar { it.titlecase() }
