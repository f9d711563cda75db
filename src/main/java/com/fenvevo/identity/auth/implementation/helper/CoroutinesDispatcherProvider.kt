/*
 * Hands the IO and main dispatchers out as an injectable object, so their users receive them
 * instead of reaching Dispatchers directly.
 */
package com.fenvevo.identity.auth.implementation.helper

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutinesDispatcherProvider @Inject constructor() {
    val io: CoroutineDispatcher = Dispatchers.IO
    val main: CoroutineDispatcher = Dispatchers.Main
}
