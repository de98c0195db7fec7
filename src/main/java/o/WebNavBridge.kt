/*
 * Connects app navigation to a web-side receiver and builds Navigation component destinations from
 * NavDoc documents. Outgoing navigation requests are serialized into a JSON message holding the
 * action name and bundle arguments, then handed to the registered callback. A callback must be set
 * first, or messages are dropped. The nested NavDirections classes and the companion helpers share
 * one argument layout from buildArgs, so destinations, the home action and direct directions carry
 * the same keys.
 */
package o

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.grainger.nssm2020.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import org.json.JSONException
import org.json.JSONObject

class WebNavBridge : NavBridge, BridgeHost {

    /**
     * Null until setCallback() is called; while it is null, sendNavigation() does nothing.
     */
    private var callback: BridgeCallback? = null

    override fun setCallback(callback: BridgeCallback) {
        this.callback = callback

        Diagnostics.report()
    }

    override fun sendNavigation(actionName: String, args: Bundle) {
        callback?.let {
            try {
                // The JSON gets a fixed "$A$:" prefix. For example, action "open" with an empty
                // bundle is sent as $A$:{"name":"open","parameters":{}}.
                it.onMessage("\$A\$:${buildJson(actionName, args)}")
            } catch (exc: JSONException) {
                // A bundle value that JSONObject rejects, such as a NaN double, ends up here, and
                // no message is sent.
                Diagnostics.report()
            }
        }
    }

    class Destination(
        doc: NavDoc,
        isBeforeStart: Boolean,
        showNavBack: Boolean
    ) : NavDirections {

        private val directionsType = doc.navDirectionsType

        /**
         * The action id comes from the NavDoc's directions type.
         */
        override fun getActionId(): Int = directionsType.fragmentDestination

        /**
         * Built once at construction, with the toolbar always requested.
         */
        private val args: Bundle = navArgs(doc, isBeforeStart, true, showNavBack)

        override fun getArguments(): Bundle = args
    }

    class HomeDestination(doc: NavDoc) : NavDirections {

        /**
         * Relies on the action that addHomeDestination() puts on the graph.
         */
        override fun getActionId(): Int = R.id.to_fragment_home

        /**
         * isBeforeStart is false, and the defaults turn on both the toolbar and back navigation.
         */
        private val args: Bundle = navArgs(doc, false)

        override fun getArguments(): Bundle = args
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
            // Unlike the other flags, fullscreen is read from the NavDoc itself rather than passed
            // in.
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
            navigatorProvider: NavigatorProvider,
            graph: NavGraph,
            navDoc: NavDoc
        ) {
            // We need to ensure there is only one home destination
            graph.findNode(R.id.fragment_home)?.let {
                // The old node is removed before the new destination reuses its id.
                graph.remove(it)
            }

            val type = navDoc.navDirectionsType
            addDestination(navigatorProvider, graph, type, R.id.fragment_home)

            val animations = NavOptions.Builder()
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in)
                .setPopExitAnim(R.anim.fade_out)
                .build()

            val args = navArgs(navDoc)
            // The action carries default arguments for navDoc, and putAction replaces any earlier
            // action stored under this id.
            graph.putAction(
                R.id.to_fragment_home,
                NavAction(R.id.fragment_home, animations, args)
            )
        }

        /**
         * Creates a destination with the given id and adds it to the specified graph
         */
        fun addDestination(
            navigatorProvider: NavigatorProvider,
            graph: NavGraph,
            type: NavDirectionsType,
            id: Int
        ) {
            val destination = FragmentNavigator.Destination(navigatorProvider)
            destination.id = id

            // Only the fragment class name is stored; the Navigation library instantiates the
            // fragment when navigating.
            destination.className = type.fragmentName
            graph.addDestination(destination)
        }

        @Throws(JSONException::class)
        private fun buildJson(actionName: String, args: Bundle): String {
            val payload = JSONObject()
            val params = JSONObject()
            with(args) {
                for (k in keySet()) {
                    // Values are put as raw objects. In JSONObject, putting a null value removes
                    // the key, so null bundle entries do not appear in the parameters.
                    params.put(k, get(k))
                }
            }

            with(payload) {
                put("name", actionName)
                put("parameters", params)
            }

            return payload.toString()
        }
    }
}
