/*
 * Open ColorSpaceConverter that keeps a function mapping each ColorSpaceRgb to a ColorSpaceGroup.
 */
package o

open class ColorSpaceTransform(private val baseDimension: (ColorSpaceRgb) -> ColorSpaceGroup) :
    ColorSpaceConverter
