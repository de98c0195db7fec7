package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockContract : `DrawerKt$rememberDrawerState$2`, `access$101` {

    fun inputs(): List<needMoreInput>

    interface Presenter {

        // Both entries are passed together so the presenter can compare password with
        // confirmation.
        fun onPasswordsEntered(
            password: String,
            confirmation: String
        )

        fun onCancel()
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

        /**
         * The listener is handed over so onDismissed can be called back for this dismissal.
         */
        fun dismiss(listener: DismissListener)

        interface Listener {

            fun onAction()
        }

        interface DismissListener {

            fun onDismissed()
        }
    }
}
