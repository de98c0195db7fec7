package o

/** Whether the main activity is in the foreground: set when it resumes, cleared when it pauses. */
object _includeScalar {
    @Volatile
    private var inForeground = false

    @JvmStatic
    fun AudioAttributesCompatParcelizer(value: Boolean) {
        inForeground = value
    }

    @JvmStatic
    fun RemoteActionCompatParcelizer(): Boolean = inForeground
}
