/*
 * Mutable record of an id, an app string, a biometrics flag, an attempt count and a nullable code,
 * with equality and hashing over all five fields. Since every field is a var, changing one while
 * the record sits in a hashed set or map key changes its hash.
 */
package o

class EventLockRecord {
    var id: Int = 0
    var appEIDPID: String = ""
    var areBiometricsEnabled: Boolean = false
    var attempts = 0
    var code: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventLockRecord) return false

        if (id != other.id) return false
        if (appEIDPID != other.appEIDPID) return false
        if (areBiometricsEnabled != other.areBiometricsEnabled) return false
        if (attempts != other.attempts) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + appEIDPID.hashCode()
        result = 31 * result + (if (areBiometricsEnabled) 1 else 0)
        result = 31 * result + attempts
        // A null code adds 0, the same as an empty string's hash, so the two hash alike though
        // equals still tells them apart.
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DBEventLock(id=$id, appEIDPID=$appEIDPID, areBiometricsEnabled=$areBiometricsEnabled, attempts=$attempts, code=$code)"
    }


}
