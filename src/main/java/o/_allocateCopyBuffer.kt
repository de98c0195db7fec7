package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.grainger.nssm2020.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc

abstract class _allocateCopyBuffer<ND: NavDoc, F: NavFragment<*, *>>(fragment: F, nav: ND, view: View):
        _writeUnq(fragment, view) {

    var navDoc: ND? = nav

    var navFragment: F? = fragment

    abstract val viewHolder: ToolbarHolder?

    private val animTime: Int

    init {
        // Registers this view on the fragment at construction, so the fragment always points back
        // to the view that wraps it.
        @Suppress("UNCHECKED_CAST")
        (navFragment as NavFragment<*, Any?>).navView = this
        // Reads the platform short animation duration once; fadeIn and fadeOut reuse it.
        animTime = App.instance.resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    open fun currentFragment(): F? = navFragment

    /**
     * Lookup order: the whole i18n map first, then the entry under the directions type, then the
     * translator's own table. A result equal to rawKey counts as "not found".
     */
    fun translate(rawKey: String): String {
        val translator = ParcelableVolumeInfo()
        val directionsType = navDoc!!.navDirectionsType.AudioAttributesImplApi26Parcelizer
        val i18n = navDoc!!.i18n
        if (!i18n.isNullOrEmpty()) {
            val result = translator.translateWithTree(rawKey, i18n)
            if (result != rawKey) {
                return result
            } else {
                val result2 = translator.translateWithTree(rawKey, i18n[directionsType] as Map<String, Any>)
                if (result2 != rawKey) {
                    return result2
                }
            }
        }
        return translator.translateIn(rawKey, directionsType)
    }

    fun translateByDirectionsType(rawKey: String): String = searchResultReceiver.translateIn(rawKey, navDoc!!.navDirectionsType.AudioAttributesImplApi26Parcelizer)

    override fun RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer()
        val holder = viewHolder ?: return
        val progressBar = holder.loadingProgressBar
        progressBar?.let {
            val theme = ThemeHelper.RemoteActionCompatParcelizer().AudioAttributesCompatParcelizer().default
            Themer.AudioAttributesCompatParcelizer("navigation_bar", it, theme)
        }
    }

    /**
     * Throws if viewHolder is null. Does nothing when the layout has no loading progress bar.
     */
    final override fun AudioAttributesCompatParcelizer(): Unit = viewHolder!!.loadingProgressBar?.let { it.visibility = View.VISIBLE } ?: Unit

    protected fun fadeIn(view: View?) {
        if (view != null && view.visibility != View.VISIBLE) {
            // Drops any listener left by an earlier fadeOut, so its onAnimationEnd cannot set the
            // view back to GONE after this fade-in.
            view.animate().setListener(null)
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(animTime.toLong())
        }
    }

    /**
     * Visibility becomes GONE only when the fade ends, so the view keeps its space during the
     * animation.
     */
    protected fun fadeOut(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(animTime.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
    }

    protected fun applyToolbarTheme() {
        val toolbar = viewHolder!!.toolbar
        if (toolbar != null) {
            Themer.RemoteActionCompatParcelizer(
                "tool_bar",
                viewHolder!!.toolbar,
                ThemeHelper.RemoteActionCompatParcelizer().AudioAttributesCompatParcelizer().getNav(navDoc),
                ContrastModeColor.Background3
            )
            // Only a real Toolbar gets its icons themed. Other ViewGroups get the background theme
            // only.
            if (toolbar is Toolbar) {
                Themer.IconCompatParcelizer(toolbar)
            }
        }
    }

    /**
     * Clears the view references and the fragment, so currentFragment returns null afterwards.
     * Nothing is cleared when viewHolder is null.
     */
    override fun u_() {
        super.u_()
        if (viewHolder != null) {
            viewHolder!!.loadingProgressBar = null
            viewHolder!!.toolbar = null
            navFragment = null
        }
    }

    open class ToolbarHolder(view: View): _writeUnq.read(view) {
        var loadingProgressBar = MediaMetadataCompat.findViewById(R.id.loading_progressBar) as ProgressBar?

        init {
            // The lookup result is not kept.
            view.findViewById<View>(R.id.button_container)
        }

        var toolbar: ViewGroup? = view.findViewById(R.id.toolbar)
    }
}
