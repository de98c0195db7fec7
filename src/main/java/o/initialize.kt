@file:JvmName("initialize")

package o

private val firstReadFeatures: _withJsonReadFeatures = _withBase.IconCompatParcelizer()

// Reading these fields makes sure both classes are loaded before the second value is built.
private val weirdNativeValueHolder = handleWeirdNativeValue.AudioAttributesCompatParcelizer

private val bigIntegerCheckHolder = isBigInteger.AudioAttributesCompatParcelizer

private val secondReadFeatures: _withJsonReadFeatures = isBigInteger.IconCompatParcelizer()

/**
 * Returns the one instance built when this file's class initializes.
 */
fun IconCompatParcelizer(): _withJsonReadFeatures = firstReadFeatures

/**
 * Read anew on every call, not cached like the other two.
 */
fun RemoteActionCompatParcelizer(): getBase64Variant = deepCopy.read

fun AudioAttributesCompatParcelizer(): _withJsonReadFeatures = secondReadFeatures
