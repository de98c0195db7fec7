package o

import com.prirero.android.lock.data.LockFieldType

interface EditLockCodeContract {
    interface FieldCallbacks {
        fun onStart()
        fun onStop()
        fun onFieldChanged(fieldType: LockFieldType, value: String)
        fun onLoad()

        fun onDestroy()
        fun onFieldSet(password: String)
    }

    /** What the event lock code saver asks its screen to show. */
    interface Screen {
        /** Closes the form. */
        fun AudioAttributesImplBaseParcelizer()

        /** Switches the new code fields to digits. */
        fun getLifecycle()

        fun RemoteActionCompatParcelizer(type: LockFieldType, errorMessage: String)

        /** Clears the field errors. */
        fun `MediaBrowserCompat$ItemReceiver`()

        /** Shows a short message. */
        fun RemoteActionCompatParcelizer(message: String)

        /** Shows that the app lock is set instead of the fields. */
        fun `MediaBrowserCompat$CustomActionResultReceiver`()
    }

    /** Checks and saves a new event lock code. */
    interface Saver {
        fun save(oldPassword: String, password: String, confirmPassword: String)
    }

    interface Listener {
        fun onResult(lockFieldType: String, label: String, teaserCategory: String)
    }

    fun match(
        source: MatchSource,
        options: MatchOptions,
        value: Long
    ): MatchOutcome
}
