/*
 * Drives the sync and activation screen. A view model emits one-shot sync events, and the fragment
 * turns them into loading text, a connectivity snackbar, a rotating sponsor banner, error dialogs,
 * or navigation to a home destination built from the loaded document. Broadcast receivers feed
 * theme refreshes, connectivity changes and "before start" triggers back into the same helpers.
 * The before-start step may first require an app lock code, then runs an activation storyboard for
 * the active event and persists a flag so it is skipped afterwards. The companion builds the
 * directions and argument bundle for reaching this screen, and builds one receiver's action name
 * from a table at runtime.
 */
package com.prirero.android.fragments.sync

import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineScope

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import o.VectorizedSpec
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.watermark.WatermarkViewModel
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDirections
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import o.ConnectivityChangedReceiver
import o.LoadingScreen
import o.SponsorBannerLoader
import o.EventLockManager
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import o.SyncViewModel
import o.WebNavBridge
import o.getPosition
import o.AppLock
import o.PrireRoRepository
import o.FunctionFactory
import o.PushTokenRegistrar
import o.AppComponents
import o.App

/**
 * The injected repository backs the watermark check and the before-start logic; openHomeFragment
 * reads AppComponents.repository directly instead.
 */
class SyncFragment(private val repository: PrireRoRepository = AppComponents.repository) : CoreFragment() {
    private lateinit var syncViewModel: SyncViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView; getNavView throws outside that window.
     */
    private var _navView: LoadingScreen? = null
    /**
     * Keeps the last connectivity snackbar that was shown so hideConnectivitySnackbar can dismiss
     * it.
     */
    private var snackbar: Snackbar? = null

    private lateinit var themeUpdateReceiver: BroadcastReceiver

    /**
     * Reacts to the "before_start_executed" local broadcast for as long as the fragment exists: it
     * is registered in onCreate and unregistered in onDestroy.
     */
    private val beforeStartExecutedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            safelyExecuteBeforeStartNav()
        }
    }
    /**
     * Registered only between onResume and onPause, so connectivity changes while the fragment is
     * paused never touch the snackbar.
     */
    private var connectivityChangedReceiver: ConnectivityChangedReceiver = ConnectivityChangedReceiver(object : ConnectivityChangedReceiver.Listener() {
        override fun onConnected() {
            hideConnectivitySnackbar()
        }
        override fun onDisconnected() {
            checkConnectionAndShowSnackbar()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeHelper = ThemeHelper.instanceSync
        // The theme is switched to the container theme before Themer's cache is cleared.
        themeHelper.theme = themeHelper.containerTheme
        Themer.clearCache()
        hasToolbar = false
        AppComponents.localBroadcaster.registerReceiver(beforeStartExecutedReceiver, IntentFilter("before_start_executed"))

        themeUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The safe call ignores theme broadcasts that arrive after the view was destroyed,
                // since this receiver outlives the view.
                _navView?.read()
            }
        }
        // The action string is assembled at runtime by decodeString from the values below; the
        // receiver stays registered until onDestroy.
        AppComponents.localBroadcaster.registerReceiver(themeUpdateReceiver, IntentFilter(decodeString(
            (ViewConfiguration.getFadingEdgeLength() shr 16) + 1223563530,
            (ViewConfiguration.getScrollBarSize() shr 8) - 37248350,
            Gravity.getAbsoluteGravity(0, 0) - 110,
            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort(),
            (73 - TextUtils.indexOf("", "", 0, 0)).toByte()).intern()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // R.layout.fragment_sync: sync fragment layout
        val view = inflateThemedView(container, inflater, R.layout.fragment_sync, android.R.style.Theme_Black_NoTitleBar, false)
        // The factory receives the fragment arguments produced by bundleFor; the view model is
        // scoped to the fragment, so it survives view recreation.
        syncViewModel = ViewModelProvider(
            this, SyncViewModel.factory(arguments)).get(SyncViewModel::class.java)

        // An event is acted on only when getContentIfNotHandled returns non-null.
        syncViewModel.syncEvents.observe(viewLifecycleOwner) { syncEvent: SyncEvent ->
            if (syncEvent.getContentIfNotHandled() != null) {
                manageSyncAction(syncEvent)
            }
        }

        // The loading screen wraps the inflated layout; its root view is returned here and later
        // anchors the connectivity snackbar.
        _navView = LoadingScreen(this, view)
        return getNavView().`MediaSessionCompat$ResultReceiverWrapper`()
    }

    /**
     * Handles four event types and ignores the rest. The casts require a LOADING_COMPLETE event to
     * be a LoadingCompleteSync and an ERROR event to be an ErrorSync, otherwise a
     * ClassCastException is thrown.
     */
    private fun manageSyncAction(syncEvent: SyncEvent) {
        when (syncEvent.type) {

            SyncEventType.START_ACTIVATION -> {
                getNavView().setLoadingText(trHelper.translate("instantiation.activating"))
                getNavView().AudioAttributesCompatParcelizer()
            }
            SyncEventType.EVENT_LOADING -> {
                checkConnectionAndShowSnackbar()
                removeBottomBar()
                // The before-start step is also triggered by broadcast and after navigation;
                // executeBeforeStartNav returns early once the event is flagged as checked.
                safelyExecuteBeforeStartNav()
                val sponsorsSplash = ThemeHelper.instanceSync
                    .theme.default.get("sponsors")
                if(sponsorsSplash != null){
                    val navView = getNavView()
                    // The banner loader runs immediately and then every 2 seconds on the loading
                    // screen's executor until onDestroyView shuts that executor down.
                    navView.executor.scheduleAtFixedRate(SponsorBannerLoader(navView, sponsorsSplash), 0L, 2L, TimeUnit.SECONDS)
                }
            }
            SyncEventType.EVENT_LOADING_COMPLETE -> {
                updateStatusBarTheme()
                // Destructuring takes the first component of the completion event as the NavDoc to
                // open.
                val (document) = syncEvent as LoadingCompleteSync
                hideConnectivitySnackbar()
                openHomeFragment(document)
            }
            SyncEventType.ERROR -> {
                syncEvent as ErrorSync
                showErrorDialog(syncEvent.component1(), syncEvent.component2())
            }
            else -> {

            }

        }
    }

    private fun updateStatusBarTheme() {
        val view = view ?: return
        // Returns without changes when there is no view or no insets controller.
        val windowInsetsController = ViewCompat.getWindowInsetsController(view) ?: return

        // With a Light appearance the status bar is flagged as light, which tells the system to
        // draw dark icons on it.
        val isLightStatusBar = ContrastModeHelper.Appearance.Light ==
                AppComponents.contrastModeHelper.appearance

        windowInsetsController.isAppearanceLightStatusBars = isLightStatusBar
    }

    override fun onResume() {
        super.onResume()
        // Listens for the system CONNECTIVITY_CHANGE broadcast on the activity while resumed.
        activity?.registerReceiver(connectivityChangedReceiver, IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        })
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(connectivityChangedReceiver)
    }

    override fun onDestroyView() {
        // The watermark and the lock check run before the executor is shut down and the view
        // reference is dropped; the shutdown also stops the sponsor banner schedule.
        showOrHideWatermark()
        showEventLockEventually()
        getNavView().executor.shutdown()
        _navView = null
        super.onDestroyView()
    }

    private fun getNavView(): LoadingScreen {
        return _navView!!
    }

    private fun showOrHideWatermark() {
        // With no active event the watermark view is left as it is.
        if (repository.activeEventOrNull == null) {
            return
        }
        val event = repository.activeEventOrNull ?: throw UninitializedPropertyAccessException("activeEvent")
        val watermarkViewModel = WatermarkViewModel(event)
        val state = watermarkViewModel.watermarkState()
        state.let {
            val view = activity?.findViewById<View>(R.id.watermark)
            // States other than VISIBLE and GONE leave the visibility untouched.
            when (it) {
                (WatermarkViewModel.WatermarkState.VISIBLE) -> view?.visibility = View.VISIBLE
                (WatermarkViewModel.WatermarkState.GONE) -> view?.visibility = View.GONE
                else -> Unit
            }
        }
    }

    private fun showEventLockEventually() {
        EventLockManager.showLockIfNeeded(parentFragmentManager)
    }

    override fun onDestroy() {
        // Removes the two local receivers registered in onCreate.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(themeUpdateReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(beforeStartExecutedReceiver)
        super.onDestroy()
    }

    private fun checkConnectionAndShowSnackbar() {
        // Does nothing when online; otherwise the snackbar stays up with indefinite length until a
        // connect callback or completed loading dismisses it.
        if (ConnectivityChangedReceiver.isNetworkConnected()) return
        val message = trHelper.translate("instantiation.connect_to_finish_activation")
        snackbar = Snackbar.make(
            getNavView().`MediaSessionCompat$ResultReceiverWrapper`(),
            message,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar?.show()
    }

    private fun hideConnectivitySnackbar() {
        snackbar?.dismiss()
    }

    /**
     * The home destination is added to the current graph before navigating to its action id.
     * popUpTo nav_graph inclusive clears the back stack, so Back does not return to sync.
     * Afterwards the storyboard step runs, and listeners waiting on the active event are notified
     * once.
     */
    private fun openHomeFragment(doc: NavDoc) {
        PushTokenRegistrar.cleanUpEvents()
        val navController = NavHostFragment.findNavController(this)
        val navigatorProvider = navController.navigatorProvider
        // Navigation cannot continue without a graph set on the controller.
        val graph = navController.graph
            ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
        WebNavBridge.addHomeDestination(navigatorProvider, graph, doc)
        val directions = WebNavBridge.HomeDestination(doc) as NavDirections
        val options = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        navController.navigate(
            directions.actionId,
            directions.arguments,
            options,
            null
        )
        safelyExecuteBeforeStartNav()

        val listeners = AppComponents.eventSelector
        val event = AppComponents.repository.activeEvent
            ?: throw UninitializedPropertyAccessException("activeEvent")
        // A key mapped to null is skipped and left in the map. Otherwise the list is removed
        // before notifying, so a map {E to [a, b]} ends without E after a and b each receive
        // onEventActive(E).
        if (listeners.callbacks.containsKey(event) &&
            listeners.callbacks[event] != null) {
            val eventListeners = listeners.callbacks.remove(event) ?: emptyList()
            for (listener in eventListeners) {
                listener.onEventActive(event)
            }
        }
    }

    private fun showErrorDialog(uiErrorCode: Int, i18nKey: String) {
        VectorizedSpec.showErrorDialog(
            parentFragmentManager,
            uiErrorCode,
            i18nKey,
            null
        ) {
            // The dialog's callback pops back through fragment_sync only when the view model says
            // errors should return; otherwise the screen stays.
            if (syncViewModel.returnsOnError()) {
                val navController = NavHostFragment.findNavController(this)
                // Pops back to and including fragment_sync.
                navController.popBackStack(R.id.fragment_sync, true)
            }
        }
    }

    private fun removeBottomBar() {
        with(activity) {
            // Only a PrireRoActivity host loses its bottom navigation; any other host is left
            // unchanged.
            if (this is PrireRoActivity) {
                removeBottomNavigation()
            }
        }
    }

    /**
     * With the lock disabled the step runs at once. With the lock enabled but no code set, the
     * set-lock screen is shown and the step waits for doOnLockSet. With a code already set, the
     * step runs at once.
     */
    private fun safelyExecuteBeforeStartNav() {
        if (!AppLock.get().isEnabled()) {
            executeBeforeStartNav()
            return
        }
        AppLock.get()
        if (!AppLock.isCodeSet()) {
            AppLock.get().show(LockCommand.SHOW_SET_LOCK, parentFragmentManager)
            AppLock.get().doOnLockSet {
                executeBeforeStartNav()
            }
            return
        }
        executeBeforeStartNav()
    }


    /**
     * Runs only when there is an active event that is not yet checked and the app values contain
     * the storyboard config. A "document" entry opens that document; otherwise edit_profile true
     * runs the edit-profile script; otherwise nothing runs.
     */
    private fun executeBeforeStartNav() {
        val event = repository.activeEventOrNull ?: return

        if (event.isActivationStoryboardChecked || !App.get()
                .valuesMap.containsKey(ACTIVATION_STORYBOARD_CONFIG_KEY)) {
            return
        }

        val activationStoryboardMap = App.get()
            .valuesMap[ACTIVATION_STORYBOARD_CONFIG_KEY]!! as Map<*, *>

        val doc = activationStoryboardMap[DOC_KEY]
        val editProfile = activationStoryboardMap[EDIT_PROFILE_KEY] as? Boolean

        if (doc == null) {
            if (editProfile == true) {
                val runAction = mapOf(
                    "method" to RUN_SCRIPT_KEY,
                    "params" to mapOf(PATH_KEY to ACTION_EDIT_PROFILE_KEY)
                )

                // Builds a runscript call whose params point the path at the edit-profile action,
                // then executes it with this fragment.
                FunctionFactory.fromMap(runAction).create().execute(this)
            }
        } else {
            val openDocument = mapOf(
                "method" to OPEN_DOC_KEY,
                "params" to doc)
            // The whole document entry is passed as the openDocument params.
            FunctionFactory.fromMap(openDocument).create().execute(this)
        }

        // The flag is set in memory before the save is launched, so calls made while the save is
        // pending already return early.
        event.isActivationStoryboardChecked = true
        // Persists the event inside a database transaction
        val saveEvent: suspend CoroutineScope.() -> Unit = {
            repository.saveEvent(event)
        }
        // Launched on AppComponents.scope without waiting, so the method returns before the save
        // finishes.
        AppComponents.scope.launch(block = saveEvent)
    }

    companion object {
        const val IS_INVITATION = "is_invitation"
        const val OPEN_FROM_LOGIN_SCREEN_ARG = "open_from_login_screen"
        const val NAV_NAME = "instantiation_nav"
        const val ACTIVATION_STORYBOARD_CONFIG_KEY = "actstoryboard_config"
        const val DOC_KEY = "document"
        const val EDIT_PROFILE_KEY = "edit_profile"
        const val RUN_SCRIPT_KEY = "runscript"
        const val PATH_KEY = "path"
        const val ACTION_EDIT_PROFILE_KEY = "actions/edit-profile"
        const val OPEN_DOC_KEY = "openDocument"


        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun syncFragmentDirections(
            activationCode: String?,
            params: SyncParams?,
            openActivationBarcodeScanner: NodeInfo.ActivationPlus?
        ): NavDirections = ToFragmentSync(activationCode, params, openActivationBarcodeScanner)

        /**
         * Directions targeting the to_fragment_sync action, carrying the bundle built once at
         * construction.
         */
        private class ToFragmentSync(
            activationCode: String?,
            params: SyncParams?,
            openActivationBarcodeScanner: NodeInfo.ActivationPlus?,
        ) : NavDirections {
            private val arguments: Bundle = bundleFor(activationCode, params, openActivationBarcodeScanner)

            override fun getArguments(): Bundle {
                return arguments
            }

            override fun getActionId(): Int {
                return R.id.to_fragment_sync
            }

        }

        /**
         * Builds the navigation arguments for the sync screen.
         */
        private fun bundleFor(
            activationCode: String?,
            params: SyncParams?,
            openActivationBarcodeScanner: NodeInfo.ActivationPlus?): Bundle {
            // True when a scanner target is given, or when params came from the event list. For
            // example, a null scanner with isOpenedFromTheEventList true gives true, and both null
            // gives false; the value is stored under OPEN_FROM_LOGIN_SCREEN_ARG.
            val shouldOpenBarcodeScanner = openActivationBarcodeScanner != null ||
                (params != null && params.isOpenedFromTheEventList)
            return bundleOf(
                "activation_code_arg" to activationCode,
                "fullscreen" to true,
                IS_INVITATION to params?.isInvitation,
                OPEN_FROM_LOGIN_SCREEN_ARG to shouldOpenBarcodeScanner,
                "pax_field_label_arg" to openActivationBarcodeScanner?.paxField,
                "pax_field_value_arg" to openActivationBarcodeScanner?.paxValue
            )
        }

        /**
         * Offsets that decodeString adds to its arguments and table indexes.
         */
        private var offsetB: Int = -1223563530; private var offsetA: Int = 109
        private var offsetC: Int = 37248449; private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = byteArrayOf(-49, -74, 79, -68, 88, 75, -85, 82, -74, -72, 90, -76, -67, -78, -65, 83, -79, 65, -76, -67, 111, -125, -74, 73, 86, -102, 71, -73, -80, 68, -80, 108, 92, -14, 71, 75, -77, -70, 77, 68, -69, 12, -125, -78, -77, -76, 71, -65, 68, 122, -128, -79, -80, 76, -74, -76, 12, -120, -73, 69)

        // Decodes an obfuscated string from the lookup table
        private fun decodeString(start: Int, firstChar: Int, lengthBase: Int, short: Short, byte: Byte): String {
            // Synchronized because the decoding keeps its cursor, key and characters in shared
            // fields on getPosition.
            synchronized(getPosition.AudioAttributesImplBaseParcelizer) {
                val sb = StringBuilder()
                // A computed length of -1 means the length is read from the table entry at offsetB
                // + start instead.
                var length = lengthBase + offsetA
                val fromTable = length == -1
                if (fromTable) length = if (byteTable != null) (byteTable!![offsetB + start] + offsetA).toByte().toInt() else (shortTable!![offsetB + start] + offsetA).toShort().toInt()
                if (length > 0) {
                    // The cursor starts at the far end of the run and moves backward one entry per
                    // character.
                    getPosition.RemoteActionCompatParcelizer = start + length - 2 + offsetB + (if (fromTable) 1 else 0)
                    getPosition.AudioAttributesCompatParcelizer = byte
                    getPosition.write = (firstChar + offsetC).toChar()
                    sb.append(getPosition.write)
                    getPosition.IconCompatParcelizer = getPosition.write
                    getPosition.read = 1
                    // Each later character is the previous character plus the table entry, shifted
                    // by short and narrowed, then xored with the byte key.
                    while (getPosition.read < length) {
                        if (byteTable != null) getPosition.write =
                            getPosition.IconCompatParcelizer + ((byteTable!![getPosition.RemoteActionCompatParcelizer--] + short).toByte().toInt() xor getPosition.AudioAttributesCompatParcelizer.toInt()) else getPosition.write = getPosition.IconCompatParcelizer + ((shortTable!![getPosition.RemoteActionCompatParcelizer--] + short).toShort().toInt() xor getPosition.AudioAttributesCompatParcelizer.toInt())
                        sb.append(getPosition.write)
                        getPosition.IconCompatParcelizer = getPosition.write
                        getPosition.read++
                    }
                }
                // When the length is zero or negative, an empty string is returned.
                return sb.toString()
            }
        }

    }

}
