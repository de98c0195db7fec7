package o

/** Density-independent sizes to pixels, at the display's density. */
object Dimens {
    @JvmStatic
    fun toPx(dp: Int): Int = toPx(dp.toFloat()).toInt()

    @JvmStatic
    fun toPx(dp: Float): Float = _reportInputCoercion.RemoteActionCompatParcelizer(dp)
}
