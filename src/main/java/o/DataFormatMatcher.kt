package o

import com.prirero.android.lock.data.LockFieldType

interface DataFormatMatcher {
    interface FieldCallbacks {
        fun onStart()
        fun onStop()
        fun onFieldChanged(fieldType: LockFieldType, value: String)
        fun onLoad()

        fun onDestroy()
        fun onFieldSet(password: String)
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
