/*
 * Builds, once at construction, a string-keyed map describing the app and device: platform,
 * version, package name, system language and locale, device name, branding, scheme, a fixed device
 * type, device id and serial, OS version and IP address. Each value is read in init, so later
 * changes such as a new IP address are not reflected unless the map is rebuilt.
 */
package com.prirero.android.models

import android.os.Build
import o.AppVersion
import o.DeviceIds
import o.DeviceUtils
import o.NetworkAddress
import o.App
import o.SchemeConfig

data class AppManifest(val prireRoApplication: App) {

    var manifestMap = HashMap<String, Any>()

    init {
        manifestMap.put("platform", "android")
        manifestMap.put("version", AppVersion.instance.version())
        manifestMap.put("bundle_id", prireRoApplication.packageName)
        manifestMap.put("system_lang", DeviceUtils.systemDefaultLanguage())
        manifestMap.put("system_locale", DeviceUtils.locale().toString())
        manifestMap.put("device", DeviceUtils.deviceName())
        manifestMap.put("branding", prireRoApplication.brandingName)
        manifestMap.put("scheme", SchemeConfig.getInstance().scheme())
        manifestMap.put("device_type", "POD")
        manifestMap.put("device_id", DeviceIds.getUdid())
        manifestMap.put("device_serial", Build.SERIAL)
        manifestMap.put("os_version", DeviceUtils.osVersionName())
        manifestMap.put("ip_address", NetworkAddress.getIpAddress())
    }
}
