package o

/** The obfuscated name of Compose's float animation spec. */
typealias shouldLayout = androidx.compose.animation.core.FloatAnimationSpec
