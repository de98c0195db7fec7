package o

object MaterialThemeConstants {

    /**
     * Built once from the 0 and Int.MAX_VALUE bounds, then reused.
     */
    private val DEFAULT_CONTENT_COLOR = newColor(0, Int.MAX_VALUE, 0, Int.MAX_VALUE)

    /**
     * One shared instance, so every caller gets the same empty block.
     */
    private val DEFAULT_ON_CLICK: ListSaverScope.() -> Unit = {}

    /**
     * Returns the default value built from the 0 and Int.MAX_VALUE bounds.
     */
    @JvmName("getDefaultContentColor")
    fun contentColor(): Long = DEFAULT_CONTENT_COLOR

    /**
     * Returns the default block, which does nothing.
     */
    @JvmName("getDefaultOnClick")
    fun onClickBlock(): ListSaverScope.() -> Unit = DEFAULT_ON_CLICK
}
