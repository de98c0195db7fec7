/*
 * Shows a legal document full screen in a WebView, with a toolbar that holds a close button, a
 * title and a share item, while PolicyPresenterImpl makes the decisions based on the fragment
 * arguments. onCreateView builds the presenter, toolbar, WebView and listeners. onViewCreated then
 * themes the toolbar and calls policyViewCreated, so the presenter only starts loading once every
 * view exists. The presenter calls back through the PolicyView overrides below to load pages, set
 * the title, toggle the share item, and hand links or PDFs to other activities. Back presses go
 * through the activity dispatcher, which steps back through web history before closing the dialog.
 */
package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment

import com.grainger.nssm2020.R
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

import java.io.File

import o.App
import o.DeviceUtils

class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    private lateinit var webView: WebView
    private lateinit var toolbar: Toolbar
    private lateinit var shareMenuItem: MenuItem

    /**
     * Set in onCreateView, so every callback that reaches the presenter assumes onCreateView has
     * already run.
     */
    private lateinit var presenter: PolicyContract.PolicyPresenter

    companion object {
        const val ENCODING = "utf-8"
        const val HISTORY_URL_EMPTY = ""
        const val PRIRERO_POLICY_LINK_COLOR = "#fb4f15"
        /**
         * Used together with ENCODING in loadUrlWithData when HTML is passed in as a string
         * instead of fetched from a URL.
         */
        const val MIME_TYPE = "text/html; charset=utf-8"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog from `theme`, or the
        // full-screen style without a title bar would not apply.
        setFullScreenDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragment = inflater.inflate(R.layout.fragment_policy, container, false)
        // Created before initWebView and initListeners, because the WebViewClient and the share
        // listener both call into the presenter.
        presenter = PolicyPresenterImpl(this@PolicyDialog, arguments)
        initToolbar(fragment)
        initWebView(fragment)
        // Relies on toolbar and shareMenuItem, which initToolbar assigns, so this call has to come
        // after it.
        initListeners()
        fragment!!.requestFocus()
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeToolbar()
        // Runs here instead of in onCreateView so the presenter only drives the views once
        // onCreateView has returned the finished layout.
        presenter.policyViewCreated()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back navigates the web history first and closes the dialog once there is none left
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (!showPreviousWebPageIfPossible()) {
                dismiss()
            }
        }
    }

    /**
     * Built with `theme`, the full-screen style set in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        // Hands back presses to the activity dispatcher, where the callback above handles them
        override fun onBackPressed() {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides any keyboard left open by the screen underneath each time the dialog resumes.
        DeviceUtils.hideKeyboard(activity, view)
    }

    private fun setFullScreenDialogStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    private fun initToolbar(fragment: View?) {
        toolbar = fragment!!.findViewById(R.id.toolbar)

        val toolbarCloseDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.close)
        // Tints the drawable before it becomes the navigation icon, using the colour read in
        // tintToolbarButton.
        tintToolbarButton(toolbar, toolbarCloseDrawable!!)
        toolbar.navigationIcon = toolbarCloseDrawable

        toolbar.inflateMenu(R.menu.menu_policy)
        shareMenuItem = toolbar.menu.findItem(R.id.policy_menu_share)
    }

    private fun themeToolbar() {
        val navBarJson = ThemeHelper.instanceSync.theme.default
        Themer.applyToolbarBackground("navigation_bar", toolbar, navBarJson)
    }

    private fun tintToolbarButton(toolbar: Toolbar, buttonDrawable: Drawable) {
        // Reads colorPrimary from the toolbar's theme, falling back to white when the attribute
        // does not resolve; the TypedArray is recycled once the colour is read.
        val typedValue = toolbar.context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        val colorPrimary = typedValue.getColor(0, Color.WHITE)
        typedValue.recycle()
        DrawableCompat.setTint(DrawableCompat.wrap(buttonDrawable), colorPrimary)
    }

    private fun initWebView(fragment: View?) {
        webView = fragment!!.findViewById(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = initWebViewClient()
    }

    private fun initWebViewClient(): WebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The presenter's answer is returned as is: true means the link was handled here,
            // false lets the WebView load it.
            return presenter.onOverrideUrlLoading(url)
        }
    }

    fun initListeners() {
        toolbar.setNavigationOnClickListener {
            dismiss()
        }

        shareMenuItem.setOnMenuItemClickListener {
            // Returning true marks the click as consumed.
            presenter.shareMenuItemClicked()
            true
        }
    }

    override fun loadUrlInCustomTabs(url: String) {
        val customIntent = CustomTabsIntent.Builder().apply {
            setToolbarColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
        }.build()
        customIntent.intent.data = Uri.parse(url)
        // Started from the activity, so any result goes to the activity rather than to this
        // fragment.
        requireActivity().startActivityForResult(customIntent.intent, 27083)
    }

    override fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String) {
        val alertDialogFragment: AlertDialogFragment = AlertDialogFragment()
        alertDialogFragment.setTitle(title)
        alertDialogFragment.setMessage(message)
        alertDialogFragment.setSingleButton(buttonLabel)
        // Uses childFragmentManager, so the alert belongs to this dialog.
        alertDialogFragment.show(childFragmentManager, "NoInternetConnection")
    }

    override fun showPreviousWebPageIfPossible(): Boolean {
        // Returns false when there is no history left, which makes the back callback dismiss the
        // dialog.
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    override fun loadUrlWithData(baseUrl: String, data: String) {
        // The base URL lets relative links and resources in the HTML string resolve, and those
        // links still pass through shouldOverrideUrlLoading.
        webView.loadDataWithBaseURL(baseUrl, data, MIME_TYPE, ENCODING, HISTORY_URL_EMPTY)
    }

    override fun loadUrl(baseUrl: String) {
        webView.loadUrl(baseUrl)
    }

    override fun showToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun showPdfSharingIcon() {
        shareMenuItem.isVisible = true
    }

    override fun hidePdfSharingIcon() {
        shareMenuItem.isVisible = false
    }

    override fun sharePdfFile(pdfFile: File) {
        val sharingIntent = Intent(Intent.ACTION_SEND)

        sharingIntent.type = "application/pdf"
        // Wraps the file in a FileProvider content URI; the read-permission flag below lets the
        // chosen app open it.
        sharingIntent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(App.instance, "com.grainger.nssm2020.fileprovider", pdfFile)
        )
        sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Uses a chooser, so the user picks the receiving app each time.
        startActivity(Intent.createChooser(sharingIntent, "Share PDF file"))
    }
}
