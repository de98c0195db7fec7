package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.grainger.nssm2020.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.helpers.ThemeHelper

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
        val theme = ThemeHelper.instanceSync
        val navigationBar = theme.theme.default.path("navigation_bar")
        // A missing theme colour falls back to white, for both the toolbar and the title font.
        val colorPrimary = theme.colorOrDefault(navigationBar.path("background_color").asText(), Color.WHITE)
        val colorFont = theme.colorOrDefault(navigationBar.path("title").path("font_color").asText(), Color.WHITE)

        // Configure and customize the browser that will display the CustomTab
        val intentBuilder = CustomTabsIntent.Builder()
        // Or-ing with -0x1000000 sets the alpha byte to 0xFF, so the toolbar is always opaque,
        // e.g. 0x00336699 becomes 0xFF336699. The font colour keeps its own alpha.
        val toolbarColor = colorPrimary or -0x1000000
        intentBuilder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor)
                .setSecondaryToolbarColor(colorFont)
                .setNavigationBarColor(toolbarColor)
                .setNavigationBarDividerColor(colorFont)
                .build()
        )
        // Turn the share state off
        intentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        // The start animation slides the tab in from the right on opening. The exit animation
        // reverses this for closing.
        intentBuilder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
        intentBuilder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)

        // Launch the URL
        val customTabsIntent = intentBuilder.build()
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        // Without a Uri under URI_KEY, nothing is launched.
        bundle?.getParcelable<Uri>(URI_KEY)?.let { uri ->
            try {
                customTabsIntent.intent.data = uri
                ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
            } catch (e: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance().setCustomKey("Activity not found for ", uri.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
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
