// Stand-in for the measurement SDK of Google Analytics for Firebase (play-services-measurement),
// an analytics service that is not rebuilt here. It keeps the listeners registered with it; no
// analytics events are recorded on this host, so none are ever delivered to them.
package com.google.android.gms.measurement.api

import android.os.Bundle

class AppMeasurementSdk {

    private val listeners = LinkedHashSet<OnEventListener>()

    fun registerOnMeasurementEventListener(listener: OnEventListener) {
        listeners.add(listener)
    }

    interface OnEventListener {
        fun onEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long)
    }
}
