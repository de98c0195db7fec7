/*
 * Turns diagnostics intents into one-shot messages for the UI. The handle method picks a handler
 * by intent type. That handler may ask the repository whether a keyed action can be performed,
 * then emits a text, success or navigation message on a shared flow. The repository's item list is
 * exposed as is, and its load starts at construction. Texts come from describe, and a key with no
 * text emits nothing.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DiagnosticsPresenter(
    private val repository: UTF8Writer = DupDetector()
) : ViewModel() {

    /**
     * With one extra buffer slot, tryEmit succeeds while that slot is free. A second message sent
     * before collectors take the first is dropped, and with no collector nothing is kept.
     */
    private val messages = MutableSharedFlow<ConvertSurrogate>(extraBufferCapacity = 1)
    val messageFlow: SharedFlow<ConvertSurrogate> = messages.asSharedFlow()

    val items: Delegatee<List<CheckUTF32>> = repository.items()

    /**
     * Runs after items is read, because property initializers run in order before this block.
     */
    init {
        repository.load()
    }

    fun handle(intent: DiagnosticsIntent) {
        when (intent) {
            is ByteSourceJsonBootstrapper -> handleBootstrapper(intent)
            is ReportIntent -> handleReport(intent)
            is BomIntent -> handleBom(intent)

        }
    }

    private fun handleBootstrapper(bootstrapper: ByteSourceJsonBootstrapper) {
        if (repository.canPerform(bootstrapper.key, bootstrapper.flag)) {
            describe(bootstrapper.key)?.let {
                messages.tryEmit(Message(it))
            }
        } else {
            // A refused action gets the generic text, while an allowed one whose key has no
            // description emits nothing.
            messages.tryEmit(Message("Unknown error"))
        }
    }

    private fun handleReport(ucs: ReportIntent) {

        val key = ucs.key

        when (key) {
            DiagnosticsKey.ReloadNotifications -> {
                messages.tryEmit(HandleBOM.success)
            }
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                // Launched so both emits can suspend until they are taken, which keeps
                // IllegalSurrogate ahead of the description.
                viewModelScope.launch {

                    messages.emit(IllegalSurrogate)

                    describe(key)?.let {
                        messages.emit(Message(it))
                    }
                }
            }
            DiagnosticsKey.AppSettings -> messages.tryEmit(NavigateTo(Destination.Settings))
            else -> messages.tryEmit(Message("Operation not supported"))
        }
    }

    private fun handleBom(bom: BomIntent) {
        if (repository.canPerform(bom.key, bom.enabled)) {
            describe(bom.key)?.let {
                messages.tryEmit(Message(it))
            }
        } else {
            messages.tryEmit(Message("Unknown error"))
        }
    }

    companion object {

        /**
         * Gives text for three keys only, and null for all others.
         */
        private fun describe(key: DiagnosticsKey): String? = when (key) {
            DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
            DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
            DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
            else -> null
        }
    }
}
