/*
 * Schedules a function to run once after a delay; the returned future can cancel it before it
 * starts.
 */
package com.fenvevo.identity.auth.implementation.helper

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Runs delayed tasks on one background thread.
 */
class TaskScheduler @Inject constructor() {
    /**
     * A daemon thread, so a pending task never keeps the JVM alive; with one thread, tasks run one
     * after another.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "auth-task-scheduler").apply { isDaemon = true }
    }

    fun schedule(delayMs: Long, task: () -> Unit): ScheduledFuture<*> =
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS)
}
