package com.prirero.android.models

import android.os.Process
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import o.AppInfo
import o.AppRuntime
import o.AuthHeaderProvider
import o.ClassLoaderFactory
import o.DeviceInfo
import o.DispatcherProvider
import o.Logger
import o.RemoteUrlLoader
import o.UdidProvider

/**
 * Reports this device's platform, model, id, app and OS versions and locale to the current event's
 * status endpoint.
 */
object DeviceStatus {

    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"
    private var ioDispatcher : CoroutineDispatcher = DispatcherProvider.io()

    fun updateDeviceStatusDocument() {
        val session = AppRuntime.session()
        // Without an active event there is no event to report to, so nothing is sent.
        if (!session.hasActiveEvent()) {
            return
        }
        requestDeviceStatus(AppRuntime.session().currentEvent())
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        // Runs on ioDispatcher, which setIoDispatcher can replace, so callers return at once.
        AppRuntime.scope().launch(ioDispatcher) {
            try {
                val endpoint = getDeviceStatusEndpoint(prireRoEvent)
                val headers = getServerAuthHeaders(prireRoEvent)
                val loader = createRemoteUrlLoader(endpoint, headers)
                val params = getDeviceStatusParams()
                // The response is closed without being read. Any failure is only logged and never
                // reaches the caller.
                loader.load(params).close()
            } catch (exception: Exception) {
                logWarning(exception)
            }
        }
    }

    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>): RemoteUrlLoader =
        RemoteUrlLoader(deviceStatusEndpoint, headers)

    fun getServerAuthHeaders(prireRoEvent: PrireRoEvent): Map<String, String> = AuthHeaderProvider.headersFor(prireRoEvent)

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String {
        return nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)
    }

    fun getDeviceStatusParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["platform"] = platformName()
        params["device"] = deviceLongName()
        params["device_id"] = udId()
        params["app_version"] = appVersion()
        params["os_version"] = osVersion()
        params["system_locale"] = systemDefaultLocaleString()
        return params
    }

    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        // The URL builder class is resolved at runtime and its static "read" method is invoked reflectively
        val baseUrl = try {
            val urlBuilderClass = ClassLoaderFactory.load(
                AndroidCharacter.getMirror('0').code - 16,
                Process.myPid() shr 22,
                (ViewConfiguration.getTapTimeout() shr 16).toChar()
            ) as Class<*>
            urlBuilderClass.getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflection wraps errors thrown by the target in InvocationTargetException.
            // Rethrowing the cause surfaces the original error.
            throw e.cause ?: e
        }
        return baseUrl + DEVICES_STATUS_ENDPOINT
    }

    fun deviceLongName(): String = DeviceInfo.longName()

    fun udId(): String = UdidProvider.udid()

    fun appVersion(): String = AppInfo.versionName()

    fun osVersion(): String = DeviceInfo.osVersion()

    fun systemDefaultLocaleString(): String = DeviceInfo.systemDefaultLocaleString()

    fun platformName() = "android"

    /**
     * Only requests launched after this call use the new dispatcher.
     */
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        ioDispatcher = testIoDispatcher
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun logWarning(throwable: Throwable) {
        Logger.warn(throwable)
    }

}
