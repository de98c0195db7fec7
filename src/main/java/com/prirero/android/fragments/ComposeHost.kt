package com.prirero.android.fragments

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

/**
 * Hosts a screen's composable content: the material theme, and the window insets that the
 * content's inset paddings read.
 */
@Composable
fun ComposeHost(content: @Composable () -> Unit) {
    MaterialTheme {
        ProvideWindowInsets(content = content)
    }
}
