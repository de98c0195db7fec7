package o

import java.io.IOException

/** Told whether the app lock reset request was accepted. */
interface ResetCallback {
    fun onSuccess()
    fun onFailure(e: IOException)
}
