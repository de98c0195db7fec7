/*
 * Relays the error and the optional code to the callback as given.
 */
package o

@JvmOverloads
fun notifyErrorWithCodeSecond(callback: (Throwable, Int?) -> Unit, error: Throwable, code: Int?) {
    callback(error, code)
}
