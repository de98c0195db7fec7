/*
 * Creates one shared HoverableExit when the object initializes, by wrapping DefaultDpOffsetFactory
 * in OverScrollHolder.
 */
package o

import o.`AndroidOverScrollKt$overScroll$1` as OverScrollHolder
import o.`HoverableKt$hoverable$2$invoke$emitExit$1` as HoverableExit
import o.`VectorConvertersKt$DpOffsetToVector$2` as DpOffsetToVectorConverter

object TransitionDefaults {
    private val defaultFactory: HoverableExit<DpOffsetToVectorConverter> =
        OverScrollHolder(DefaultDpOffsetFactory)

    @JvmStatic
    fun offsetConverter(): HoverableExit<DpOffsetToVectorConverter> = defaultFactory
}
