/*
 * Runs a QR scanner screen made of three parts: a camera child fragment that reports barcodes, an
 * optional two-tab pager that pairs the user's own QR code with a scan overlay, and a bottom sheet
 * that shows a scan result's header and, when the result carries a nav map, an embedded nav
 * fragment. onCreateView binds the views, schedules the camera fragment and uses the nav doc to
 * decide whether the pager and the sheet are visible. onStart then attaches the click listeners. A
 * detected barcode is added to the scan action's params under "data" and run through the nav view,
 * and lastScannedCode holds back repeats of that code while the action is in progress.
 * Bottom-sheet state changes decide whether the header or the nav layout is in front, and
 * onDestroyView removes the listeners and callbacks that were added.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.grainger.nssm2020.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.launch

import o.ScannerNavView
import androidx.fragment.app.FragmentPagerAdapter as BaseFragmentPagerAdapter
import o.Logger
import o.WebNavBridge.Companion as NavHelper
import com.google.android.material.tabs.TabLayout as findPartiallyOrCompletelyInvisibleChildClosestToEnd
import o.AppComponents
import o.App

class ScannerNavFragment() :
    NavFragment<ScannerNavDoc, ScannerNavView>() {

    companion object {
        const val I18N_NAV_TITLE = "section_title.scan"
        const val I18N_MY_CODE = "scanner_nav.my_code"
        const val I18N_SCAN_CODE = "scanner_nav.scan_code"
    }

    /**
     * Stays null until addCameraFragment runs. If it is already set when the view is recreated,
     * onCreateView only reattaches scanListener.
     */
    private var cameraFragment: ScannerCameraFragment? = null
    /**
     * Kept in a field so that a recreated view can give the surviving camera fragment its listener
     * again, because onDestroyView clears it.
     */
    private var scanListener: ScannerCameraFragment.ScanListener? = null
    /**
     * One overlay instance that ScannerPagerAdapter returns for whichever tab is not the QR tab.
     */
    private val scannerOverlayFragment = ScannerOverlayFragment()
    /**
     * Stays null until openBottomSheet runs. Until then, expandBottomSheet, collapseBottomSheet
     * and dismissBottomSheet change nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: findPartiallyOrCompletelyInvisibleChildClosestToEnd
    private lateinit var bottomSheetNestedScrollView: NestedScrollView
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton
    private lateinit var adapter: ScannerPagerAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)
        // Initialize our reference model.
        navView = ScannerNavView(this, navDoc, fragmentView)

        bottomSheetNestedScrollView = fragmentView.findViewById(R.id.bottomSheetNestedScrollView)
        closeSheetButton = fragmentView.findViewById(R.id.closeSheetButton)
        headerLayout = fragmentView.findViewById(R.id.header)
        navLayout = fragmentView.findViewById(R.id.nav)

        tabLayout = fragmentView.findViewById(R.id.tabs)
        viewPager = fragmentView.findViewById(R.id.pager)
        // The tab titles come from ScannerPagerAdapter.getPageTitle once showViewPager sets the
        // adapter.
        tabLayout.setupWithViewPager(viewPager)

        if (cameraFragment == null) {
            // Adding the camera fragment is deferred to a later pass of the main looper, so it
            // runs after onCreateView has returned.
            Handler(Looper.getMainLooper()).post {
                addCameraFragment()
            }
        } else {
            cameraFragment?.listener = scanListener
        }


        // A null or empty qr hides both the tabs and the pager. isViewPagerInvisible is then true,
        // so scanning is never blocked by tab selection.
        if (!TextUtils.isEmpty(navView.navDoc!!.qr)) {
            // navDoc has a qr field
            navView.navFragment().showViewPager()
        } else {
            // navDoc doesn't have a qr field to show in viewpager
            navView.navFragment().hideViewPager()
        }

        val expandedContent = navView.navDoc!!.initialContentToExpand
        // The safe call compared with true treats a null map the same as an empty one, so in both
        // cases the sheet is hidden.
        if (expandedContent?.isNotEmpty() == true) {
            // there is content that needs to be expanded
            navView.scanResult = ObjectMapperFactory.getMapper().convertValue(expandedContent, ScanResult::class.java)
            navView.navFragment().openBottomSheetOnUiThread(navView.scanResult!!)
            navView.updateCloseSheetButton()
        } else {
            // no content to expand, hide the Bottom Sheet
            navView.navFragment().hideBottomSheet()
        }
        return navView.rootView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (navDoc != null) {
            trHelper.translate(navDoc.title).also { setTitle(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // setOnClickListener replaces any earlier listener, so calling this on every onStart does
        // not stack duplicate listeners.
        initListeners()
    }

    private fun initListeners() {
        headerLayout.setOnClickListener {
            val navView = navView as ScannerNavView
            // Tapping the header expands the sheet only when the scan result has a nav map.
            if (navView.scanResult?.nav != null) {
                navView.navFragment().expandBottomSheet()
            }
        }
        closeSheetButton.setOnClickListener {
            val navView = navView as ScannerNavView
            // isDismissable chooses between hiding the sheet and only collapsing it. A hidden
            // sheet runs the dismiss action only if bottomSheetCallback was registered, which
            // happens only for results that have a nav map.
            val shouldDismiss = navView.scanResult!!.isDismissable
            if (shouldDismiss) {
                navView.navFragment().dismissBottomSheet()
            } else {
                navView.navFragment().collapseBottomSheet()
            }
        }
    }
    //region Public Fragment Operations

    internal fun expandBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    internal fun showViewPager() {
        // A new adapter is built on every call, and its QR fragment reads qr and qrImageUrl from
        // navDoc at that moment.
        adapter = ScannerPagerAdapter(childFragmentManager)
        viewPager.run {
            visibility = View.VISIBLE
            tabLayout.visibility = View.VISIBLE
            // The qualified name is needed because, inside viewPager.run, a bare adapter would
            // refer to the ViewPager's own property.
            viewPager.adapter = this@ScannerNavFragment.adapter
            viewPager.addOnPageChangeListener(pageChangeListener)
        }
    }

    internal fun hideViewPager() {
        // hide both  tab layout and the viewPager
        tabLayout.visibility = View.GONE
        viewPager.visibility = View.GONE
    }

    internal fun hideBottomSheet() {
        bottomSheetNestedScrollView.visibility = View.GONE
    }

    internal fun showBottomSheet() {
        bottomSheetNestedScrollView.visibility = View.VISIBLE
    }

    override fun setTitle() {
        super.setTitle()
        // The fixed scanner title key is used here, not the nav doc's title that onViewCreated
        // applies.
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }

    //endregion Public Fragment Operations

    //region Camera Fragment Operations

    private fun addCameraFragment() {
        cameraFragment = ScannerCameraFragment()

        childFragmentManager.beginTransaction().apply {
            // The camera fragment is placed in cameraContainer. The transaction is committed but
            // not executed right away.
            add(R.id.cameraContainer, cameraFragment!!)
            commit()
        }

        scanListener = object : ScannerCameraFragment.ScanListener {

            // Example: with the pager visible and the "my code" tab selected this returns false.
            // With the scan tab selected, or with the pager GONE, it returns true.
            override fun isScanEnabled(): Boolean {
                // we scan if the viewPager (TabLayout) is invisible OR
                // if the viewPager is visible but the QRCodeFragment is not opened
                return isViewPagerInvisible() || !isQRCodeFragmentSelected()
            }

            override fun onBarcodeDetected(rawResult: String) {
                val navView = navView as ScannerNavView
                // Empty codes are skipped, and so is a repeat of the last code regardless of
                // letter case: "ABC" right after "abc" is ignored until lastScannedCode is reset.
                if (!TextUtils.isEmpty(rawResult) && !rawResult.equals(navView.lastScannedCode.get(), true)) {
                    // The code is recorded before the script launches, so frames that show the
                    // same code while the script runs are dropped.
                    navView.lastScannedCode.set(rawResult)
                    val dataNavDoc = navView.navDoc!!
                    val scanAction = dataNavDoc.actions.scan
                    try {
                        // The copy keeps the existing params and writes the raw code into "data",
                        // overwriting any earlier "data" entry. The merged map is stored back on
                        // the shared scan action, so the next scan starts from it.
                        val payload = HashMap<String, Any?>()
                        scanAction.params?.let { params -> payload.putAll(params) }
                        payload["data"] = rawResult
                        @Suppress("UNCHECKED_CAST")
                        scanAction.params = payload as Map<String, Any>
                        // The script runs in the view lifecycle scope. When scanAppScript returns,
                        // lastScannedCode is cleared so the same code can be scanned again.
                        navView.navFragment().viewLifecycleOwner.lifecycleScope.launch {
                            navView.scanAppScript(scanAction).also {
                                navView.lastScannedCode.set(null)
                            }
                        }
                    } catch (e: Exception) {
                        // If setup fails before the launch, the code is cleared so that the same
                        // barcode can be retried.
                        Logger.error("Scan AS exception", e)
                        navView.lastScannedCode.set(null)
                    }
                }
            }
        }
        cameraFragment?.listener = scanListener
    }

    /**
     * Only GONE counts here. An INVISIBLE pager would still be treated as shown.
     */
    private fun isViewPagerInvisible() = viewPager.visibility == View.GONE

    /**
     * The QR tab is found by comparing the current page title, ignoring case, with the translated
     * "my code" text, so the check works whichever order isQrCodeFirst gives. With no adapter it
     * returns false.
     */
    private fun isQRCodeFragmentSelected(): Boolean {
        val currentTabPosition = viewPager.currentItem
        return viewPager.adapter?.getPageTitle(currentTabPosition)?.run {
            this.toString().equals(trHelper.translate(I18N_MY_CODE), true)
        } ?: false
    }

    //endregion Camera Fragment Operations

    //region View Pager Operations

    /**
     * @return Current setting on whether "QR Code" is on the first tab.
     */
    private fun isQrCodeFirst() = navDoc.isQrCodeFirst

    /**
     * Always exactly two pages: the QR fragment and the shared scanner overlay, ordered by
     * isQrCodeFirst.
     */
    inner class ScannerPagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {

        private val navFragment = this@ScannerNavFragment
        private val qrFragment = ScannerQrFragment()

        init {
            // Set up the ScannerQrFragment
            val args = Bundle().apply {
                putString(ScannerQrFragment.EXTRA_QR_CODE, navDoc.qr)
                putString(ScannerQrFragment.EXTRA_QR_EMBEDDED_IMAGE_URL, navDoc.qrImageUrl)
            }
            qrFragment.arguments = args
        }

        /**
         * Example: if isQrCodeFirst is true, page 0 is qrFragment and page 1 is the overlay.
         * Otherwise the order is reversed.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            // Conditional display of fragments at a selected index depending on the navDoc definition.
            0 -> if (navFragment.isQrCodeFirst()) qrFragment else scannerOverlayFragment
            1 -> if (navFragment.isQrCodeFirst()) scannerOverlayFragment else qrFragment
            else -> throw IndexOutOfBoundsException("page $position")
        }

        /**
         * The titles follow the same order as getItem, which isQRCodeFragmentSelected relies on.
         * Any position other than 0 or 1 gets an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            // Conditional display of titles at a selected index depending on the navDoc definition.
            val trHelper = AppComponents.translator
            return when (position) {
                0 -> if (navFragment.isQrCodeFirst()) trHelper.translate(I18N_MY_CODE) else trHelper.translate(I18N_SCAN_CODE)
                1 -> if (navFragment.isQrCodeFirst()) trHelper.translate(I18N_SCAN_CODE) else trHelper.translate(I18N_MY_CODE)
                else -> ""
            }
        }

        override fun getCount(): Int = 2
    }

    //region Bottom Sheet Operations

    fun openBottomSheetOnUiThread(scanResult: ScanResult) {
        // The steps run in order: make the sheet visible, then collapse any existing behavior
        // (nothing happens on the first call, when it is still null), then build the sheet for
        // this result.
        requireActivity().runOnUiThread {
            showBottomSheet()
            collapseBottomSheet()
            openBottomSheet(scanResult)
        }
    }

    internal fun collapseBottomSheet()  {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    internal fun dismissBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun openBottomSheet(scanResult: ScanResult) {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetNestedScrollView)
        // Only dismissable results make the sheet hideable, so STATE_HIDDEN can be reached only
        // for those.
        bottomSheetBehavior?.isHideable = scanResult.isDismissable
        addHeaderLayout(scanResult)
        // Without a nav map, no callback is registered and no nav fragment is loaded, so state
        // changes leave the header in front.
        if (resultHasNav(scanResult)) {
            initBottomSheetCallBack()
            loadNavFragment(scanResult.nav)
        }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The header block view is added straight away, while its data loads lazily; the view is
        // set up and themed in the load callback.
        val blockCreator = scanResult.headerCardBlock.newBlockCreator.createNewBlockView(headerLayout, 1).registerReloadTriggers()
        blockCreator.loadLazyBlockData {
            blockCreator.setupBlockView().themeBlockView()
        }
        headerLayout.addView(blockCreator.viewHolder.blockView)
    }

    private fun initBottomSheetCallBack() {
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    fun showCloseSheetButton() {
        closeSheetButton.visibility = View.VISIBLE
    }

    fun hideCloseSheetButton() {
        closeSheetButton.visibility = View.INVISIBLE
    }

    /**
     * The alpha values and the z-order change together so that the header is both the visible
     * layer and the top layer.
     */
    internal fun bringHeaderFront() {
        headerLayout.alpha = 1.0f
        navLayout.alpha = 0.0f
        headerLayout.bringToFront()
    }

    internal fun bringNavLayoutFront() {
        navLayout.bringToFront()
        headerLayout.alpha = 0.0f
        navLayout.alpha = 1.0f
    }

    private fun resultHasNav(scanResult: ScanResult): Boolean = scanResult.nav != null

    /**
     * The nav doc stored in the app under the map's "_id" is copied first, then overlaid with the
     * scan result's entries. Example: stored {title: A, type: X} plus result {_id, title: B} gives
     * title B and type X.
     */
    private fun loadNavFragment(navDocToMap: HashMap<String, Any?>) {
        val navDocFromApp = App.instance
            .navDocs()
            .get(navDocToMap["_id"] as String?) as Map<String, Any?>
        val finalNavDoc = HashMap<String, Any?>()
        finalNavDoc.putAll(navDocFromApp)
        finalNavDoc.putAll(navDocToMap)
        displayNavFragment(finalNavDoc)
    }

    private fun displayNavFragment(map: Map<String, Any?>) {
        try {
            // Create a NavDoc object from the HashMap param and modify its title if in
            // a targetFragment
            val convertedNavDoc = ObjectMapperFactory.getMapper().convertValue(map, NavDoc::class.java)
            // Inside a target fragment, the embedded nav's title is replaced with the translated
            // scanner title.
            if (targetFragment != null) {
                convertedNavDoc.title = AppComponents.translator.translate(I18N_NAV_TITLE)
            }
            // Get the Fragment that holds the NavDoc
            val navFragment: Fragment?
            try {
                // An IllegalStateException while creating the fragment returns silently. Any other
                // exception reaches the outer catch and is reported.
                navFragment = convertedNavDoc.navDirectionsType.fragmentClass.newInstance() as Fragment
                navFragment.arguments = NavHelper.navArgs(convertedNavDoc, false, false, false)
            }  catch (e: IllegalStateException) {
                return
            }
            // Load the Fragment into the designated container
            childFragmentManager.beginTransaction().apply {
                add(R.id.nav, navFragment)
                commit()
            }
        } catch (e: Exception) {
            val errorMessage = "Exception while adding nav to Scanner Bottom Sheet"
            Logger.report(e, errorMessage)
        }
    }

    /**
     * Registered only for results that have a nav map. It switches which layout is in front and
     * runs the nav doc's dismiss action when the sheet is hidden.
     */
    private val bottomSheetCallback: BottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    val navView = navView as ScannerNavView
                    navView.updateCloseSheetButton()
                    navView.navFragment().bringHeaderFront()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    val navView = navView as ScannerNavView
                    navView.navFragment().bringNavLayoutFront()
                    navView.navFragment().showCloseSheetButton()
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    val navView = navView as ScannerNavView
                    // Clearing the code straight away lets the same barcode trigger a new scan
                    // once the sheet is dismissed.
                    navView.lastScannedCode.set(null)
                    val dismissAction = navView.navDoc!!.actions.dismiss
                    try {
                        if (dismissAction != null) {
                            // The existing dismiss params are copied unchanged before the dismiss
                            // script runs.
                            val payload = mutableMapOf<String, Any?>()
                            dismissAction.params?.let { params -> payload.putAll(params) }
                            @Suppress("UNCHECKED_CAST")
                            dismissAction.params = payload as Map<String, Any>
                            navView.navFragment().viewLifecycleOwner.lifecycleScope.launch {
                                navView.dismissAppScript(dismissAction).also {
                                    navView.lastScannedCode.set(null)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("Bottom sheet dismiss result exception", e)
                        navView.lastScannedCode.set(null)
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Example: an offset of 0 (collapsed) gives header alpha 1 and nav alpha 0, 0.5 gives
            // both 0.5, and 1 (expanded) gives header 0 and nav 1.
            headerLayout.alpha = 1.0f - slideOffset // Fade out the header layout
            navLayout.alpha = slideOffset // Fade in the nav fragment layout
        }
    }

    //endregion Bottom Sheet Operations

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val currentItem = viewPager.currentItem
            }
        }

        override fun onPageSelected(position: Int) {}

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
    }

    //endregion View Pager Operations

    override fun onDestroyView() {
        super.onDestroyView()
        // With the listener cleared, the camera fragment no longer has this view's listener, until
        // onCreateView sets it again.
        cameraFragment?.listener = null
        bottomSheetBehavior?.run {
            removeBottomSheetCallback(bottomSheetCallback)
        }
        // teardown ViewPager
        viewPager.run {
            adapter = null
            removeOnPageChangeListener(pageChangeListener)
        }
        tabLayout.setupWithViewPager(null)
    }

    //region NavFragment Overrides

    override fun onReloadTriggered() {
        // no-op
    }

    //endregion NavFragment Overrides
}
