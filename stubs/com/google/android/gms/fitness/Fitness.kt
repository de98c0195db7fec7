// Stand-in for Google Fit (play-services-fitness), which no registry serves. Only the members the
// app calls. Fit's recording and history services cannot be reached from this host, so every
// request fails with a FitUnavailableException, as the real clients fail without the service.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FitUnavailableException(what: String) : Exception("Google Fit is not available: $what")

class FitnessOptions private constructor(val dataTypes: Map<DataType, Int>) {

    class Builder {
        private val dataTypes = LinkedHashMap<DataType, Int>()

        fun addDataType(dataType: DataType): Builder = addDataType(dataType, ACCESS_READ)

        fun addDataType(dataType: DataType, access: Int): Builder = apply { dataTypes[dataType] = access }

        fun build() = FitnessOptions(LinkedHashMap(dataTypes))
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1

        @JvmStatic
        fun builder() = Builder()
    }
}

class RecordingClient internal constructor() {
    fun subscribe(dataType: DataType): Task<Void> =
        Tasks.forException(FitUnavailableException("subscribe to ${dataType.name}"))
}

class HistoryClient internal constructor() {
    fun readData(request: DataReadRequest): Task<DataReadResponse> =
        Tasks.forException(FitUnavailableException("read ${request.startTime}..${request.endTime}"))
}

object Fitness {
    @JvmStatic
    fun getRecordingClient(context: Context, account: GoogleSignInAccount) = RecordingClient()

    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount) = HistoryClient()
}
