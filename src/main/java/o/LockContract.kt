/*
 * Contracts for a password lock flow: the Presenter gets the password with its confirmation,
 * cancel and resume, while the View shows title, subtitle, hints, a keyboard chosen by LockType,
 * per-field errors and toasts, and dismisses with a listener.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.MeasureResult
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockContract : MeasureResult, `access$101` {

    fun inputs(): List<LazyItemScope>

    interface Presenter {

        fun onPasswordsEntered(
            password: String,
            confirmation: String
        )

        fun onCancel()

        fun onResume()
    }

    interface View {

        fun showTitleText(text: String)

        fun showSubtitleText(text: String)

        fun showPasswordHint(hint: String)

        fun showPasswordConfirmHint(hint: String)

        fun showKeyboard(lockType: LockType)

        fun clearErrors()

        fun showError(
            fieldType: LockFieldType,
            message: String
        )

        fun showToastMessage(message: String)

        fun dismiss(listener: DismissListener)

        interface Listener {

            fun onAction()
        }

        interface DismissListener {

            fun onDismissed()
        }
    }

    interface Screen {

        fun showToastMessage(it: String)
        /**
         * Unlike View.showError, this error message may be null.
         */
        fun showError(type: LockFieldType, errorMessage: String?)
        fun clearErrors()
        fun hideView()

    }

    /**
     * Callback that takes the password and its confirmation together, in that order.
     */
    interface Validator {
        fun onValidated(password: String, passwordConfirmation: String)
    }

    fun measure(time: Long, values: SnapshotStateList<*>): Float
}
