/*
 * Passes a stored error and optional code to function when run.
 */
package o

class ParserMinimalBase9_5(
    private val function: (Throwable, Int?) -> Unit,
    private val error: Throwable,
    private val code: Int?
) {

    suspend fun run() {
        function.invoke(error, code)
    }


}
