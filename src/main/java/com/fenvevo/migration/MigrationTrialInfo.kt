package com.fenvevo.migration

/** When the migration was last tried, and how many days must pass before it is offered again. */
data class MigrationTrialInfo(
    val timestamp: Long,
    val requiredDaysBeforeNextTrial: Int,
)
