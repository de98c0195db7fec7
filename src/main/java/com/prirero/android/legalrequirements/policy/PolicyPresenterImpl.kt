/*
 * Decides what the policy dialog shows, using the title, HTML text and base URL from the
 * arguments, the current connectivity, and the documents and PDF links cached by
 * CachedLegalDocumentsStoreManager. policyViewCreated loads the page, sets the title and shows or
 * hides the share item. It must run before shareMenuItemClicked can share anything, because it
 * fills cachedLegalPdfLink. Offline, pages come from the cache or from the passed text, or an
 * alert is shown instead. Online, the WebView loads URLs itself, except PDF links, which open in
 * custom tabs.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment

import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink

import java.io.File
import java.util.Locale

import o.ConnectivityChangedReceiver
import o.App
import o.AppComponents
import o.DeviceUtils

class PolicyPresenterImpl(
    val view: PolicyContract.PolicyView,
    bundleArgs: Bundle?,
    private val cachedStoreManager: CachedLegalDocumentsStoreManager = AppComponents.cachedStoreManager
) : PolicyContract.PolicyPresenter {

    /**
     * These stay empty when the bundle is null or a key is missing.
     */
    private var title: String = ""
    private var text: String = ""
    private var baseUrl: String = ""
    /**
     * Null until hideOrShowPdfSharingMenuItem runs, and stays null when no cached link matches the
     * device language.
     */
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    companion object {
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"

        const val PDF_FILE_EXT = ".pdf"
        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
    }

    init {
        bundleArgs?.apply {
            title = getString(TITLE_POLICY_ARG, "")
            text = getString(TEXT_POLICY_ARG, "")
            baseUrl = getString(BASE_URL_POLICY_ARG, "")
        }
    }

    private val isDeviceOffline: Boolean
        get() = ConnectivityChangedReceiver.isNetworkConnected().not()

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    fun loadBaseUrl() {
        when {
            // For example: offline with empty text loads baseUrl from the cache; offline with text
            // renders that text against baseUrl; online always loads baseUrl, even when text is
            // set.
            isDeviceOffline && text.isEmpty() -> openCachedLegalDocument(baseUrl)
            isDeviceOffline -> view.loadUrlWithData(baseUrl, text)
            else -> view.loadUrl(baseUrl)
        }
    }

    fun hideOrShowPdfSharingMenuItem() {
        initCachedLegalPdfEventually(cachedStoreManager.getPdfLinks(getBrandingName()))
        if (cachedLegalPdfLink != null) {
            view.showPdfSharingIcon()
        } else {
            view.hidePdfSharingIcon()
        }
    }

    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val systemDefaultLanguage = getSystemDefaultLanguage()
        // For example, with the device language "de" and links for "en" and "de", the "de" link is
        // kept; if no link matches, the result is null and the share item is hidden.
        cachedLegalPdfLink = cachedLegalPdfArray.firstOrNull { it.language == systemDefaultLanguage }
    }

    fun getBrandingName(): String = App.instance.brandingName

    // Offline, links are answered from the cache; online, PDF links are also opened in custom tabs
    override fun onOverrideUrlLoading(url: String): Boolean {
        if (isDeviceOffline) {
            openCachedLegalDocument(url)
            return true
        }
        if (isPdfLink(url)) {
            view.loadUrlInCustomTabs(url)
            return true
        }
        // False lets the WebView load any other link itself.
        return false
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        // Only the list component of the cached result is used; the first component is ignored.
        val (_, cachedLegalDocumentDataList) = cachedStoreManager.getHtmlDocument(baseUrl!!)
        if (cachedLegalDocumentDataList.isNotEmpty()) {
            val htmlContentDependingFromDeviceLanguage = getHtmlContentDependingFromDeviceLanguage(
                getSystemDefaultLanguage(),
                cachedLegalDocumentDataList
            )
            // The URL that was requested is passed as the base, so relative links in the cached
            // HTML resolve against it.
            view.loadUrlWithData(baseUrl, htmlContentDependingFromDeviceLanguage)
        } else {
            // With nothing cached for this URL, the user sees a translated alert instead of a
            // blank page.
            val stringResources = AppComponents.translator
            view.showOfflineAlertDialog(
                stringResources.translate(ALERT_DIALOG_TITLE_I18N_KEY),
                stringResources.translate(ALERT_DIALOG_MESSAGE_I18N_KEY),
                stringResources.translate(ALERT_DIALOG_OK_I18N_KEY)
            )
        }
    }

    fun getHtmlContentDependingFromDeviceLanguage(
        selectedLanguage: String,
        cachedLegalDocumentDataList: List<CachedLegalDocumentData>
    ): String {
        // If no entry matches the device language, the code falls back to the entries in
        // Locale.US.language ("en"). For example, with device "fr" and cached "en" and "de", the
        // first "en" entry is used.
        val legalDocumentsFiltered = cachedLegalDocumentDataList.filter { it.language == selectedLanguage }
            .ifEmpty { cachedLegalDocumentDataList.filter { it.language == Locale.US.language } }
        return legalDocumentsFiltered.first().htmlContent
    }

    /**
     * Only the end of the string is checked, so a URL with a query or fragment after ".pdf" is not
     * treated as a PDF.
     */
    fun isPdfLink(url: String): Boolean = url.endsWith(PDF_FILE_EXT)

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    fun shareCachedPdfFile() {
        if (cachedLegalPdfLink == null) return
        // The file name comes from legalRequirementsManager; if no file with that name exists in
        // the cache directory, the click does nothing and no message is shown.
        val pdfFileName = AppComponents.legalRequirementsManager.generatePdfName(cachedLegalPdfLink!!)
        val pdfFile = File(getCacheDir(), pdfFileName)
        if (pdfFile.exists()) {
            view.sharePdfFile(pdfFile)
        }
    }

    fun getCacheDir(): File {
        val context = App.instance.applicationContext
        // Uses the external cache directory when external storage is mounted, otherwise the
        // internal cache directory.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir!!
        } else {
            context.cacheDir
        }
    }

    fun getSystemDefaultLanguage(): String = DeviceUtils.systemDefaultLanguage()
}
