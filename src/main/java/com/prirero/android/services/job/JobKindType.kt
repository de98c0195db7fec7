package com.prirero.android.services.job

/**
 * Kinds of work PrireRoJobService runs, stored in a job's extras as JOB_KIND.
 */
enum class JobKindType(val value: Int) {
    UNDEFINED(0),
    NOTIFICATION(1);

    companion object {
        /** Unknown values, and a missing JOB_KIND (0), give UNDEFINED. */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNDEFINED
    }
}
