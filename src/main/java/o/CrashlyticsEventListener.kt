package o

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver

/**
 * Hands the analytics events Crashlytics listens for on to its receivers: events that Crashlytics
 * logged itself ("clx" origin) to [RemoteActionCompatParcelizer], all others, as breadcrumbs, to
 * [AudioAttributesCompatParcelizer]. Events before a receiver is set are dropped.
 */
class CrashlyticsEventListener : AnalyticsConnector.AnalyticsConnectorListener {
    /** The breadcrumb receiver. */
    @JvmField
    var AudioAttributesCompatParcelizer: AnalyticsEventReceiver? = null

    /** The receiver of Crashlytics' own events. */
    @JvmField
    var RemoteActionCompatParcelizer: AnalyticsEventReceiver? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        val name = extras?.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        val receiver = if (params.getString("_o") == "clx") RemoteActionCompatParcelizer else AudioAttributesCompatParcelizer
        receiver?.onEvent(name, params)
    }
}
