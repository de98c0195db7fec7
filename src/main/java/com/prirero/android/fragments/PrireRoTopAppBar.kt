package com.prirero.android.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import o.AppComponents

/**
 * The screen's top bar: its title, a back arrow that calls [onBack] (described by the translated
 * "general.back", as the first commit's bar, o/inArray.kt's Header, says it), and the given actions.
 */
@Composable
fun PrireRoTopAppBar(title: String?, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit) {
    TopAppBar(
        title = { Text(title ?: "") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = AppComponents.translator.translate("general.back"))
            }
        },
        actions = actions
    )
}
