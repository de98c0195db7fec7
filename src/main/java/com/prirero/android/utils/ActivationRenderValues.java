/*
 * Builds a map of app, device and locale values, all filled once at construction and keyed by
 * snake_case names; the linked map keeps them in insertion order.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import o.DeviceUtils;
import o.DeviceIds;
import o.App;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {

    /**
     * Reads App.instance, so that must be set before this constructor runs.
     */
    public ActivationRenderValues() {
        super();
        put("app_id", App.instance.getPackageName());
        put("branding_id", App.instance.getBrandingName());
        put("device_model", DeviceUtils.deviceModel());
        put("os", DeviceUtils.platformName());
        put("os_version", DeviceUtils.osVersionName());
        put("app_version", "2.7.0+1");
        put("device_id", DeviceIds.getUdid());
        put("system_lang", DeviceUtils.systemDefaultLanguage());
        put("system_locale", DeviceUtils.cachedSystemDefaultLanguage());
    }

}
