/*
 * Packs a color and its color space into one ULong and reads channels back out, branching on the
 * 6-bit space id in the low bits. The companion works on raw values; convert and withAlpha unpack,
 * then repack through ColorOps.pack.
 */
package o

import kotlin.jvm.JvmInline

@JvmInline
value class ColorValue(val read: ULong) {
    override fun toString(): String = describe(read)

    companion object {
        // Each named constant places a 32-bit ARGB word in the upper half and leaves the low 6
        // bits zero, so it reads as space id 0.
        val Black: ULong       = (0xFF000000UL and 0xFFFFFFFFUL) shl 32
        val White: ULong       = (0xFFFFFFFFUL and 0xFFFFFFFFUL) shl 32
        val Red: ULong         = (0xFFFF0000UL and 0xFFFFFFFFUL) shl 32
        val Blue: ULong        = (0xFF0000FFUL and 0xFFFFFFFFUL) shl 32

        val Transparent: ULong = 0UL shl 32
        val Unspecified = ColorOps.pack(0f, 0f, 0f, 0f, ColorSpaces.srgb())

        // The low 6 bits hold the color space id. Id 0 keeps 8-bit ARGB in the upper 32 bits;
        // any other id keeps half-float RGB channels and a 10-bit alpha.
        fun red(l: ULong): Float {
            // For id 0, red is the second-highest byte: White's top 32 bits are all ones, so (l
            // shr 48) and 0xFF is 255 and red is 1.0.
            return if ((0x3FUL and l) == 0UL) {
                ((l shr 48) and 0xFFU).toFloat() / 255.0f
            } else {
                val bits = ((l shr 48) and 0xFFFFU).toShort()
                HalfUtils.toFloat(HalfUtils.fromBits(bits))
            }
        }

        fun green(l: ULong): Float {
            return if ((0x3FUL and l) == 0UL) {
                ((l shr 40) and 0xFFU).toFloat() / 255.0f
            } else {
                val bits = ((l shr 32) and 0xFFFFU).toShort()
                HalfUtils.toFloat(HalfUtils.fromBits(bits))
            }
        }

        fun blue(l: ULong): Float {
            return if ((0x3FUL and l) == 0UL) {
                ((l shr 32) and 0xFFU).toFloat() / 255.0f
            } else {
                val bits = ((l shr 16) and 0xFFFFU).toShort()
                HalfUtils.toFloat(HalfUtils.fromBits(bits))
            }
        }

        fun alpha(l: ULong): Float {
            // In the half-float layout alpha is a 10-bit field just above the id, so a stored 1023
            // reads as 1.0 and 512 as about 0.5.
            return if ((0x3FUL and l) == 0UL) {
                ((l shr 56) and 0xFFU).toFloat() / 255.0f
            } else {
                ((l shr 6) and 0x3FFU).toFloat() / 1023.0f
            }
        }

        // The id is used as a position in allSpaces, so that list's order must match the ids used
        // when packing.
        fun colorSpaceOf(l: ULong): ColorSpace =
            ColorSpaces.allSpaces()[(l and 0x3FUL).toInt()]

        fun convert(l: ULong, colorSpace: ColorSpace): ULong {
            if (colorSpace != colorSpaceOf(l)) {
                val connector = ColorOps.connector(
                    colorSpaceOf(l),
                    colorSpace
                )

                val c = ColorOps.components(l)
                // The transformed values are read back from c, so the result relies on transform
                // writing into that array.
                connector.transform(c)

                return ColorOps.pack(c[0], c[1], c[2], c[3], colorSpace)
            }

            return l
        }

        fun withAlpha(l: ULong, alpha: Float): ULong {
            return ColorOps.pack(red(l), green(l), blue(l), alpha, colorSpaceOf(l))
        }

        fun describe(l: ULong): String {
            return "Color(${red(l)}" +
                    ", ${green(l)}" +
                    ", ${blue(l)}" +
                    ", ${alpha(l)}" +
                    ", ${colorSpaceOf(l).name})"
        }
    }
}
