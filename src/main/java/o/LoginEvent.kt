/*
 * Builds a login_evt analytics event whose LoginProperty holds the activation type, brand, login
 * state and an optional error code.
 */
package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class LoginEvent: AnalyticsEvent {
    /**
     * Passes a null error code to the full constructor.
     */
    constructor(type: ActivationInfo.Type?, brand: String, state: LoginProperty.State?) : this(type, brand, state, null)
    constructor(type: ActivationInfo.Type?, brand: String, state: LoginProperty.State?, value: Int?) : super("login_evt") {
        val analyticsProperties = LoginProperty()
        analyticsProperties.type = type
        analyticsProperties.brand = brand
        analyticsProperties.state = state
        // The Int argument is stored as the error code and may be null.
        analyticsProperties.errorCode = value
        super.setProperties(analyticsProperties)
    }
}
