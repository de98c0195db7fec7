/*
 * Reads step counts from the Google Fit history API and hands them to callers, either through a
 * StepsReader.StepsCallback or as a suspending call. Callers first check the device (isAvailable)
 * and the activity-recognition and Fit permissions, request whatever is missing, and may subscribe
 * a data type for background recording. readSteps then needs a last signed-in Google account: it
 * builds a one-minute-bucketed aggregate request over the range, sums the returned data points
 * except user-entered ones, and reports the total. getSteps wraps readSteps in a coroutine whose
 * nested StepsCallback resumes it with a from/to/steps map or an exception.
 */
package o

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FitnessStepsReader : StepsReader {

    /**
     * Evaluated on every access; ACTIVITY_RECOGNITION is a runtime permission only from Android Q,
     * so callers can gate the permission flow on this.
     */
    val isAvailable: Boolean
        get() = DeviceUtils.isAtLeastQ()

    fun hasActivityRecognition(activity: Activity): Boolean {
        val permissionState = ContextCompat.checkSelfPermission(activity, permission.ACTIVITY_RECOGNITION)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    fun requestActivityRecognition(activity: Activity) {
        // 1004 is the request code handed back to the activity's onRequestPermissionsResult, where
        // the caller matches it.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission.ACTIVITY_RECOGNITION),
            1004
        )
    }

    /**
     * The same options must be passed to hasPermissions and requestPermissions so both check and
     * request an identical scope set.
     */
    fun buildFitnessOptions(): FitnessOptions {
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }

    fun hasPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean {
        return GoogleSignIn.hasPermissions(
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    }

    fun requestPermissions(activity: Activity, fitnessOptions: FitnessOptions) {
        // The result arrives in the activity's onActivityResult with request code 1003.
        GoogleSignIn.requestPermissions(
            activity,
            1003,
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    }

    /**
     * Asks Fit to keep recording dataType in the background; the outcome is only logged, so
     * callers cannot tell whether it succeeded. Requires a last signed-in account, since the !!
     * throws otherwise.
     */
    fun subscribe(prireRoActivity: Activity, dataType: DataType) {
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(prireRoActivity)
        Fitness.getRecordingClient(prireRoActivity, googleSignInAccount!!)
            .subscribe(dataType)
            .addOnCompleteListener { task: Task<Void> ->
                if (task.isSuccessful) {
                    Logger.log(
                        "StepManager - Successfully subscribed to data type: " + dataType.name
                    )
                } else {
                    val exception = task.exception
                    val errorMessage =
                        "StepManager - There was a problem subscribing to data type " + dataType.name + ": " + exception
                    Logger.warn(errorMessage)
                }
            }
    }

    fun readSteps(context: Context, startTime: Long, endTime: Long, callback: StepsReader.StepsCallback) {
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (googleSignInAccount != null) {
            val request = buildReadRequest(startTime, endTime)
            // A one-element array holds the running total that the success listener updates.
            val steps = intArrayOf(0)
            Fitness.getHistoryClient(context, googleSignInAccount)
                .readData(request)
                .addOnSuccessListener { response: DataReadResponse ->

                    if (response.buckets.isNotEmpty()) {
                        for (bucket in response.buckets) {
                            for (dataSet in bucket.dataSets) {
                                val dataPoints = dataSet.dataPoints
                                steps[0] = countSteps(dataPoints, steps[0])
                            }
                        }
                    } else if (response.dataSets.isNotEmpty()) {
                        for (dataSet in response.dataSets) {
                            val dataPoints = dataSet.dataPoints
                            steps[0] = countSteps(dataPoints, steps[0])
                        }
                    }
                    // Exactly one of the success or failure listeners reports, so the callback is
                    // invoked once per read.
                    callback.onValueReady(steps[0])
                }
                .addOnFailureListener { e: Exception -> callback.onValueError(e.message) }
        } else {
            callback.onValueError("GoogleSignInAccount is Null")
            Logger.warn(
                "StepManager - GoogleSignIn is Null, did u call StepManager.init()?"
            )
        }
    }

    private fun buildReadRequest(startTime: Long, endTime: Long): DataReadRequest {
        val dataReadRequest = DataReadRequest.Builder()

        // Reads the derived estimated-steps stream rather than raw sensor data, aggregated into
        // step-count totals.
        val dataSource = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()

        val aggregate =
            dataReadRequest.aggregate(
                dataSource,
                DataType.AGGREGATE_STEP_COUNT_DELTA
            )
        // Start and end times are given in seconds.
        return aggregate.bucketByTime(1, TimeUnit.MINUTES)
            .setTimeRange(startTime, endTime, TimeUnit.SECONDS).build()
    }

    // Sums all field values, skipping manually entered data points.
    private fun countSteps(dataPoints: List<DataPoint>, steps: Int): Int {
        // Example: starting at 5 with points of 10 steps from a sensor stream and 50 from
        // "user_input" returns 15; an empty list returns the starting value unchanged.
        var stepsTmp = steps
        for (dataPoint in dataPoints) {
            if (dataPoint.originalDataSource.streamName != "user_input") {
                for (field in dataPoint.dataType.fields) {
                    stepsTmp += dataPoint.getValue(field).asInt()
                }
            }
        }
        return stepsTmp
    }

    /**
     * Bridges the callback API to a coroutine; the continuation must be resumed only once, which
     * holds because readSteps triggers one of these two methods per read.
     */
    class StepsCallback(
        private val continuation: Continuation<Map<String, Any>>,
        private val from: Long,
        private val to: Long
    ) : StepsReader.StepsCallback {

        override fun onValueReady(result: Int) {

            continuation.resume(
                mapOf(
                    "from" to from,
                    "to" to to,
                    "steps" to result
                )
            )
        }

        override fun onValueError(errorMessage: String?) {
            // A null message, as from an exception without a message, falls back to the sign-in
            // hint.
            val errorMsg = if (errorMessage != null) errorMessage else "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?"
            continuation.resumeWith(
                Result.failure(Exception(errorMsg))
            )
        }
    }

    /**
     * Suspends until readSteps reports; from and to are seconds, per buildReadRequest, and are
     * echoed back in the result map. Uses the application context, so no activity is needed here.
     */
    suspend fun getSteps(from: Long, to: Long): Map<String, Any> = suspendCoroutine { cont ->
            val context = App.get() as Context
            readSteps(context, from, to, StepsCallback(cont, from, to))
        }
}
