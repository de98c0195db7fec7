/*
 * Lets callers keep the same layout input across calls whose arguments are unchanged.
 */
package o

object TextLayoutCache {

    private val DefaultValue = Pair(emptyList<Any>(), emptyList<Any>())

    /**
     * Returns [current] when its inputs match the given ones, otherwise a new [TextLayoutInput].
     */
    @JvmStatic
    fun updateLayout(
        current: TextLayoutInput,
        text: String,
        style: TextStyle,
        density: Density,
        resourceLoader: FontFamily.Resolver,
        softWrap: Boolean,
        overflow: Int,
        maxLines: Int,
    ): TextLayoutInput {
        // Text, style, soft wrap, overflow, max lines and density are compared by equality.
        // resourceLoader is not compared, so a call differing only in it returns current.
        return if (current.text.text != text ||
            current.style != style ||
            current.softWrap != softWrap ||
            current.overflow != overflow ||
            current.maxLines != maxLines ||
            current.density != density
        ) {
            TextLayoutInput(
                AnnotatedText(text),
                style,
                maxLines,
                softWrap,
                overflow,
                density,
                resourceLoader,
            )
        } else {
            current
        }
    }
}
