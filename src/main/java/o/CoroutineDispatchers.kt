@file:JvmName("CoroutineDispatchers")

package o

import kotlinx.coroutines.MainCoroutineDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

private val firstReadFeatures: CoroutineDispatcher = Dispatchers.Default

// Reading these fields makes sure both classes are loaded before the second value is built.
private val weirdNativeValueHolder = Dispatchers.Default

private val bigIntegerCheckHolder = Dispatchers.IO

private val secondReadFeatures: CoroutineDispatcher = Dispatchers.IO

/**
 * Returns the one instance built when this file's class initializes.
 */
fun IconCompatParcelizer(): CoroutineDispatcher = firstReadFeatures

/**
 * Read anew on every call, not cached like the other two.
 */
fun RemoteActionCompatParcelizer(): MainCoroutineDispatcher = Dispatchers.Main

fun AudioAttributesCompatParcelizer(): CoroutineDispatcher = secondReadFeatures
