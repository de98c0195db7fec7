package o

/** The installed app's version name, as the package manager reports it. */
class AppVersion private constructor() {
    fun version(): String = App.get().packageManager.getPackageInfo(App.get().packageName, 0).versionName.orEmpty()

    companion object {
        val instance by lazy { AppVersion() }
    }
}
