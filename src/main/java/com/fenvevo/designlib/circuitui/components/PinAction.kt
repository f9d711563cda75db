/*
 * PIN entry callbacks whose empty defaults let implementers override only the events they need.
 */
package com.fenvevo.designlib.circuitui.components

interface PinAction {

    fun onPinEntered(pin: String) {}

    fun onPinFilled() {}

    fun onPinCleared() {}
}
