package o

import android.os.Bundle
import androidx.core.os.bundleOf
import com.grainger.nssm2020.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import org.json.JSONException
import org.json.JSONObject

class WebNavBridge : NavBridge, BridgeHost {

    private var callback: BridgeCallback? = null

    override fun setCallback(callback: BridgeCallback) {
        this.callback = callback

        Diagnostics.report()
    }

    override fun sendNavigation(actionName: String, args: Bundle) {
        callback?.let {
            try {
                // Sends the "$A$:" prefix followed by the JSON from buildJson. With no callback
                // set, the navigation is dropped.
                it.onMessage("\$A\$:${buildJson(actionName, args)}")
            } catch (exc: JSONException) {
                // A bundle value that JSON rejects, such as a non-finite number, ends up here, and
                // no message is sent.
                Diagnostics.report()
            }
        }
    }

    class Destination(
        doc: NavDoc,
        isBeforeStart: Boolean,
        showNavBack: Boolean
    ) : NavArgsProvider {

        private val directionsType = doc.navDirectionsType

        override val actionId: Int
            get() = directionsType.actionId

        override val args: Bundle = navArgs(doc, isBeforeStart, true)
    }

    class HomeDestination(doc: NavDoc) : NavArgsProvider {

        override val actionId: Int = R.id.to_fragment_home

        /**
         * Uses the navArgs defaults: not before start, with the toolbar and the back button shown.
         */
        override val args: Bundle = navArgs(doc, false)
    }

    companion object {

        /**
         * Returns a [Bundle] with the navigation arguments for [doc]
         */
        fun navArgs(
            doc: NavDoc,
            isBeforeStart: Boolean = false,
            withToolbar: Boolean = true,
            showNavBack: Boolean = true
        ): Bundle {
            return buildArgs(doc, isBeforeStart, withToolbar, showNavBack)
        }

        fun buildArgs(
            navDoc: NavDoc,
            isBeforeStart: Boolean,
            withToolbar: Boolean,
            showNavBack: Boolean
        ): Bundle {
            // "fullscreen" is read from the doc itself, not passed in by the caller.
            return bundleOf(
                "nav_doc" to navDoc,
                "is_before_start" to isBeforeStart,
                "with_toolbar" to withToolbar,
                "fullscreen" to navDoc.isFullscreen,
                "show_nav_back" to showNavBack
            )
        }

        /**
         * Replaces the home destination of the graph with one for [navDoc]
         * and adds the action leading to it.
         */
        fun addHomeDestination(
            navigatorProvider: NavController.OnDestinationChangedListener,
            graph: NavGraph,
            navDoc: NavDoc
        ) {
            // We need to ensure there is only one home destination
            graph.findNode(R.id.fragment_home, true)?.let {
                graph.removeNode(it)
            }

            val type = navDoc.navDirectionsType
            addDestination(navigatorProvider, graph, type, R.id.fragment_home)

            graph.removeNode(R.id.fragment_home)

            val animations = NavAnimations.Builder()
                .setEnterAnim(2130772000)
                .setExitAnim(2130772001)
                .setPopEnterAnim(2130772000)
                .setPopExitAnim(2130772001)
                .build()

            // Same default arguments as HomeDestination, so either way of reaching home gets an
            // identical bundle.
            val args = navArgs(navDoc)
            graph.putAction(
                R.id.to_fragment_home,
                NavActionFactory.create(R.id.fragment_home, animations, args)
            )
        }

        /**
         * Creates a destination with the given id and adds it to the specified graph
         */
        fun addDestination(
            navigatorProvider: NavController.OnDestinationChangedListener,
            graph: NavGraph,
            type: NavDirectionsType,
            id: Int
        ) {
            val destination = ActivityDestination(navigatorProvider)
            destination.id = id

            destination.className = null

            destination.route = type.route
            graph.addDestination(destination)
        }

        @Throws(JSONException::class)
        private fun buildJson(actionName: String, args: Bundle): String {
            val payload = JSONObject()
            val params = JSONObject()
            with(args) {
                for (k in keySet()) {
                    // org.json drops a key whose value is null, so null bundle entries are missing
                    // from "parameters".
                    params.put(k, get(k))
                }
            }

            with(payload) {
                // Example: action "open" with args {id=5} gives
                // {"name":"open","parameters":{"id":5}}.
                put("name", actionName)
                put("parameters", params)
            }

            return payload.toString()
        }
    }
}
