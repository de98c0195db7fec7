package o

/** Whether the main activity is in the foreground: set when it resumes, cleared when it pauses. */
object AppForegroundState {
    @Volatile
    private var inForeground = false

    @JvmStatic
    fun setInForeground(value: Boolean) {
        inForeground = value
    }

    @JvmStatic
    fun isInForeground(): Boolean = inForeground
}
