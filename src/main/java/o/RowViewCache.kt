package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Pair
import android.view.ViewGroup
import com.prirero.android.domain.data.model.PrireRoEvent

class RowViewCache {
    // cached views, keyed by the hash of (url, index)
    var views: MutableMap<Int, PooledWebView> =
        HashMap()

    /**
     * Runs on the main looper. A view that is still active is kept;
     * otherwise it is cleared, detached from its parent and destroyed.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(m: Message) {
            val view = m.obj as PooledWebView
            if (view.isActive) return
            view.clearCache(false)
            view.clearView()

            val vParent = view.parent
            if (vParent != null && vParent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }

            view.destroy()
        }
    }

    /**
     * Used to get the PrireRoWebView for the URL and index.
     * When caching is requested and a view is already stored for them, that view is given.
     *
     * Else it creates a new one and loads the URL in it.
     *
     * @param context the context to use
     * @param url the url associated with the row
     * @param headers the headers to use for the request
     * */
    fun getView(context: Context, url: String, headers: Map<String, String>?, cache: Boolean, index: Int): PooledWebView? {

        // The key is only a hash, so two (url, index) pairs with equal hashes share one entry.
        val storedKey = Pair(url, index).hashCode()

        val event: PrireRoEvent? = if (AppComponents.repository.hasActiveEvent) {
            AppComponents.repository.activeEvent
        } else {
            null
        }

        val eventUrl = event?.nodeUrl ?: ""

        var view: PooledWebView? = views[storedKey]

        if (!cache || view == null) {
            val newView = PooledWebView(context)

            // Auth headers are derived from the current event only when no headers were passed, an
            // event with an auth key exists and the URL starts with its node URL.
            if (headers == null && url.startsWith(eventUrl) && event != null && event.hasAuthKey()) {
                newView.loadUrlWithHeaders(
                    url,
                    event.serverAuthHeaders
                )
            } else {
                newView.loadUrlWithHeaders(url, headers)
            }

            view = newView

            // A non-cached request always gets a fresh view that is never stored.
            if (cache) {
                if (!views.containsKey(storedKey)) {
                    views[storedKey] = view
                } else {
                    view = views[storedKey]
                }
            }
        } else {
            // A cached view is detached from its old parent so the caller can add it to a new one.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        }

        return view
    }

    companion object {
        private var instance: RowViewCache? = null
        private val sConfiguration = App.instance

        /**
         * Created lazily under the class lock, so concurrent callers get the same instance.
         */
        @JvmStatic
        val instanceBlocking: RowViewCache
            get() = synchronized(RowViewCache::class.java) {
                if (instance == null) instance = RowViewCache()
                return instance as RowViewCache
            }
    }
}
