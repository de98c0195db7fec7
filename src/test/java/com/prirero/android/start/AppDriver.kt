package com.prirero.android.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's driver (see README, `./start`): the Application named in the manifest is
 * created by Robolectric as Android would, then the launcher activity from its intent filter.
 * Steps come from -Dsteps (separated by ';') or -Dsteps.file (one a line):
 *   tap:TEXT   tap:#id   type:#id=TEXT (then the field's IME action, as a user presses Done)   back   wait
 * After each step the texts on screen are printed and a PNG of the screen is written to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDriver {

    @Test
    fun drive() {
        val steps = readSteps()
        AppStart.withoutGpu()
        AppStart.withProviders()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("No launcher activity in the manifest")
        val controller = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java),
            Intent(launch)
        ).setup()
        val screens = File("target/screens").apply { mkdirs() }
        var activity: Activity = controller.get()
        idle()
        show(activity, screens, 0, "start")
        steps.forEachIndexed { index, step ->
            activity = topActivity() ?: activity
            run(activity, step)
            idle()
            show(topActivity() ?: activity, screens, index + 1, step)
        }
    }

    private fun readSteps(): List<String> {
        System.getProperty("steps.file")?.takeIf { it.isNotBlank() }?.let { path ->
            return File(path).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        }
        return (System.getProperty("steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
    }

    private fun run(activity: Activity, step: String) {
        when {
            step == "back" -> activity.onBackPressed()
            step == "wait" -> repeat(20) { idle(); Thread.sleep(50) }
            step.startsWith("tap:") -> {
                val target = step.removePrefix("tap:")
                val view = find(target) ?: error("Nothing to tap: $target")
                view.performClick()
            }
            step.startsWith("type:") -> {
                val (target, text) = step.removePrefix("type:").split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                val view = find(target)?.let { v -> all(v).firstOrNull { it is EditText } } as? EditText ?: error("No text field: $target")
                view.setText(text)
                view.onEditorAction(view.imeOptions.let { if (it and EditorInfo.IME_MASK_ACTION == 0) EditorInfo.IME_ACTION_DONE else it and EditorInfo.IME_MASK_ACTION })
            }
            else -> error("Unknown step: $step")
        }
    }

    private fun find(target: String): View? {
        val views = roots().flatMap { all(it) }.filter { it.isShown }
        return if (target.startsWith("#")) {
            val name = target.substring(1)
            views.lastOrNull { it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name }
        } else {
            views.lastOrNull { (it as? TextView)?.text?.toString()?.trim().equals(target.trim(), ignoreCase = true) }
                ?.let { clickable(it) }
        }
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun show(activity: Activity, dir: File, index: Int, step: String) {
        println("== screen $index after: $step (${activity.javaClass.simpleName})")
        roots().forEach { root ->
            all(root).filter { it.isShown }.mapNotNull { v ->
                (v as? TextView)?.let { t -> (t.text?.toString() ?: "").ifBlank { t.hint?.toString()?.let { h -> "[$h]" } ?: "" } }
            }.filter { it.isNotBlank() }.forEach { println("  $it") }
        }
        val root = roots().lastOrNull() ?: activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "%02d.png".format(index)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().getWindowViews().filter { it.isShown }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun topActivity(): Activity? =
        roots().lastOrNull()?.context?.let { unwrap(it) }

    private fun unwrap(context: android.content.Context): Activity? {
        var c: android.content.Context? = context
        while (c is android.content.ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
