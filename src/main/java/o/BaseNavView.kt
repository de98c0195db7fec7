/*
 * Base for views driven by a nav document and bound to a nav fragment: construction registers the
 * view as the fragment's navView and reads the platform short animation time. Subclasses supply a
 * holder whose progress bar and toolbar get themed through Themer and ThemeHelper. translate looks
 * a key up in the document's i18n tree, then in its subtree for the directions type, then through
 * translateIn. When a holder exists, u_ drops its view references and the fragment.
 */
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

abstract class BaseNavView<ND: NavDoc, F: NavFragment<*, *>>(fragment: F, nav: ND, view: View):
        CoreFragmentView(fragment, view) {

    @JvmField
    var RatingCompat: ND? = nav

    /**
     * Plain accessor over the RatingCompat field, so both names always read and write the same
     * document.
     */
    var navDoc: ND?
        get() = RatingCompat
        set(value) {
            RatingCompat = value
        }

    var navFragment: F? = fragment

    /**
     * A null holder makes RemoteActionCompatParcelizer skip tinting and u_ skip clearing, but
     * AudioAttributesCompatParcelizer and applyToolbarTheme throw.
     */
    abstract fun `MediaBrowserCompat$MediaItem`(): IconCompatParcelizer?

    private val animTime: Int

    init {
        // The cast lets this view be assigned to navView despite the star-projected type
        // arguments, so the fragment holds a back reference from construction on.
        @Suppress("UNCHECKED_CAST")
        (navFragment as NavFragment<*, Any?>).navView = this
        animTime = App.instance.resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    open fun currentFragment(): F? = navFragment

    fun translate(rawKey: String): String {
        val translator = ParcelableVolumeInfo()
        val directionsType = navDoc!!.navDirectionsType.navString
        val i18n = navDoc!!.i18n
        // A translation equal to rawKey counts as a miss; with a null or empty i18n map the code
        // goes straight to translateIn.
        if (!i18n.isNullOrEmpty()) {
            val result = translator.translateWithTree(rawKey, i18n)
            if (result != rawKey) {
                return result
            } else {
                // If the directions-type entry is missing or not a map, result2 falls back to
                // rawKey and the lookup continues below.
                val result2 = (i18n[directionsType] as? Map<String, Any>)?.let { translator.translateWithTree(rawKey, it) } ?: rawKey
                if (result2 != rawKey) {
                    return result2
                }
            }
        }
        return translator.translateIn(rawKey, directionsType)
    }

    fun translateByDirectionsType(rawKey: String): String = ParcelableVolumeInfo().translateIn(rawKey, navDoc!!.navDirectionsType.navString)

    override fun RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer()
        val holder = `MediaBrowserCompat$MediaItem`() ?: return
        val progressBar = holder.RatingCompat
        progressBar?.let {
            val theme = ThemeHelper.instanceSync.theme.default
            Themer.applyProgressTint("navigation_bar", it, theme)
        }
    }

    /**
     * Throws if the holder is null. Does nothing when the layout has no loading progress bar.
     */
    final override fun AudioAttributesCompatParcelizer(): Unit = `MediaBrowserCompat$MediaItem`()!!.RatingCompat?.let { it.visibility = View.VISIBLE } ?: Unit

    protected fun fadeIn(view: View?) {
        if (view != null && view.visibility != View.VISIBLE) {
            // Drops a listener left by fadeOut, so its end callback cannot set the view to GONE
            // while it fades in.
            view.animate().setListener(null)
            // Starting from zero alpha makes the fade visible even if a fadeOut left the view
            // partly transparent.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(animTime.toLong())
        }
    }

    protected fun fadeOut(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(animTime.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view stays VISIBLE while fading and only stops taking layout space once
                    // the animation ends.
                    view.visibility = View.GONE
                }
            })
    }

    protected fun applyToolbarTheme() {
        // Throws if the holder is null; the background uses the theme chosen for this navDoc.
        val toolbar = `MediaBrowserCompat$MediaItem`()!!.toolbar
        if (toolbar != null) {
            Themer.applyBackground(
                "tool_bar",
                `MediaBrowserCompat$MediaItem`()!!.toolbar,
                ThemeHelper.instanceSync.theme.getNav(navDoc),
                ContrastModeColor.Background3
            )
            // The navigation tint applies only when the toolbar view is a Toolbar, not another
            // ViewGroup.
            if (toolbar is Toolbar) {
                Themer.tintToolbarNavigation(toolbar)
            }
        }
    }

    /**
     * Clears the view references and the fragment, so currentFragment returns null afterwards.
     * Nothing is cleared when the holder is null.
     */
    override fun u_() {
        super.u_()
        if (`MediaBrowserCompat$MediaItem`() != null) {
            `MediaBrowserCompat$MediaItem`()!!.RatingCompat = null
            `MediaBrowserCompat$MediaItem`()!!.toolbar = null
            navFragment = null
        }
    }

    /**
     * Both lookups may yield null, so layouts without a progress bar or toolbar still build.
     */
    open class IconCompatParcelizer(view: View): CoreFragmentView.RootViewHolder(view) {
        @JvmField
        var RatingCompat = MediaMetadataCompat.findViewById(R.id.loading_progressBar) as ProgressBar?

        init {
            view.findViewById<View>(R.id.button_container)
        }

        @JvmField
        var toolbar: ViewGroup? = view.findViewById(R.id.toolbar)
    }
}
