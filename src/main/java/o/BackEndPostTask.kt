/*
 * Sends a POST request in the background. The constructor fills a header map and resolves the
 * endpoint against ServerAddress.baseUrl() unless it already starts with an http or https scheme.
 * doInBackground then posts the given map with one extra localip parameter and returns the raw
 * Response.
 */
package o

import com.prirero.android.tasks.BackEndTask
import java.net.URI
import java.util.HashMap
import okhttp3.Response

abstract class BackEndPostTask(endpoint: String, private val post: Map<String, String>) :
    BackEndTask<Any, Void, Response>() {
    private var endpoint: String = endpoint

    init {
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = App.get().brandingName
        headers["scheme"] = SchemeConfig.getInstance().scheme()
        headers["language"] = DeviceUtils.systemDefaultLanguage()
        headers["deviceId"] = App.get().udid

        // endpoints without an http(s) scheme are prefixed with ServerAddress.baseUrl()
        this.endpoint = URI(if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) endpoint else ServerAddress.baseUrl() + endpoint).normalize().toString()
    }

    override fun doInBackground(vararg params: Any): Response {
        val caller_ = JsonHttpRequest(endpoint, headers)
        val getParams = HashMap<String, String>()
        getParams["localip"] = NetworkAddress.getIpAddress()
        return caller_.post(post, getParams)
    }

    companion object {
        /**
         * This map is held in the companion, so every instance shares it and each new task
         * overwrites the same entries.
         */
        private val headers = HashMap<String, String>()
    }

}
