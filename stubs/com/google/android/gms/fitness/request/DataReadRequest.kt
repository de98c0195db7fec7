// Stand-in for Google Fit's read request (play-services-fitness is not served).
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(
    val aggregates: Map<DataSource, DataType>,
    val bucketMillis: Long,
    val startTime: Long,
    val endTime: Long
) {
    class Builder {
        private val aggregates = LinkedHashMap<DataSource, DataType>()
        private var bucketMillis = 0L
        private var startMillis = 0L
        private var endMillis = 0L

        fun aggregate(source: DataSource, outputType: DataType) = apply { aggregates[source] = outputType }
        fun bucketByTime(duration: Int, unit: TimeUnit) = apply { bucketMillis = unit.toMillis(duration.toLong()) }
        fun setTimeRange(start: Long, end: Long, unit: TimeUnit) = apply {
            startMillis = unit.toMillis(start)
            endMillis = unit.toMillis(end)
        }
        /**
         * Google Fit's builder throws on a missing or reversed time range; this build checks
         * nothing.
         */
        fun build() = DataReadRequest(LinkedHashMap(aggregates), bucketMillis, startMillis, endMillis)
    }
}
