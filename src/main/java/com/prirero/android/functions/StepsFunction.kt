/*
 * Reads step counts for time ranges given in the function's parameters and passes them to a script
 * callback through the app's script executor. Each call to execute first asks for any missing
 * activity-recognition or fitness permission on the fragment's activity, then starts the reads. A
 * "list" parameter takes precedence and launches concurrent reads on the injected scope and
 * dispatcher, sending all results in one batch. Otherwise a single from/to range is read through a
 * callback and reported as one payload.
 */
package com.prirero.android.functions

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import o.AppComponents
import o.App
import o.Logger
import o.StepsReader
import o.FitnessStepsReader

class StepsFunction(
    private val scope: CoroutineScope = AppComponents.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : PrireRoFunction() {

    /**
     * These keys are used for the top-level parameters, for each batch item and for the
     * single-read result payload.
     */
    companion object {
        const val FROM_PARAM = "from"
        const val TO_PARAM = "to"
        const val LIST_PARAM = "list"
        const val CALLBACK_PARAM = "callback"

        const val STEPS_PARAM = "steps"
    }

    override fun execute(fragment: Fragment) {
        fragment.activity?.let { activity ->
            if (FitnessStepsReader.isAvailable && !FitnessStepsReader.hasActivityRecognition(activity)) {
                FitnessStepsReader.requestActivityRecognition(activity)
            } else {
                val fitOptions = FitnessStepsReader.buildFitnessOptions()
                if (!FitnessStepsReader.hasPermissions(activity, fitOptions)) {
                    FitnessStepsReader.requestPermissions(activity, fitOptions)
                }
            }
        }

        // The single-range path runs only when there is no list and from, to and callback are all
        // present integers or strings.
        parameters?.let { params ->
            val from = params[FROM_PARAM] as? Int
            val to = params[TO_PARAM] as? Int
            val callback = params[CALLBACK_PARAM] as? String
            val list = params[LIST_PARAM] as? List<Map<String, Any>>
            if (list != null) {
                scope.launch(dispatcher) {
                    // Items missing "from" or "to" yield null and are dropped below. The other
                    // reads run concurrently as children of a supervisor scope.
                    val counters = supervisorScope { list.map {
                        val listItemFrom = it[FROM_PARAM] as? Int
                        val listItemTo = it[TO_PARAM] as? Int
                        if (listItemFrom != null && listItemTo != null) {
                            async { FitnessStepsReader.getSteps(listItemFrom.toLong(), listItemTo.toLong()) }
                        } else null
                    } }

                    // Unreadable items and failed reads are dropped, so results can be shorter
                    // than the list; for example, three items where the second lacks "to" and the
                    // third throws give one result.
                    val results =
                        counters.mapNotNull {
                            try {
                                it?.await()
                            } catch (e: Exception) {
                                Logger.report(e)
                                return@mapNotNull null
                            }
                        }

                    // The batch callback is read only from the first item, and callback keys on
                    // the other items are ignored.
                    reportStepsBatch(list.first()[CALLBACK_PARAM] as? String ?: "", results)
                }
            } else if (from != null && to != null && callback != null) {
                collectNumberOfSteps(from.toLong(), to.toLong(), callback)
            }
        }
    }

    private fun collectNumberOfSteps(from: Long, to: Long, callback: String) {
        FitnessStepsReader.readSteps(App.instance, from, to, object : StepsReader.StepsCallback {

            // The original range is sent back with the count so the callback can tell which range
            // it belongs to.
            override fun onValueReady(result: Int) {
                reportSteps(result, from, to, callback)
            }

            // On error the script callback is never called; a null message logs nothing.
            override fun onValueError(errorMessage: String?) {
                if (errorMessage != null) {
                    Logger.error(errorMessage)
                }
            }
        })
    }

    private fun reportSteps(numOfSteps: Int, from: Long, to: Long, callback: String) {

        // For example, 1200 steps between 1000 and 2000 give steps=1200, from=1000 and to=2000,
        // with from and to as Long values.
        val resultsPayload = mapOf(
            STEPS_PARAM to numOfSteps, FROM_PARAM to from, TO_PARAM to to
        )

        val info = AppScriptInfo(
            jsPath = callback,
            params = resultsPayload
        )

        AppComponents.appScriptsExecutor.executeAppScript(info)
    }

    @VisibleForTesting
    internal fun reportStepsBatch(batchCallback: String, results: List<Map<String, Any>>) {
        val batchInfo = AppScriptInfo(
            jsPath = batchCallback, listParams = results
        )

        // Only the batch path passes an error handler to the executor; the single-read path does
        // not.
        AppComponents.appScriptsExecutor.executeAppScript(batchInfo) { error ->
            Logger.report(error)
        }
    }
}
