package o

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch

/**
 * The sync screen's view model: activates the event for the code in the screen's arguments, has it
 * loaded, and posts each step (activating, loading, done with the home document, or an error).
 */
class SyncViewModel(
    private val arguments: Bundle?,
    private val activation: EventActivator = EventActivator(),
    private val repository: PrireRoRepository = AppComponents.repository
) : ViewModel() {

    private val events = MutableLiveData<SyncEvent>()

    val syncEvents: LiveData<SyncEvent> get() = events

    init {
        activate()
    }

    /** A failed sync opened from a login screen goes back to that screen. */
    fun returnsOnError(): Boolean = arguments?.getBoolean(SyncFragment.OPEN_FROM_LOGIN_SCREEN_ARG) == true

    private fun activate() {
        events.value = SyncEvent(SyncEventType.START_ACTIVATION)
        val code = arguments?.getString("activation_code_arg")
        if (code.isNullOrEmpty()) {
            postError(UNKNOWN_ERROR_CODE, UNKNOWN_ERROR_KEY)
            return
        }
        viewModelScope.launch {
            activation.read(
                code,
                arguments?.getString("pax_field_label_arg"),
                arguments?.getString("pax_field_value_arg"),
                AsciiErrorHandler(this@SyncViewModel),
                AsciiEventHandler(this@SyncViewModel)
            )
        }
    }

    /** The event is activated and loaded: it becomes the open event and its home document is shown. */
    fun onEventLoaded(event: PrireRoEvent) {
        events.value = SyncEvent(SyncEventType.EVENT_LOADING)
        viewModelScope.launch {
            repository.setActiveEvent(event)
            val home = event.eventConfig["home"]
            if (home == null) {
                postError(UNKNOWN_ERROR_CODE, UNKNOWN_ERROR_KEY)
            } else {
                events.value = LoadingCompleteSync(ObjectMapperFactory.getMapper().convertValue(home, NavDoc::class.java))
            }
        }
    }

    /** The error a server answer stands for, posted; null when the answer is not one the app knows. */
    fun postServerError(error: Throwable, serverCode: Int?): ErrorSync? {
        val known = when (serverCode) {
            404 -> ErrorSync(INVALID_CODE_ERROR_CODE, "instantiation.invalid_activation_code")
            426 -> ErrorSync(INCOMPATIBLE_ERROR_CODE, "instantiation.manifest_incompatibility")
            else -> null
        } ?: return null
        Logger.warn("Activation failed: $error")
        events.value = known
        return known
    }

    /** Tracks the failed activation of the code as the login pages track theirs: Ko, with its error code. */
    fun trackError(uiErrorCode: Int) {
        AnalyticsDispatcher.getInstance()
            .dispatch(LoginEvent(ActivationInfo.Type.Standard, AppComponents.brandingManager.branding(), LoginProperty.State.Ko, uiErrorCode))
    }

    fun postError(uiErrorCode: Int, i18nKey: String) {
        events.value = ErrorSync(uiErrorCode, i18nKey)
    }

    companion object {
        const val UNKNOWN_ERROR_CODE = 1105
        const val UNKNOWN_ERROR_KEY = "instantiation.activation_assistance"
        private const val INVALID_CODE_ERROR_CODE = 1104
        private const val INCOMPATIBLE_ERROR_CODE = 1106

        /** Builds the view model for the sync screen's arguments. */
        @JvmStatic
        fun factory(arguments: Bundle?): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SyncViewModel(arguments) as T
        }
    }
}
