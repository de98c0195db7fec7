/*
 * Base for web service classes: it holds a UI and an IO dispatcher, endpoint URLs built on one
 * server base, and handleResponse, which turns an OkHttp Response into a typed result. A 200
 * response has its body passed to the caller's parse lambda. Any other code goes to handleError,
 * which by default throws a Throwable carrying the response message. The body is closed in a
 * finally block whether parsing returns or throws.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.Dispatchers

import okhttp3.Response
import okhttp3.ResponseBody

open class AccountWebServiceBase(
    protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * These URLs are built once, when the class loads, from ServerAddress.baseUrl(). A later
         * change to that base is not picked up.
         */
        val API_CHECK_EXISTS: String = "${ServerAddress.baseUrl()}/account/exists"
        val API_SIGNIN: String = "${ServerAddress.baseUrl()}/account/signin"
        val API_SIGNUP: String = "${ServerAddress.baseUrl()}/account/signup"
        val API_TOKEN_REVOKE: String = "${ServerAddress.baseUrl()}/tokens/invitations/revoke"
        val API_TOKEN_VALIDATE: String = "${ServerAddress.baseUrl()}/tokens/invitations/validate"
        val API_PASSWORD_RESET: String = "${ServerAddress.baseUrl()}/account/password/reset"
        val API_PASSWORD_CHANGE: String = "${ServerAddress.baseUrl()}/account/password/change"
        val API_PASSWORD_CHECK: String = "${ServerAddress.baseUrl()}/account/password/check"
    }

    @Throws(Throwable::class)
    fun <T> handleResponse(
        response: Response,
        parse: (ResponseBody) -> T,
        handleError: (Response) -> T = ::handleResponseFail
    ): T {
        response.run {
            try {
                return if (code == 200) {
                    // A 200 with a null body throws here instead of calling parse, and the finally
                    // block below still runs.
                    parse(body ?: throw Throwable("Response is empty!"))
                } else {
                    handleError(this)
                }
            } finally {
                closeResponse(response)
            }
        }
    }

    private fun closeResponse(response: Response) {
        // Closing the body releases the underlying connection. A null body leaves nothing to
        // close.
        response.body?.close()
    }

    @Throws(Throwable::class)
    private fun <T> handleResponseFail(response: Response): T = throw Throwable(response.message)
}
