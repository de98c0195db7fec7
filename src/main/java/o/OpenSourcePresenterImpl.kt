package o

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

import kotlinx.coroutines.launch

import android.content.Context
import android.content.res.Resources
import com.prirero.android.utils.ObjectMapperFactory
import java.io.InputStream

class OpenSourcePresenterImpl(context: Context, val view: OpenSourceContract.View) : OpenSourceContract.Presenter {

    /**
     * Set only when the launched coroutine finishes; reading it earlier, as onPolicySelected does,
     * throws.
     */
    lateinit var blackDuckLicenses: BlackDuckLicenses

    private var detailVisible: Boolean = false

    init {
        val dispatcher = Dispatchers.IO
        // Load the bundled license data off the caller's thread, then fill the list
        AppComponents.scope.launch {
            blackDuckLicenses = withContext(dispatcher) {
                parseLicenses(openLicenses(context.resources))
            }
            // Runs after withContext returns, so the adapter is built only once parsing has
            // finished or fallen back.
            view.initAdapter(blackDuckLicenses.componentLicenses)
        }
    }

    override fun start() {
        val appLabel = ActivationHelper.translate("foss.title", "foss.title")
        view.displayToolbarTitle(appLabel)
        view.displayFossList()
    }

    override fun onPolicySelected(component: LicenseComponent) {
        detailVisible = true
        view.hideFossList()
        val detailBuilder = StringBuilder()
        detailBuilder.append(nameOf(component)).append("<br><br>").append(textOf(component))
            .append("<br><br>").append(linkOf(component)).append("<br><br>")
        view.displayFossDetail(detailBuilder.toString())
        view.displayToolbarTitle(component.projectName)
    }

    private fun nameOf(component: LicenseComponent): String {
        // first() throws if no license text lists the component; contains compares both
        // projectName and versionName.
        val itemMatchingTitle = blackDuckLicenses.licenseTexts.filter { it.components.contains(component) }.first()
        return itemMatchingTitle.name
    }

    private fun textOf(component: LicenseComponent): String {
        val sb = StringBuilder()
        // Only the first entry matching the project name is used, its texts joined with no
        // separator; no match yields "".
        val textList = blackDuckLicenses.componentCopyrightTexts.filter { it.componentProjectName == component.projectName }
        if (textList.isNotEmpty()) {
            val text = textList.first().copyrightTexts
            text.forEach {
                sb.append(it)
            }
        }
        return sb.toString()
    }

    private fun linkOf(component: LicenseComponent): String {
        val linkList = blackDuckLicenses.componentNoticeTexts.filter { it.componentProjectName == component.projectName }
        if (linkList.isNotEmpty()) {
            return linkList.first().noticeText
        }
        return ""
    }

    override fun onNavigationClick() {
        view.dismissView()
    }

    override fun onBackPressed() {
        if (detailVisible) {
            view.hideFossDetail()
            view.displayFossList()
            val appLabel = ActivationHelper.translate("foss.title", "foss.title")
            view.displayToolbarTitle(appLabel)
            detailVisible = false
        } else {
            view.dismissView()
        }
    }

    companion object {

        @JvmStatic
        fun openLicenses(resources: Resources): InputStream = resources.assets.open("licenses.json")

        @JvmStatic
        fun parseLicenses(resourceInputStream: InputStream): BlackDuckLicenses {
            // Any read or mapping failure is reported and replaced by a default BlackDuckLicenses
            // rather than propagated.
            return try {
                ObjectMapperFactory.getMapper().readValue(resourceInputStream, BlackDuckLicenses::class.java)
            } catch (e: Exception) {
                Logger.report(e)
                BlackDuckLicenses()
            }
        }
    }

    class Runner(private val listeners: dispatchToOnItemTouchListeners, private val scroller: ValueSupplier): Runnable {
        override fun run() {
            dispatchLayoutStep1.read(listeners, scroller)
        }
    }
}
