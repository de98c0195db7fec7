package o

import com.prirero.android.lock.data.LockFieldType

interface LockContract {

    interface Screen {

        fun showToastMessage(it: String)
        /**
         * errorMessage may be null and is paired with the field it belongs to.
         */
        fun showError(type: LockFieldType, errorMessage: String?)
        fun clearErrors()
        fun hideView()

    }

    interface Validator {
        fun onValidated(password: String, passwordConfirmation: String)
    }

    fun measure(time: Long, values: SnapshotStateListRetainAll): Float
}
