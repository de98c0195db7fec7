package o

/** The app as installed: its label, as the manifest gives it. */
class AppInfo private constructor(private val app: App) {

    fun label(): String = app.applicationInfo.loadLabel(app.packageManager).toString()

    companion object {
        @JvmStatic
        fun getCurrent(): AppInfo = AppInfo(App.instance)
    }
}
