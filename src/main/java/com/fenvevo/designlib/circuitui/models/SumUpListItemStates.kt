package com.fenvevo.designlib.circuitui.models

enum class SumUpListItemStates(val attributeValue: Int) {
    /**
     * getStateFromIndex matches on attributeValue; for example, 1 gives Selected.
     */
    Default(0),
    Selected(1),
    ;

    companion object {
        /**
         * Null for a value that matches no state.
         */
        fun getStateFromIndex(index: Int): SumUpListItemStates? = entries.firstOrNull { it.attributeValue == index }
    }
}
