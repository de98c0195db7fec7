package o

/**
 * Records which classes ask for legal requirements, so a request can be traced back to the
 * screen that made it. Checks can be suppressed, e.g. while requests are replayed.
 */
class CallerChecks private constructor() {

    private val callers = LinkedHashSet<String>()

    fun check(callerInfo: CallerInfo) {
        synchronized(callers) {
            if (callers.add(callerInfo.className)) {
                Logger.log("Legal requirements requested by " + callerInfo.className)
            }
        }
    }

    companion object {
        private val instance = CallerChecks()

        @Volatile
        @JvmStatic
        var suppressed = false

        @JvmStatic
        fun getInstance(): CallerChecks = instance

        /** Only named callers are checked. */
        @JvmStatic
        fun shouldCheck(callerInfo: CallerInfo): Boolean = callerInfo.className.isNotBlank()

        @JvmStatic
        fun isSuppressed(): Boolean = suppressed
    }
}
