/*
 * Four fixed ARGB colors, each kept private and exposed only through a getter function of the same
 * name.
 */
package o

import androidx.compose.ui.graphics.Color

private val colorA = Color(0xFFBB86FC)
private val colorB = Color(0xFF6200EE)
private val colorC = Color(0xFF3700B3)
private val colorD = Color(0xFF03DAC5)

fun colorA() = colorA

fun colorB() = colorB

fun colorC() = colorC

fun colorD() = colorD
