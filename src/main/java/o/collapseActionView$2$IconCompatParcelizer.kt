/*
 * Removes one animation from the provider's write collection, looked up by index, and does nothing
 * when the lookup returns a negative index.
 */
package o

class `collapseActionView$2$IconCompatParcelizer`(private val provider: addMenuProvider, private val animation: addMenuProvider.write<*, *>) : `MinimumTouchTargetModifier$measure$1`.read {
    override fun IconCompatParcelizer() {
        val animations = provider.write
        val index = animations.RemoteActionCompatParcelizer(animation)
        if (index >= 0) {
            animations.RemoteActionCompatParcelizer(index)
        }
    }
}
