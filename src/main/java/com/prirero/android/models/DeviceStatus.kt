/*
 * Sends a status report for an event to that event's server. The report carries the device's
 * platform, name, identifier, app version, OS version and locale as string parameters.
 * updateDeviceStatusDocument checks that the repository has an active event, then
 * requestDeviceStatus does the work. That work runs in a coroutine launched in the app-wide scope
 * on ioDispatcher, so the caller never waits on the network. Any exception thrown while building
 * the URL, headers or parameters, or while posting, is caught and only logged, so a failed report
 * is dropped without a retry.
 */
package com.prirero.android.models

import android.os.Process
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.AppComponents
import o.AppVersion
import o.DeviceIds
import o.DeviceUtils
import o.Logger
import o.JsonHttpRequest
import o.nextLongValue

object DeviceStatus {

    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"
    /**
     * This is mutable so tests can supply their own dispatcher through setIoDispatcher. It is read
     * on each launch, so a swap affects only calls made after it.
     */
    private var ioDispatcher : CoroutineDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {
        val session = AppComponents.repository
        // With no active event there is nothing to address the report to, so nothing is sent.
        if (!session.hasActiveEvent) {
            return
        }
        requestDeviceStatus(AppComponents.repository.activeEvent)
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        AppComponents.scope.launch(ioDispatcher) {
            try {
                val endpoint = getDeviceStatusEndpoint(prireRoEvent)
                val headers = getServerAuthHeaders(prireRoEvent)
                val loader = createRemoteUrlLoader(endpoint, headers)
                val params = getDeviceStatusParams()
                // The response is closed straight away without being read; only the post itself is
                // needed.
                loader.post(params).close()
            } catch (exception: Exception) {
                logWarning(exception)
            }
        }
    }

    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>): JsonHttpRequest =
        JsonHttpRequest(deviceStatusEndpoint, headers)

    fun getServerAuthHeaders(prireRoEvent: PrireRoEvent): Map<String, String> = prireRoEvent.serverAuthHeaders

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String {
        // A missing node URL or event id becomes an empty string here instead of failing at this
        // point.
        return nodeApiEventUrl(prireRoEvent.nodeUrl.orEmpty(), prireRoEvent.eid.orEmpty())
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
            val urlBuilderClass = nextLongValue.write(
                AndroidCharacter.getMirror('0').code - 16,
                Process.myPid() shr 22,
                (ViewConfiguration.getTapTimeout() shr 16).toChar()
            ) as Class<*>
            urlBuilderClass.getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflective invoke wraps errors raised inside the called method. Rethrowing the cause
            // surfaces the underlying error, which requestDeviceStatus then logs.
            throw e.cause ?: e
        }
        // The fixed status path is appended to whatever base the reflective call returned; for a
        // base "X" the result is "X/log/app/status".
        return baseUrl + DEVICES_STATUS_ENDPOINT
    }

    fun deviceLongName(): String = DeviceUtils.deviceName()

    fun udId(): String = DeviceIds.getUdid()

    fun appVersion(): String = AppVersion.instance.version()

    fun osVersion(): String = DeviceUtils.osVersionName()

    fun systemDefaultLocaleString(): String = DeviceUtils.locale().toString()

    fun platformName() = "android"

    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        ioDispatcher = testIoDispatcher
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun logWarning(throwable: Throwable) {
        Logger.warn("Device status not sent: %s", throwable)
    }

}
