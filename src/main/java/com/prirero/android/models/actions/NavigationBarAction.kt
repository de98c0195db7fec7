package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/**
 * A button of a screen's navigation bar: its title and icon, the key a screen uses to add its own
 * input to the params, and the app script (path and params) a tap runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NavigationBarAction(
    @JsonProperty("key") val key: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("icon") val icon: String? = null,
    @JsonProperty("path", access = JsonProperty.Access.WRITE_ONLY) jsPath: String = "",
    @JsonProperty("params") params: Map<String, Any>? = null
) : AppScriptInfo(jsPath = jsPath, params = params) {

    companion object {
        private const val serialVersionUID = 1L
    }
}
