/*
 * A timed task whose time and number go to isInt; run executes the Runnable, then calls
 * AudioAttributesImplApi21Parcelizer.IconCompatParcelizer() even if the Runnable throws.
 */
package o

class isPojo(
    private val runnable: Runnable,
    time: Long,
    number: isIntegralNumber
) : isInt(time, number) {

    override fun run() {
        try {
            runnable.run()
        } finally {
            AudioAttributesImplApi21Parcelizer.IconCompatParcelizer()
        }
    }

    override fun toString(): String =
        "Task[${runnable::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(runnable))}, ${`MediaBrowserCompat$ItemReceiver`}, $AudioAttributesImplApi21Parcelizer]"
}
