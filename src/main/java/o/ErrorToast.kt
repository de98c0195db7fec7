/*
 * A Runnable that, when run, shows the stored error text as a long-duration Toast.
 */
package o

import android.content.Context
import android.widget.Toast

class ErrorToast(private val context: Context, private val errorText: String) : Runnable {

    override fun run() {
        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show()
    }
}
