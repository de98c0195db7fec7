package o

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Passes the reset request's outcome on: a successful answer, or a failure for any other. */
class ResetResponseCallback(private val callback: ResetCallback) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) callback.onSuccess() else callback.onFailure(IOException("Reset request failed: HTTP " + it.code))
        }
    }
}
