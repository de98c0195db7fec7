/*
 * Wraps a Destination as a value object. equals and hashCode depend only on destination, so two
 * instances that hold the same destination are interchangeable. toString prints it as
 * Navigation(destination=...).
 */
package o

import com.prirero.android.ui.diagnostics.Destination

public class skipSpace(
    public val destination: Destination,
) : convertSurrogate() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is skipSpace) return false
        return destination == other.destination
    }

    override fun hashCode(): Int = destination.hashCode()

    override fun toString(): String = "Navigation(destination=$destination)"
}
