/*
 * Shows a full-screen dialog that lists component licenses and displays a selected license as HTML
 * in a WebView. It acts as the View half of OpenSourceContract, and a presenter drives it.
 * onCreateView binds the views, themes the toolbar and creates the presenter. onViewCreated then
 * wires the close button and calls presenter.start, which calls back into initAdapter, the
 * show/hide methods, displayToolbarTitle and dismissView. Back presses reach the presenter through
 * ThemedDialog, and onStart and onStop each may send an analytics event.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import o.AnalyticsDispatcher as Analytics
import o.AnalyticsEvent as AnalyticsEvent
import o.AnalyticsEventImpl
import o.ComponentLicense
import o.LicenseAdapter
import o.LicenseComponent as LicenseItem
import o.OpenSourceContract
import o.OpenSourcePresenterImpl
import o.App

class OpenSourceDialog : DialogFragment(), OpenSourceContract.View {
    private val prireRoApplication: App = App.instance

    /**
     * Assigned in onCreateView; reading it before then, for example through a back press in
     * ThemedDialog, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: OpenSourceContract.Presenter

    private lateinit var recyclerView: RecyclerView
    private lateinit var policyWebView: WebView
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreenDialog()
    }

    private fun setFullScreenDialog() {
        // setStyle only takes effect before the dialog is built, which is why onCreate calls it;
        // the theme chosen here is what onCreateDialog later reads through the theme property.
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the ThemedDialog subclass so that back presses are routed to the presenter.
        return ThemedDialog(this, requireActivity(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(R.layout.open_source_dialog, container, false)
        recyclerView = dialogView.findViewById(R.id.policiesList)
        policyWebView = dialogView.findViewById(R.id.policyWebView)

        // The safe calls make this a no-op when the fragment has no dialog or the dialog has no
        // window.
        initAnimations()
        initToolbar(dialogView)

        // Created before onViewCreated runs, so presenter.start there and the toolbar and list
        // listeners always find it set.
        presenter = OpenSourcePresenterImpl(prireRoApplication, this)
        return dialogView
    }

    private fun initAnimations() {
        dialog?.apply {
            window?.apply {
                attributes?.windowAnimations = R.style.DialogAnimation
            }
        }
    }

    private fun initToolbar(dialogView: View) {
        toolbar = dialogView.findViewById(R.id.toolbar)

        val closeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.close)

        toolbar.navigationIcon = closeDrawable

        themeToolbar(closeDrawable)
    }

    private fun themeToolbar(closeDrawable: Drawable?) {
        val themeConfig = ThemeHelper.obtainInstance().theme.default
        Themer.applyToolbarBackground("navigation_bar", toolbar, themeConfig)

        // The title font color from the theme config tints both the close icon and the title, with
        // Color.WHITE passed as the fallback.
        val closeIconTint = ThemeHelper.obtainInstance().colorOrDefault(
            themeConfig.path("navigation_bar")
                .path("title")
                .path("font_color")
                .asText(),
            Color.WHITE
        )
        // The !! throws NullPointerException if the close drawable could not be loaded.
        DrawableCompat.setTint(closeDrawable!!, closeIconTint)
        toolbar.setTitleTextColor(closeIconTint)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before start so the toolbar already reacts when the presenter
        // fills the view.
        initListeners()
        presenter.start()
    }

    private fun initListeners() {
        toolbar.setNavigationOnClickListener {
            presenter.onNavigationClick()
        }
    }

    override fun onStart() {
        super.onStart()
        trackEventStart()
    }

    override fun onStop() {
        super.onStop()
        trackEventStop()
    }

    private fun trackEventStart() {
        val analytics = Analytics.getInstance()
        val event: AnalyticsEvent = AnalyticsEventImpl()
        // Each call builds a new event and sends it only if it is valid and do-not-track is off;
        // trackEventStop follows the same rule.
        if (Analytics.isValid(event) && !Analytics.isDoNotTrack()) {
            analytics.dispatch(event)
        }
    }

    private fun trackEventStop() {
        val analytics = Analytics.getInstance()
        val event: AnalyticsEvent = AnalyticsEventImpl()
        if (Analytics.isValid(event) && !Analytics.isDoNotTrack()) {
            analytics.dispatch(event)
        }
    }

    override fun dismissView() {
        dismiss()
    }

    override fun initAdapter(componentLicenses: List<ComponentLicense>) {
        // Item clicks on a license row are forwarded to the presenter, which decides what to show.
        val adapter = LicenseAdapter(componentLicenses, object : LicenseAdapter.OnItemClickListener {
            override fun onItemClick(item: LicenseItem) {
                presenter.onPolicySelected(item)
            }
        })

        recyclerView.apply {
            // The label picks the fragment's context, because a bare context inside apply refers
            // to the RecyclerView's context, as in the divider below.
            layoutManager = LinearLayoutManager(this@OpenSourceDialog.context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
            // this.adapter is needed because the local val adapter shadows the RecyclerView
            // property.
            this.adapter = adapter
        }
    }

    override fun displayToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun displayFossList() {
        recyclerView.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        // INVISIBLE keeps the list's layout space, while hideFossDetail uses GONE to remove the
        // WebView from layout.
        recyclerView.visibility = View.INVISIBLE
    }

    override fun displayFossDetail(htmlContent: String) {
        policyWebView.visibility = View.VISIBLE
        // The HTML string is loaded with no base URL or history URL, using UTF-8 encoding.
        policyWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
    }

    override fun hideFossDetail() {
        policyWebView.visibility = View.GONE
    }

    class ThemedDialog internal constructor(
        private val fragment: OpenSourceDialog,
        activity: FragmentActivity,
        theme: Int
    ) : Dialog(activity, theme) {
        /**
         * super is not called, so back never closes the dialog on its own; closing happens only
         * when the presenter calls dismissView.
         */
        override fun onBackPressed() {
            fragment.presenter.onBackPressed()
        }
    }
}
