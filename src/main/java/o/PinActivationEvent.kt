/*
 * Records a pin activation analytics event as soon as it is constructed, filling a LoginProperty
 * from the constructor arguments and passing it to track; the nested listener hands any task
 * failure to TaskResults.fail along with its source and info.
 */
package o

import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class PinActivationEvent(type: ActivationInfo.Type,
                         appBranding: String,
                         state: LoginProperty.State,
                         errorCode: Int?) : AnalyticsEvent("pin_activation_evt") {

    init {
        val properties = LoginProperty().apply {
            this.type = type
            brand = appBranding
            this.state = state
            this.errorCode = errorCode
        }
        track(properties)
    }

    class ResultFailureListener constructor(private val source: TaskCompletionSource<*>, private val info: ResultInfo) : FailureListener {

        override fun onFailure(e: Exception) {
            TaskResults.fail(source, info, e)
        }
    }
}
