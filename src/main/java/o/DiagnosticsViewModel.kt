/*
 * Builds one root Section holding three nested sections and publishes it through
 * viewModelResponse. Tap handlers either emit a Destination on events, call other app components,
 * or write preferences and the server address and then rebuild. The preferences file is the shared
 * state that build() reads every toggle from.
 */
package o

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.prirero.android.models.DeviceStatus
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Builds the diagnostics screen's sections from the app's state and carries out taps on its rows:
 * toggles are kept in the "diagnostics" preferences, the data-source address can be overridden
 * while its toggle is on, and actions run or open a destination.
 */
class DiagnosticsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Declared before viewModelResponse because build() runs while that property is initialised
     * and reads this field; moving it below would leave it null at that point.
     */
    private val preferences = application.getSharedPreferences("diagnostics", Context.MODE_PRIVATE)

    /**
     * The one extra buffer slot lets the non-suspending tryEmit in valueRowTapped hand a
     * destination to a collector that is briefly busy. With replay 0 and no collector, the event
     * is dropped.
     */
    private val destinations = MutableSharedFlow<Destination>(extraBufferCapacity = 1)
    val events: SharedFlow<Destination> = destinations

    /**
     * The Compose state observes each new Section assigned here. The setter is private, so only
     * the tap handlers refresh it.
     */
    var viewModelResponse: Section by mutableStateOf(build())
        private set

    /**
     * Keys are stored under the enum constant's name, and a key never written reads as off.
     */
    private fun isOn(key: DiagnosticsKey) = preferences.getBoolean(key.name, false)

    private fun build(): Section {
        val app = getApplication<Application>()
        val dataSource = mutableListOf<DiagnosticItem>(
            ToggleRow(DiagnosticsKey.OverrideDsUrlEnabled, "Override data source", isOn(DiagnosticsKey.OverrideDsUrlEnabled)),
            ValueRow(DiagnosticsKey.DsUrl, "Data source", "Address the app talks to", ServerAddress.baseUrl().orEmpty(),
                    if (ServerAddress.baseUrl().isNullOrBlank()) "No address set" else null)
        )
        // The row for entering a new address appears only while the override toggle is stored as
        // on, so this section has two or three rows.
        if (isOn(DiagnosticsKey.OverrideDsUrlEnabled)) dataSource += TextRow(DiagnosticsKey.DsUrl, "Set data source address")
        return Section(listOf(
            Section(listOf(
                ValueRow(DiagnosticsKey.AppVersion, "Version", "Tap to get the latest app", AppVersion.instance.version()),
                ValueRow(DiagnosticsKey.AppBranding, "Branding", "", BrandingManager.get().branding()),
                ValueRow(DiagnosticsKey.AppId, "App id", "", app.packageName)
            )),
            Section(dataSource),
            Section(listOf(
                ValueRow(DiagnosticsKey.AppSettings, "App settings", "Opens the system settings of this app", ""),
                ValueRow(DiagnosticsKey.ReloadNotifications, "Reload notifications", "", ""),
                ValueRow(DiagnosticsKey.CreateDeviceStatusDoc, "Send device status", "", ""),
                ToggleRow(DiagnosticsKey.ShowScan, "Show scan", isOn(DiagnosticsKey.ShowScan)),
                ToggleRow(DiagnosticsKey.AdminMode, "Admin mode", isOn(DiagnosticsKey.AdminMode)),
                ToggleRow(DiagnosticsKey.DisableAppLock, "Disable app lock", isOn(DiagnosticsKey.DisableAppLock)),
                ToggleRow(DiagnosticsKey.EnableDebugging, "Enable debugging", isOn(DiagnosticsKey.EnableDebugging))
            ))
        ))
    }

    fun valueRowTapped(row: ValueRow) {
        when (row.key) {
            DiagnosticsKey.AppSettings -> destinations.tryEmit(Destination.Settings)
            DiagnosticsKey.AppVersion -> destinations.tryEmit(Destination.LatestApp)
            DiagnosticsKey.ReloadNotifications -> NotificationScheduler.instance().loadNotifications()
            DiagnosticsKey.CreateDeviceStatusDoc -> DeviceStatus.updateDeviceStatusDocument()
            else -> Unit
        }
    }

    /** A blank address takes the override back to the address the app started with. */
    fun textRowTapped(row: TextRow, text: String) {
        if (row.key == DiagnosticsKey.DsUrl && isOn(DiagnosticsKey.OverrideDsUrlEnabled)) {
            ServerAddress.set(text.ifBlank { System.getProperty(ServerAddress.PROPERTY) })
            viewModelResponse = build()
        }
    }

    /** The row shows its current value; a tap stores the other one. */
    fun toggleRowTapped(row: ToggleRow, value: Boolean) {
        // value is the state shown before the tap, so the stored value is its opposite. For the
        // override toggle, value true means it is being switched off, which also resets the
        // address to the system property.
        preferences.edit().putBoolean(row.key.name, !value).apply()
        if (row.key == DiagnosticsKey.OverrideDsUrlEnabled && value) {
            ServerAddress.set(System.getProperty(ServerAddress.PROPERTY))
        }
        viewModelResponse = build()
    }
}
