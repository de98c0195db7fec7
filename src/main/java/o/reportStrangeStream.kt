/*
 * Shows a scrollable diagnostics screen built with Compose and opens system or browser screens on
 * request. onCreate gets the DiagnosticsViewModel and renders each Section of its response as a
 * card. Each card sends its rows by runtime type to a row composable, which reports taps back to
 * the view model. Alongside this, a coroutine collects the view model's events and hands each
 * Destination to openDestination, which starts the matching activity. Every row is wrapped in
 * Container, which adds padding and optional click handling.
 */
package o

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey

class reportStrangeStream : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ensureLoaded {
                // ViewModelProvider keyed on this activity returns the same instance across
                // recompositions and configuration changes, so the list and the event stream are
                // not rebuilt.
                val viewModel: DiagnosticsViewModel = ViewModelProvider(this).get(DiagnosticsViewModel::class.java)

                LazyColumn {
                    // Only Section entries are drawn; any other top-level item type yields an
                    // empty list cell.
                    items(viewModel.viewModelResponse.items) { diagnosticItem ->
                        if (diagnosticItem is Section) {
                            DiagnosticsSectionView(diagnosticItem, viewModel)
                        }
                    }
                }

                // Keyed on viewModel, so collection starts once and is cancelled when this
                // composition leaves. It restarts only if a different view model instance arrives,
                // because launchIn(this) ties the flow to this effect's scope.
                LaunchedEffect(viewModel) {
                    viewModel.events
                        .onEach { navigationEvent: Any? ->
                            if (navigationEvent is Destination) {
                                openDestination(navigationEvent)
                            }
                        }
                        .launchIn(this)
                }
            }
        }
    }

    @Composable
    fun DiagnosticsSectionView(diagnosticsSection: Section, viewModel: DiagnosticsViewModel) {
        Surface(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), elevation = 4.dp) {
            Column {
                diagnosticsSection.items.forEach { diagnosticItem ->
                    DiagnosticItemView(diagnosticItem, viewModel)
                }
            }
        }
    }

    /**
     * Picks the row composable by runtime type and wires its tap to the matching view model
     * method. ButtonRow gets no tap handler, and any other item type renders nothing.
     */
    @Composable
    private fun DiagnosticItemView(diagnosticItem: DiagnosticItem, viewModel: DiagnosticsViewModel) = when (diagnosticItem) {
        is ValueRow -> ValueRowView(diagnosticItem) { viewModel.valueRowTapped(diagnosticItem) }
        is ButtonRow -> ButtonRowView(diagnosticItem)
        is TextRow -> TextRowView(diagnosticItem) { viewModel.textRowTapped(diagnosticItem, it) }
        is ToggleRow -> ToggleRowView(diagnosticItem) { viewModel.toggleRowTapped(diagnosticItem, it) }
        else -> Unit
    }

    /**
     * Lays out label and subtitle on the left and the value right-aligned. The 10f and 4f weights
     * split the width left after padding, so on 280dp the text column gets 200dp and the value
     * gets 80dp. A tap passes row.key to onRowTapped.
     */
    @Composable
    fun ValueRowView(
        row: ValueRow,
        onRowTapped: (DiagnosticsKey) -> Unit = {},
    ) {
        return Container(onClick = { onRowTapped(row.key) }) {
            // With an empty value, label and subtitle are centered vertically; otherwise
            // everything aligns to the top, so a multi-line value starts level with the label.
            Row(
                Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = if (row.value == "") Alignment.CenterVertically else Alignment.Top
            ) {
                Column(Modifier.weight(10f)) {
                    Text(row.label, style = presetBody2, color = ThemeColors.contentColor())
                    Text(row.subtitle, style = presetCaption, color = ThemeColors.contentColor())
                }
                Text(
                    modifier = Modifier.weight(4f).fillMaxWidth(),
                    text = row.value,
                    style = presetBody2.copy(
                        color = when {
                            // A non-null errorMessage both tints the value with the theme's error
                            // color and adds the message line below the row.
                            row.errorMessage != null -> MaterialTheme.colors.error
                            else -> ThemeColors.contentColor()
                        }
                    ),
                    textAlign = TextAlign.End
                )
            }
            // Copied into a local so that the null check below smart-casts it to String.
            val errorMessage = row.errorMessage
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    style = presetBody2.copy(color = MaterialTheme.colors.error),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
            }
        }
    }

    @Composable
    fun ButtonRowView(row: ButtonRow) {
        Container {
            Text(
                modifier = Modifier.padding(16.dp),
                text = row.label,
                style = presetBody2.copy(color = ThemeColors.contentColor())
            )
        }
    }

    @Composable
    fun ToggleRowView(
        row: ToggleRow,
        onRowTapped: (Boolean) -> Unit = {}
    ) {
        // Passes the row's current value, not its inverse; any state change that follows is left
        // to the caller.
        return Container(
            onClick = { onRowTapped(row.value) }
        ) {
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(row.label, style = presetBody2, color = ThemeColors.contentColor())
                // weight(1f) gives the state text all the width left after the label, so
                // TextAlign.End pins it to the right edge.
                Text(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    text = if (row.value) "On" else "Off",
                    style = presetBody2.copy(
                        color = when {
                            row.value -> MaterialTheme.colors.secondary
                            else -> ThemeColors.contentColor()
                        }
                    ),
                    textAlign = TextAlign.End
                )
            }
        }
    }

    @Composable
    fun TextRowView(
        row: TextRow,
        onItemSelected: (String) -> Unit
    ) {
        // Expanded flag, keyed on row.key so that a different row reusing this slot starts
        // collapsed.
        var value by remember(row.key) { mutableStateOf(false) }

        // Each tap on the row flips the flag, which shows or hides the selectable entry below the
        // label.
        Container(onClick = { value = !value }) {
            Text(
                modifier = Modifier.padding(all = 16.dp),
                text = row.label,
                style = presetBody2.copy(color = ThemeColors.contentColor())
            )

            if (value) {
                TextFieldRow("", onItemSelected)
            }
        }
    }

    @Composable
    fun TextFieldRow(
        text: String,
        onClick: (String) -> Unit,
    ) {
        // A tap reports this text unchanged to onClick, which for text rows calls
        // viewModel.textRowTapped together with the row.
        Text(
            text,
            Modifier.clickable { onClick(text) }.padding(8.dp)
        )
    }

    @Composable
    fun Container(onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
        // clickable comes before padding, so the padded area is part of the touch target. With no
        // onClick the click handling is disabled and gives no feedback.
        Column(
            Modifier
                .clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
                .padding(all = 8.dp)
                .fillMaxWidth()
        ) {
            content()
        }
    }

    // Both destinations are opened with the same request code.
    private fun openDestination(destination: Destination) = when (destination) {
        // Opens this app's system details page, addressed by a package URI built from the running
        // package name.
        Destination.Settings -> startActivityForResult(
            Intent().apply {
                action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", applicationContext.packageName, null)
            },
            27083
        )
        // Asks any activity that handles ACTION_VIEW for the URL, normally a browser; destinations
        // other than these two are ignored.
        Destination.LatestApp -> startActivityForResult(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://install.vendor.example/dev")),
            27083
        )
        else -> Unit
    }
}
