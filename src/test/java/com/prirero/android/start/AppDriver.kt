package com.prirero.android.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers

/**
 * The start command's driver (see README, `./start`): the Application named in the manifest is
 * created by Robolectric as Android would, then the launcher activity from its intent filter.
 * Steps come from -Dsteps (separated by ';') or -Dsteps.file (one a line):
 *   tap:TEXT   tap:#id   type:#id=TEXT (then the field's IME action, as a user presses Done)   back
 *   wait   restart (opened again from the launcher)   twofingers (three quick two-finger taps)
 *   mail:ADDRESS (the newest mail the server stand-in holds for it: its link is opened, its code
 *   typed where the focus is)   open:URI (a link tapped in another app)   scan:TEXT (a QR code of
 *   TEXT before the open camera)
 * tap:TEXT also finds a view by its content description (an icon's name); a tap in a list's row
 * chooses that row. Taps, typing and back reach the window on top. After each step the app's own
 * activities that it started are created over the one below, each other app it hands the user to
 * is printed, the toasts shown and the texts on screen are printed and a PNG of the screen is
 * written to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceCamera::class])
class AppDriver {

    /** The app's activities, the one on top last, as Android keeps them in the task. */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val hidden = mutableMapOf<ActivityController<out Activity>, List<View>>()
    private var toastsShown = 0

    @Test
    fun drive() {
        val steps = readSteps()
        AppStart.withoutGpu()
        // The device's back camera, as a phone has one (opening as slowly as one: DeviceCamera).
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        AppStart.withProviders()
        val screens = File("target/screens").apply { mkdirs() }
        launch()
        show(screens, 0, "start")
        steps.forEachIndexed { index, step ->
            run(step)
            idle()
            show(screens, index + 1, step, follow())
        }
    }

    private fun readSteps(): List<String> {
        System.getProperty("steps.file")?.takeIf { it.isNotBlank() }?.let { path ->
            return File(path).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        }
        return (System.getProperty("steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
    }

    /** Opens the app from the launcher: the launcher intent to the activity of its intent filter. */
    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("No launcher activity in the manifest")
        open(Intent(launch))
    }

    private fun open(intent: Intent) {
        activities.lastOrNull()?.pause()
        activities += Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        idle()
        activities.dropLast(1).lastOrNull()?.let { stop(it) }
    }

    private fun run(step: String) {
        when {
            step == "back" -> AppStart.window()?.let { window ->
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            }
            step == "wait" -> repeat(20) { idle(); Thread.sleep(50) }
            step == "restart" -> {
                // The user leaves the app, its activities are ended, and the launcher opens it again.
                activities.asReversed().forEach { it.pause(); stop(it); end(it) }
                activities.clear()
                launch()
            }
            step == "twofingers" -> repeat(3) {
                twoFingerTap(AppStart.window() ?: error("No window"))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            step.startsWith("tap:#") -> AppStart.tap(AppStart.byId(step.removePrefix("tap:#")) ?: error("Nothing to tap: $step"))
            step.startsWith("tap:") -> AppStart.tap(AppStart.byText(step.removePrefix("tap:")) ?: error("Nothing to tap: $step"))
            step.startsWith("type:#") -> step.removePrefix("type:#").split('=', limit = 2).let { AppStart.type(it[0], it.getOrElse(1) { "" }) }
            step.startsWith("mail:") -> readMail(step.removePrefix("mail:"))
            step.startsWith("open:") -> openLink(Uri.parse(step.removePrefix("open:")))
            step.startsWith("scan:") -> scan(step.removePrefix("scan:"))
            else -> error("Unknown step: $step")
        }
    }

    /**
     * The newest mail the server stand-in holds for an address, printed; then what its reader does
     * with it: its link is opened in the app, its code typed into the field that has the focus.
     */
    private fun readMail(address: String) {
        val mail = ObjectMapper().readTree(URL(System.getProperty("prirero.server") + "/mail/" + address)).lastOrNull() ?: error("No mail for $address")
        println("-- mail to $address: $mail")
        val link = mail.path("link").asText("")
        if (link.isNotEmpty()) return openLink(Uri.parse(link))
        val field = AppStart.window()?.findFocus() as? EditText ?: error("No field has the focus")
        AppStart.type(field, mail.path("pin").asText())
    }

    /**
     * A link opened from outside the app: a VIEW intent to the activity whose filter takes it. A
     * running activity that keeps one instance gets it as a new intent (those over it in the task
     * end), as Android does; else it opens over the current one.
     */
    private fun openLink(uri: Uri) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }
            ?: error("No activity of the app opens $uri")
        intent.setClassName(info.packageName, info.name)
        val running = activities.indexOfLast { it.get().javaClass.name == info.name }
        val single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        if (running < 0 || !single && !(info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && running == activities.lastIndex)) return open(intent)
        activities.drop(running + 1).forEach { it.get().finish() }
        activities[running].newIntent(intent)
    }

    /**
     * The open camera sees a QR code of the text: zxing's writer draws it into a frame of the
     * camera's preview size (NV21: the luminance, then neutral colour), handed to the camera's
     * preview callback. The camera is waited for, as it opens in the background.
     */
    private fun scan(text: String) {
        var camera: Camera? = null
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            camera = AppStart.windows().flatMap { AppStart.all(it) }.firstNotNullOfOrNull { v -> v.javaClass.declaredFields.firstOrNull { it.type == Camera::class.java }?.run { isAccessible = true; get(v) as Camera? } }
            if (camera != null && ReflectionHelpers.getField<Any?>(Shadow.extract(camera), "previewCallback") != null) break
            idle(); Thread.sleep(50)
        }
        val size = (camera ?: error("No open camera")).parameters.previewSize
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height)
        val frame = ByteArray(size.width * size.height * 3 / 2) { i ->
            if (i >= size.width * size.height) 128.toByte() else if (code[i % size.width, i / size.width]) 0 else 255.toByte()
        }
        Shadow.extract<ShadowCamera>(camera).invokePreviewCallback(frame)
    }

    /** Two fingers down in the window's middle and up again, the first one lifting first. */
    private fun twoFingerTap(window: View) {
        val start = SystemClock.uptimeMillis()
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = window.width / 2f + 100 * it - 50; y = window.height / 2f } }
        listOf(
            MotionEvent.ACTION_DOWN to 0..0,
            (MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)) to 0..1,
            MotionEvent.ACTION_POINTER_UP to 0..1,
            MotionEvent.ACTION_UP to 1..1,
        ).forEach { (action, fingers) ->
            window.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, fingers.count(), props.sliceArray(fingers),
                coords.sliceArray(fingers), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        }
    }

    /**
     * What Android does after a step: each activity the app started opens over the current one if
     * it is the app's own, else the user is handed to another app (printed); a finished activity
     * ends and the one below comes back.
     */
    private fun follow(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val left = mutableListOf<String>()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            // An intent with a selector is resolved by its selector, as Android does.
            val target = intent.component ?: app.packageManager.resolveActivity(intent.selector ?: intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
            if (target?.packageName == app.packageName) open(Intent(intent).setComponent(target)) else left += "-> leaves the app: ${describe(intent)}"
        }
        while (activities.lastOrNull()?.get()?.isFinishing == true) {
            val finished = activities.removeAt(activities.lastIndex)
            finished.pause()
            activities.lastOrNull()?.let { it.restart().start().resume(); hidden.remove(it)?.forEach { w -> w.visibility = View.VISIBLE } }
            stop(finished)
            end(finished)
            idle()
        }
        if (activities.isEmpty()) left += "-> the app's last activity has finished: the launcher shows"
        return left
    }

    /** As Android hides a stopped activity's windows (its dialogs' too). */
    private fun stop(controller: ActivityController<out Activity>) {
        controller.stop()
        hidden[controller] = windowsOf(controller.get()).filter { it.visibility == View.VISIBLE }.onEach { it.visibility = View.INVISIBLE }
    }

    /** As Android removes an ended activity's windows, those it left open among them. */
    private fun end(controller: ActivityController<out Activity>) {
        controller.destroy()
        hidden.remove(controller)
        windowsOf(controller.get()).forEach { controller.get().windowManager.removeViewImmediate(it) }
    }

    private fun windowsOf(activity: Activity): List<View> = WindowManagerGlobal.getInstance().getWindowViews().filter { it === activity.window.decorView || AppStart.activityOf(it) === activity }

    private fun describe(intent: Intent): String {
        val chosen = intent.takeIf { it.action == Intent.ACTION_CHOOSER }?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        val shown = chosen ?: intent
        return listOfNotNull(
            (if (chosen != null) "(chooser) " else "") + shown.action?.removePrefix("android.intent.action."),
            shown.dataString, shown.type, shown.getStringArrayExtra(Intent.EXTRA_EMAIL)?.joinToString(prefix = "to "),
            shown.selector?.let { "(selector) ${it.action?.removePrefix("android.intent.action.")} ${it.categories.orEmpty().joinToString(" ") { c -> c.removePrefix("android.intent.category.") }}" }
        ).joinToString(" ")
    }

    private fun show(dir: File, index: Int, step: String, left: List<String> = emptyList()) {
        println("== screen $index after: $step (${activities.lastOrNull()?.get()?.javaClass?.simpleName})")
        left.forEach { println(it) }
        // The toasts shown since the last step.
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        toasts.drop(toastsShown).forEach { println("toast: " + ReflectionHelpers.getField<String>(Shadow.extract(it), "text")) }
        toastsShown = toasts.size
        AppStart.texts(hints = true).forEach { println("  $it") }
        val root = AppStart.window() ?: return
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "%02d.png".format(index)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
