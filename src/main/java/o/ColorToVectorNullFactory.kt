/*
 * Zero-argument function object that always returns null. ColorToVectorCache uses it as its
 * default factory.
 */
package o

object ColorToVectorNullFactory : () -> Any? {
    override fun invoke() = null
}
