// Stand-in for Google Fit's data model (play-services-fitness is not served): the data types,
// sources and points that the app reads, with only the members it calls.
package com.google.android.gms.fitness.data

class Field(val name: String)

class Value(private val value: Int) {
    fun asInt(): Int = value
}

class DataType private constructor(val name: String, val fields: List<Field>) {
    companion object {
        private val STEPS = Field("steps")

        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(STEPS))
        @JvmField val TYPE_STEP_COUNT_CUMULATIVE = DataType("com.google.step_count.cumulative", listOf(STEPS))
        @JvmField val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", listOf(Field("distance")))
        /**
         * This stub's DataType keeps Object's identity equality, so this constant is a different
         * object from TYPE_STEP_COUNT_DELTA despite the same name. Google Fit's DataType compares
         * types by value.
         */
        @JvmField val AGGREGATE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(STEPS))
    }
}

class DataSource private constructor(val dataType: DataType?, val type: Int, val streamName: String, val appPackageName: String?) {

    class Builder {
        private var dataType: DataType? = null
        private var type = TYPE_RAW
        private var streamName = ""
        private var appPackageName: String? = null

        fun setDataType(dataType: DataType) = apply { this.dataType = dataType }
        fun setType(type: Int) = apply { this.type = type }
        fun setStreamName(streamName: String) = apply { this.streamName = streamName }
        fun setAppPackageName(packageName: String) = apply { appPackageName = packageName }
        fun build() = DataSource(dataType, type, streamName, appPackageName)
    }

    companion object {
        const val TYPE_RAW = 0
        const val TYPE_DERIVED = 1
    }
}

class DataPoint(val dataType: DataType, val originalDataSource: DataSource, private val values: Map<Field, Value>) {
    fun getValue(field: Field): Value = values[field] ?: Value(0)
}

class DataSet(val dataPoints: List<DataPoint>)

class Bucket(val dataSets: List<DataSet>)
