/*
 * Lets a suspending read report whether an outcome was a suppression or a dismissal. Each handler
 * sets its flag before it calls gate, so a read that resumes after that call sees the flag. reset
 * clears both flags so the object can be used again.
 */
package o

public class showOverflowMenu(
    density: `SnapshotStateList$retainAll$1`,
) : setTitleMarginStart, `SnapshotStateList$retainAll$1` by density {
    private val gate = textValue.read(false)

    private var dismissed = false

    private var suppressed = false

    fun onDismiss() {
        dismissed = true
        gate.RemoteActionCompatParcelizer(null)
    }

    fun onSuppress() {
        suppressed = true
        gate.RemoteActionCompatParcelizer(null)
    }

    fun reset() {
        gate.write(null)
        suppressed = false
        dismissed = false
    }

    // Waits until onSuppress or onDismiss unlocks the gate; true only when suppressed.
    override suspend fun read(): Boolean {
        // A flag that is already set makes read return at once without touching gate. It returns
        // true after onSuppress and false after onDismiss.
        if (suppressed || dismissed) return suppressed
        gate.AudioAttributesCompatParcelizer(null)
        return suppressed
    }
}
