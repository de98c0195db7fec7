package com.prirero.android.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For the job tests: starts the app as the start command does (the manifest's Application, then
 * the launcher activity, against the server stand-in) and reads or drives what is on screen.
 */
object AppStart {

    /** Creates the launcher activity and lets it settle. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The device's GPU texture limit, which ThemeHelper asks EGL for: EGL's native library can't load here.
        com.prirero.android.helpers.ThemeHelper::class.java.getDeclaredField("maxTextureSize").apply { isAccessible = true }.set(null, 4096)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), Intent(launch)
        ).setup().get()
        idle()
        return activity
    }

    /** Launches the app and sets the app lock's PIN, as a first start asks. */
    fun launchPastLock(pin: String = "1234"): Activity {
        val activity = launch()
        type("password", pin)
        type("password_confirm", pin)
        return activity
    }

    fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Every view shown, in all windows. */
    fun views(): List<View> = WindowManagerGlobal.getInstance().getWindowViews().filter { it.isShown }.flatMap { all(it) }.filter { it.isShown }

    /** The texts on screen. */
    fun texts(): List<String> = views().mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }

    fun byId(name: String): View? =
        views().lastOrNull { it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name }

    /** Types into a field by its id name, then presses its IME action. */
    fun type(id: String, text: String) {
        val field = byId(id) as? EditText ?: error("No text field: $id")
        field.setText(text)
        field.onEditorAction(field.imeOptions.let { if (it and EditorInfo.IME_MASK_ACTION == 0) EditorInfo.IME_ACTION_DONE else it and EditorInfo.IME_MASK_ACTION })
        idle()
    }

    /** Taps a view by its id name, or the clickable view holding a text. */
    fun tap(target: String) {
        val view = byId(target) ?: views().lastOrNull { (it as? TextView)?.text?.toString()?.trim() == target }
            ?: error("Nothing to tap: $target")
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
        idle()
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
