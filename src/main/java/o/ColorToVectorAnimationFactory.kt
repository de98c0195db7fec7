/*
 * Zero-argument function object that returns the shared AnimateContentSize from
 * ColorToVectorAnimationCache.
 */
package o

object ColorToVectorAnimationFactory : () -> Any? {
    override fun invoke() = ColorToVectorAnimationCache.getValue()
}
