package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ThemeHelper
import o.`MeasuringIntrinsics$IntrinsicWidthHeight`
import o.getDecoratedBoundsWithMarginsInt
import o.onCreateDialog
import o.setupDialog

/**
 * Navigator that navigates to an [Uri] using Chrome Custom Tabs.
 */
@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {

    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(destination: Destination, bundle: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
        // Fetch navigation bar colors from the theme
        val theme = ThemeHelper.read()
        val navigationBar = theme.AudioAttributesCompatParcelizer().getDefault().path("navigation_bar")
        // A missing theme colour falls back to white, for both the toolbar and the title font.
        val colorPrimary = theme.write(navigationBar.path("background_color").asText(), Color.WHITE)
        val colorFont = theme.write(navigationBar.path("title").path("font_color").asText(), Color.WHITE)

        // Configure and customize the browser that will display the CustomTab
        val intentBuilder = onCreateDialog.IconCompatParcelizer()
        val colorSchemeBuilder = setupDialog.IconCompatParcelizer().apply {
            // Or-ing with -0x1000000 sets the alpha byte to 0xFF, so the toolbar is always opaque,
            // e.g. 0x00336699 becomes 0xFF336699. The font colour keeps its own alpha.
            val toolbarColor = colorPrimary or -0x1000000
            this.IconCompatParcelizer = toolbarColor
            this.AudioAttributesCompatParcelizer = colorFont
            this.write = toolbarColor
            this.read = colorFont
        }
        intentBuilder.RemoteActionCompatParcelizer = setupDialog(
            colorSchemeBuilder.IconCompatParcelizer,
            colorSchemeBuilder.AudioAttributesCompatParcelizer,
            colorSchemeBuilder.write,
            colorSchemeBuilder.read
        ).read()
        // Turn the share state off
        intentBuilder.IconCompatParcelizer = 2
        intentBuilder.write.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        // options1 slides the tab in from the right on opening. options2 reverses this for closing
        // and travels as the exit animation extra.
        val options1 = `MeasuringIntrinsics$IntrinsicWidthHeight`.read(context, R.anim.slide_in_right, R.anim.slide_out_left)
        intentBuilder.read = options1.RemoteActionCompatParcelizer()
        val options2 = `MeasuringIntrinsics$IntrinsicWidthHeight`.read(context, R.anim.slide_in_left, R.anim.slide_out_right)

        intentBuilder.write.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", options2.RemoteActionCompatParcelizer())

        // Launch the URL
        val customTabsIntent = intentBuilder.AudioAttributesCompatParcelizer()
        // Without a Uri under URI_KEY, nothing is launched.
        bundle?.getParcelable<Uri>(URI_KEY)?.let { uri ->
            try {
                customTabsIntent.IconCompatParcelizer.data = uri
                ContextCompat.startActivity(context, customTabsIntent.IconCompatParcelizer, customTabsIntent.AudioAttributesCompatParcelizer)
            } catch (e: ActivityNotFoundException) {
                getDecoratedBoundsWithMarginsInt.RemoteActionCompatParcelizer()
                    .write.IconCompatParcelizer.read("Activity not found for ", uri.toString())
                getDecoratedBoundsWithMarginsInt.RemoteActionCompatParcelizer().write(e)
            }
        }

        // We don't need to navigate anywhere so we return null
        return null
    }

    /**
     * navigate always returns null, so nothing is ever pushed and popping reports success.
     */
    override fun popBackStack(): Boolean = true

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)
}
