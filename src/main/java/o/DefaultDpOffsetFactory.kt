/*
 * A singleton zero-argument lambda that builds a new DpOffsetToVectorConverter, passing a zero
 * byte, each time it is invoked.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import o.`VectorConvertersKt$DpOffsetToVector$2` as DpOffsetToVectorConverter

object DefaultDpOffsetFactory : Lambda<DpOffsetToVectorConverter>(0), Function0<DpOffsetToVectorConverter> {
    override fun invoke(): DpOffsetToVectorConverter = DpOffsetToVectorConverter(0.toByte())
}
