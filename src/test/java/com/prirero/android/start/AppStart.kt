package com.prirero.android.start

import android.app.Activity
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import o.AppComponents
import o.PrireRoRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.prirero.android.helpers.ThemeHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For the job tests: starts the app as the start command does (the manifest's Application, then
 * the launcher activity, against the server stand-in) and reads or drives what is on screen.
 */
object AppStart {

    /**
     * The host has no GPU: EGL's native library can't load under Robolectric, so ThemeHelper's
     * query of the largest texture is answered up front as on a device without EGL (0: no cap).
     */
    fun withoutGpu() = ThemeHelper::class.java.getDeclaredField("maxTextureSize").run { isAccessible = true; set(null, 0) }

    /**
     * Android creates the manifest's content providers with the Application (FirebaseInitProvider
     * starts Firebase); Robolectric leaves them to the test. Android's runtime also has a default
     * uncaught-exception handler, to which Crashlytics' own hands on: here the JVM's printing one.
     */
    fun withProviders() = RuntimeEnvironment.getApplication().run {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
    }

    /** Creates the launcher activity and lets it settle. */
    fun launch(): Activity {
        withoutGpu()
        withProviders()
        val app = RuntimeEnvironment.getApplication()
        // The repository outlives a test (the Application's singletons): a test starts with no active event.
        PrireRoRepository::class.java.getDeclaredField("activeEvent").apply { isAccessible = true }.set(AppComponents.repository, null)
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

    /** Runs an app function ({"method": …, "params": {…}}) as the app's scripts do: a local broadcast to the activity. */
    fun function(call: Map<String, Any?>) {
        val app = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent(PrireRoActivity.FUNCTION_INTENT).addCategory(app.packageName).putExtra("target_object", HashMap(call))
        )
        idle()
    }

    /**
     * Activates a person (by e-mail) at an event of the server stand-in with a code, as the
     * activation screens do, and holds the answer as the repository's active event (in memory:
     * setActiveEvent also registers a push token, which Firebase Messaging gives none of here).
     */
    fun activate(eid: String, code: String, email: String): PrireRoEvent {
        val body = """{"code":"$code","pax_field":"email","pax_value":"$email"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url(System.getProperty("prirero.server") + "/api/v1/eid/$eid/activation").post(body).build()).execute()
        val event = PrireRoRepository.objectMapper.readValue(answer.body!!.string(), PrireRoEvent::class.java)
        AppComponents.repository.activeEvent = event
        return event
    }

    /** Opens a link in the running app, as the activity gets one as a new intent. */
    fun openLink(activity: Activity, link: String) {
        activity.javaClass.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        idle()
    }

    fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Every view shown, in all windows. */
    fun views(): List<View> = windows().flatMap { all(it) }.filter { it.isShown }

    /**
     * The windows shown, bottom to top, as Android stacks them: each activity's dialogs over its
     * own window (even those shown before that window was added), the last activity's on top.
     */
    fun windows(): List<View> {
        val shown = WindowManagerGlobal.getInstance().getWindowViews().filter { it.isShown }
        val owner = shown.associateWith { w -> activityOf(w)?.window?.decorView?.takeIf { it in shown } ?: w }
        return shown.sortedWith(compareBy({ shown.indexOf(owner[it]) }, { if (owner[it] === it) 0 else 1 }, { shown.indexOf(it) }))
    }

    /** The window on top (an open dialog, else the activity): the one a finger or a key reaches. */
    fun window(): View? = windows().lastOrNull()

    /** The activity whose context a window has: a dialog's (an activity's own window has a context of its own). */
    fun activityOf(window: View): Activity? = generateSequence(window.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as? Activity

    private fun topViews(): List<View> = window()?.let { all(it) }.orEmpty().filter { it.isShown }

    /** The texts on screen, Compose texts among them; with hints, an empty field shows its hint as [hint]. */
    fun texts(hints: Boolean = false): List<String> = views().flatMap { v ->
        (v as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(false)?.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            ?: listOfNotNull((v as? TextView)?.let { t -> if (hints && t.text.isNullOrBlank()) t.hint?.let { "[$it]" } else t.text?.toString() })
    }.filter { it.isNotBlank() }

    /** A view of the window on top by its id name, or by the id an activation form tags its field with. */
    fun byId(name: String): View? =
        topViews().lastOrNull { it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name || it.tag == name }

    /** A view of the window on top showing a text, or named by it (its content description, as an icon is). */
    fun byText(text: String): View? =
        topViews().lastOrNull { v -> listOf((v as? TextView)?.text, v.contentDescription).any { it?.toString()?.trim().equals(text.trim(), ignoreCase = true) } }

    /** Types into a field by its id name, then presses its IME action. */
    fun type(id: String, text: String) =
        type(byId(id)?.let { v -> all(v).firstOrNull { it is EditText } } as? EditText ?: error("No text field: $id"), text)

    /** Types into a field, then presses its IME action. */
    fun type(field: EditText, text: String) {
        field.setText(text)
        field.onEditorAction(field.imeOptions.let { if (it and EditorInfo.IME_MASK_ACTION == 0) EditorInfo.IME_ACTION_DONE else it and EditorInfo.IME_MASK_ACTION })
        idle()
    }

    /** Taps a view of the window on top by its id name, or the clickable view holding a text. */
    fun tap(target: String) = tap(byId(target) ?: byText(target) ?: error("Nothing to tap: $target"))

    /**
     * Taps a view: the first clickable one of it and its parents; in a list's row (an AdapterView's
     * child) that is not clickable, the list chooses the row, as a finger's tap does.
     */
    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
        val row = v?.takeIf { !it.isClickable && it.parent is AdapterView<*> }
        val list = row?.parent as? AdapterView<*>
        if (row != null && list != null) list.getPositionForView(row).let { list.performItemClick(row, it, list.getItemIdAtPosition(it)) } else (v ?: view).performClick()
        idle()
    }

    fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
