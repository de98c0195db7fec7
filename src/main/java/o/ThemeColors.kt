package o

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.prirero.android.helpers.Themer

/** The text styles and colours the app's Compose screens share. */
object ThemeColors {
    @Composable
    fun contentColor(): Color = MaterialTheme.colors.onSurface
}

val presetBody2: TextStyle = Typography().body2

val presetCaption: TextStyle = Typography().caption

/** Shows the content in the app's theme, its primary colour taken from the event's branding. */
@Composable
fun ensureLoaded(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors(primary = Color(Themer.getColorPrimary())), content = content)
}
