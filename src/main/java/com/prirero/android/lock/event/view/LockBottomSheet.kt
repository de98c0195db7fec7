/*
 * Shows a scan result as a bottom sheet: a header block that is always visible and, when the
 * result carries a nav, a nav fragment revealed by expanding the sheet. onCreateView reads the
 * ScanResult from the arguments, inflates the layout and registers listeners. When the dialog
 * shows, the show listener gets the sheet's behavior, sets the peek height from the header block,
 * applies the requested initial state and hideability, and sets up a cross-fade between header and
 * nav. A nav document comes from the App's navDocs map when present, otherwise from an async task,
 * and displayNav converts it to a NavDoc and adds its fragment into R.id.nav.
 */
package com.prirero.android.lock.event.view

import o.AppComponents
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.grainger.nssm2020.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import o.Logger
import o.WebNavBridge
import o.App
import org.apache.commons.lang3.NotImplementedException

class LockBottomSheet : BottomSheetDialogFragment() {
    /**
     * Read by LockBottomSheetDialog's onBackPressed; nothing in this class assigns or calls it.
     */
    var listener: OnDismissListener? = null
    /**
     * Null until the dialog's show listener runs, which is why the header click checks it first.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton
    /**
     * Assigned in onCreateView only when the arguments hold EXTRA_SCAN_RESULT; the header and nav
     * methods read it without a check.
     */
    private lateinit var scanResult: ScanResult
    interface OnDismissListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached; the fragment's own theme is passed
        // through.
        val dialog = LockBottomSheetDialog(this, activity!!, theme)
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments?.getSerializable(EXTRA_SCAN_RESULT) != null) {
            scanResult = arguments?.getSerializable(EXTRA_SCAN_RESULT) as ScanResult;
        }

        // With attachToRoot true and a non-null container, inflate returns the container itself,
        // so the ids below are looked up inside it.
        val contentView = inflater.inflate(R.layout.scanner_bottom_sheet, container, true) as ViewGroup

        headerLayout = contentView.findViewById(R.id.header)
        navLayout = contentView.findViewById(R.id.nav)
        closeSheetButton = contentView.findViewById(R.id.closeSheetButton)
        // The dialog already exists at this point, so the show listener registered in
        // initDialogListener is in place before the dialog first appears.
        initListeners()
        return contentView
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {
        headerLayout.setOnClickListener {
            // A header tap expands the sheet only when a nav exists; without a nav it does
            // nothing.
            if (bottomSheetBehavior != null) {
                if (resultHasNav()) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    private fun initButtonListener() {
        closeSheetButton.setOnClickListener {
            // The close button steps down one level: expanded becomes collapsed, and collapsed
            // becomes hidden when hideable. Hidden leads to dismiss only through the callback
            // installed when the result has a nav.
            when (bottomSheetBehavior!!.state) {
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> if (bottomSheetBehavior!!.isHideable) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                }
                else -> {
                }
            }
        }
    }

    private fun initDialogListener() {
        dialog?.setOnShowListener { dialog ->
            val sheet = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material dialog's sheet container, the view the behavior
            // is attached to.
            bottomSheetBehavior = BottomSheetBehavior.from(sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)

            // Build the header block view
            val headerView = inflateHeaderView()
            val blockView = headerView.viewHolder.blockView
            blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Waits for a layout with a non-zero height that differs from the previous
                    // height, then removes itself so peek height and state are applied once; for
                    // example, a first layout from 0 to 180 pixels sets peekHeight to 180.
                    if (view.height != 0 && view.height != oldBottom - oldTop) {
                        blockView.removeOnLayoutChangeListener(this)
                        bottomSheetBehavior!!.peekHeight = view.height
                        // Without the keys in the arguments, the sheet starts collapsed and is
                        // hideable; arguments!! requires an arguments bundle.
                        bottomSheetBehavior!!.state =
                                arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheetBehavior!!.isHideable = arguments!!.getBoolean(
                                EXTRA_DISMISSABLE, true)
                    }
                }
            })
            // Added after the layout listener is registered so the first layout of the block is
            // observed.
            headerLayout.addView(blockView)
            if (resultHasNav()) {
                // Cross-fade between the header and the nav while the sheet slides
                bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // slideOffset runs from 0 when collapsed to 1 when expanded; at 0.25 the
                        // header alpha is 0.75 and the nav alpha 0.25.
                        headerLayout.alpha = 1f - slideOffset
                        navLayout.alpha = slideOffset
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                headerLayout.alpha = 1f
                                navLayout.alpha = 0f
                                // bringToFront puts the visible layout above the other one so it
                                // draws on top and receives touches first.
                                headerLayout.bringToFront()
                            }
                            BottomSheetBehavior.STATE_EXPANDED ->{
                                    navLayout.bringToFront();headerLayout.alpha = 0f;navLayout.alpha = 1f
                            }
                            // Hiding by swipe or by the close button dismisses the fragment.
                            BottomSheetBehavior.STATE_HIDDEN ->  dismiss()
                            else -> {
                            }
                        }
                    }
                })

                loadNav(scanResult.getNav())
            }
        }
    }

    private fun inflateHeaderView(): BlockCreator<*, *, *> {
        // Setup and theming run in the loadLazyBlockData callback, after the block's data loads,
        // rather than before the creator is returned.
        val creator = scanResult.headerCardBlock.newBlockCreator.createNewBlockView(headerLayout, 1).registerReloadTriggers()
        creator.loadLazyBlockData {
            creator.setupBlockView().themeBlockView()
        }
        return creator
    }

    override fun onStart() {
        super.onStart()
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        val decorView = dialog?.window?.decorView
        // touch_outside is the Material dialog's area outside the sheet; clearing its click
        // listener stops taps there from dismissing the dialog.
        decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        return scanResult.getNav() != null
    }

    private fun loadNav(navScript: HashMap<String, Any>) {
        val navDocs = App.instance.navDocs()
        val navId = navScript["_id"] as String?

        if (navDocs.containsKey(navId)) {
            // The cached document is shallow-copied so displayNav works on a separate map.
            val map = HashMap<String, Any>()
            map.putAll(navDocs.get(navId)!!)
            displayNav(map)
        } else {
            // A nav missing from navDocs goes through an async task. If it fails, onError reports
            // the error and the nav layout stays empty.
            object : AsyncTask<Void, Void, Any?>() {
                override fun onSuccess(result: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    displayNav(result as Map<String, Any>)
                }

                override fun doInBackground(vararg params: Void): Any? {
                    throw NotImplementedException("Need to execute appScripts with return value")
                }

                override fun onError(error: Throwable) {
                    Logger.report(error, "Exception while loading nav for Scanner Bottom Sheet")
                }
            }.execute()
        }
    }
    private fun displayNav(navDoc: Map<String, Any>) {
        try {
            // display nav fragment
            val navDocObj = ObjectMapperFactory.getMapper().convertValue(navDoc, NavDoc::class.java)
            // Without braces this check guards only the title assignment, so the translated title
            // is set only when a target fragment exists.
            if(getTargetFragment() != null)
            navDocObj.title = AppComponents.translator.translate("section_title.scan")
            val navFragment: Fragment
            try {
                // An IllegalStateException here returns without adding a fragment or reporting;
                // other exceptions reach the outer catch.
                navFragment = navDocObj.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                navFragment.arguments = WebNavBridge.navArgs(navDocObj)
            } catch (e: IllegalStateException) {
                return
            }
            // The child fragment manager ties the nav fragment to this sheet's lifecycle; R.id.nav
            // is navLayout's container.
            childFragmentManager.beginTransaction()
                    .add(R.id.nav, navFragment, null)
                    .commit()
        } catch (e: Exception) {
            Logger.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }
    companion object {
        /**
         * Argument keys: the serialized ScanResult, the initial behavior state, and whether the
         * sheet can be hidden.
         */
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
