package o

/**
 * Reads step counts for a time range and answers through a [StepsCallback].
 */
interface StepsReader {

    interface StepsCallback {
        fun onValueReady(result: Int)

        fun onValueError(errorMessage: String?)
    }
}
