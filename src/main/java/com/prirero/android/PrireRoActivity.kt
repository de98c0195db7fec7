/*
 * Hosts the app's navigation graph and bottom navigation bar, and turns launch intents,
 * notification taps, deep links and in-process broadcasts into calls on navController. onCreate
 * sets up navigation first, then registers the receivers, then routes the launch intent. On a
 * fresh start it asks AppComponents.eventSelector which event to open and sends the user to sync,
 * the event list or the activation flow. Every destination change comes back through
 * destinationListener into onDestinationChanged, which shows or hides the bottom bar and sets the
 * screen orientation. The nested receivers and the activity-result handling share navController
 * and supportFragmentManager. onSaveInstanceState stores the dynamic destinations that
 * setUpNavigation adds back to a freshly inflated graph.
 */
package com.prirero.android

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import kotlinx.coroutines.launch
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.grainger.nssm2020.R
import com.prirero.android.activation.ActivationViewModel
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.io.File
import o.EventLockManager
import o.UrlTracker
import o.ActivityBundleCallback
import o.SyncDialogClickListener
import o.TemplateRenderer
import o.LiveAppScriptNotification
import o.Logger
import o.ReadNotificationEvent
import o.UriPathResolver
import o.AnalyticsDispatcher
import o.AppForegroundState
import o.DeviceUtils
import o.ActivityTracker
import o.WebNavBridge
import o.InAppNotificationDecorator
import o.StringCipher
import o.AppLock
import o.AppLockState
import o.ShowAppLockTask
import o.FitnessStepsReader
import o.GlideImageLoader
import o.FunctionFactory
import o.AppComponents
import o.App

/**
 * Receivers follow two lifetimes. Those registered in registerReceivers live from onCreate to
 * onDestroy, while galleryPickerReceiver lives only from onStart to onStop.
 */
open class PrireRoActivity : AppCompatActivity() {

    @JvmField
    var chosenFileUris: Array<Uri>? = null

    /**
     * Assigned in setUpNavigation and dereferenced with !! in updateBottomNavigation. Destination
     * changes must therefore only arrive after setUpNavigation has run, which the listener
     * registration order guarantees.
     */
    private var navHostContainer: FragmentContainerView? = null
    /**
     * Target of the slide transition and of the visibility toggle in updateBottomNavigation. It
     * also hosts BottomNavigationNavFragment.
     */
    private var bottomNavigationContainer: FragmentContainerView? = null
    /**
     * Callback for the single permission request in flight. requestReadStoragePermission replaces
     * it, so an earlier pending callback is never invoked.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null
    /**
     * The dialog shown by setLoading(true). It is null whenever no loading dialog is tracked.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Root view passed to TransitionManager.beginDelayedTransition, so the visibility change of
     * the bottom bar is animated.
     */
    private var mainLayout: ConstraintLayout? = null
    /**
     * Container that addInAppNotificationView adds each notification sheet to. It is set at the
     * end of setUpNavigation.
     */
    private var notificationCoordinator: CoordinatorLayout? = null

    /**
     * Set outside this class before a chooser is launched. onActivityResult passes it the parsed
     * URIs once and then nulls it, so later results cannot reach it again.
     */
    @JvmField
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Assigned in setUpNavigation. Any access before that, including from a receiver, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Translator used for the texts of the already-activated dialog in onCreate.
     */
    private val i18n = AppComponents.translator

    /**
     * Opens the system content picker when asked through a local broadcast. The result comes back
     * in onActivityResult under REQUEST_CODE_IMAGE_PICKER and is re-broadcast as
     * IMAGE_PICKER_ACTION_RESULT.
     */
    private val galleryPickerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent is ignored rather than treated as a pick request.
            intent ?: return

            when {
                // The action is compared case-insensitively against IMAGE_PICKER_ACTION. Any other
                // action falls through the when and does nothing.
                IMAGE_PICKER_ACTION.equals(intent.action, ignoreCase = true) -> {
                    val sendIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "*/*"
                        putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            intent.getStringArrayExtra(IMAGE_MIME_TYPES) ?: arrayOf("image/*", "video/*")
                        )
                    }
                    // The chooser gets a null title. startActivityForResult ties the answer to
                    // REQUEST_CODE_IMAGE_PICKER.
                    startActivityForResult(Intent.createChooser(sendIntent, null), REQUEST_CODE_IMAGE_PICKER)
                }
            }
        }
    }

    /**
     * BatteryReceiver and FunctionReceiver each cache their IntentFilter in a field, so
     * registerReceivers builds each filter only once per receiver instance.
     */
    private val batteryReceiver = BatteryReceiver()
    private val functionReceiver = FunctionReceiver()

    /**
     * Ignores the broadcast's content. Any matching broadcast simply reapplies the theme's default
     * status bar color.
     */
    private val themeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            applyDefaultStatusBarColor()
        }
    }

    private val inAppNotificationReceiver = InAppNotificationReceiver()
    private val inAppDialogReceiver = InAppDialogReceiver()
    private val navigationReceiver = NavigationReceiver()
    private val conversationReceiver = ConversationMessageReceiver()
    private val teardownReceiver = TeardownReceiver()

    /**
     * Every receiver except batteryReceiver is registered here, so they only see broadcasts sent
     * through this in-process broadcaster.
     */
    private val localBroadcastManager = AppComponents.localBroadcaster

    // Destinations on which the bottom navigation is hidden
    private val bottomNavHiddenDestinations = hashSetOf(
        R.id.fragment_splash,
        R.id.fragment_sync,
        R.id.fragment_landing,
        R.id.fragment_player,
        R.id.fragment_public_login,
        R.id.fragment_email_login,
        R.id.fragment_email_success,
        R.id.fragment_email_form,
        R.id.fragment_third_party,
        R.id.fragment_sso,
        R.id.fragment_event_login,
        R.id.fragment_account_login_landing,
        R.id.fragment_account_login,
        R.id.fragment_account_password,
        R.id.fragment_reset_account_password,
        R.id.fragment_account_create,
        R.id.fragment_password_recover,
        R.id.fragment_universal_login,
        R.id.fragment_activation_list
    )

    // Destinations locked to portrait orientation
    private val portraitDestinations = hashSetOf(
        R.id.fragment_splash,
        R.id.fragment_sync,
        R.id.fragment_event_list
    )

    /**
     * Kept in a field so that onDestroy removes the same instance that setUpNavigation added to
     * navController.
     */
    private val destinationListener = ActivityBundleCallback(this)

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED. The granted flag goes to the pending callback
     * once.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        permissionCallback?.invoke(granted)
        // Cleared after each result, so a later result never reaches a callback from an earlier
        // request.
        permissionCallback = null
    }

    override fun getFragmentManager(): android.app.FragmentManager? {
        return super.getFragmentManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate. setTheme then swaps in the app
        // theme before setContentView inflates the layout.
        androidx.core.splashscreen.SplashScreen.run { installSplashScreen() }
        setTheme(R.style.Theme_PrireRo)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.prirero_activity)
        DeviceUtils.clearLocaleCache()

        // This must run before handleIntent and the start-up callback. Both use the lateinit
        // `navController`, which throws UninitializedPropertyAccessException until setUpNavigation assigns
        // it.
        setUpNavigation(savedInstanceState)
        // Receivers are registered after navigation is set up, because NavigationReceiver,
        // TeardownReceiver and others call navController as soon as a broadcast arrives.
        registerReceivers()
        handleIntent(intent)

        // Obtained through ViewModelProvider, so the same instance survives configuration changes.
        // Only the fresh-start branch below observes it.
        val model: ActivationViewModel = ViewModelProvider(this)
            .get(ActivationViewModel::class.java)

        // Routing runs only on first creation. After recreation, the navigation component restores
        // the back stack itself, and routing again would push a second start screen.
        if (savedInstanceState == null) {
            supportActionBar?.hide()

            val repository = AppComponents.eventSelector
            // Chooses the start screen in three steps. A known event opens its sync screen.
            // Otherwise, an existing conversation opens the event list. Otherwise, the public
            // activation state decides.
            val callback: (PrireRoEvent?, Boolean) -> Unit = { event, hasConversation ->
                if (event != null) {
                    // Sync for the event's actCode, with no SyncParams. popToRootNavOptions clears
                    // everything below it.
                    val directions = SyncFragment.syncFragmentDirections(event.actCode, null, null)
                    navController.navigate(
                        directions.actionId,
                        directions.arguments,
                        popToRootNavOptions(),
                        null
                    )
                } else if (hasConversation) {
                    val action = EventListFragment.eventListDirection(false)
                    navController.navigate(
                        action.actionId,
                        action.arguments,
                        popToRootNavOptions(),
                        null
                    )
                } else {
                    // The observer is scoped to this activity's lifecycle. Each emitted state
                    // rebuilds syncParams with openedFromEventList(false) and
                    // isAnInvitation(false).
                    model.publicAppActivation.observe(this) { state ->
                        val syncParams = SyncParams.INSTANCE.openedFromEventList(false).isAnInvitation(false)
                        when (state) {
                            ActivationViewModel.ActivationState.ACTIVATE -> {
                                // ACTIVATE waits for activationCodeData and then navigates to sync
                                // with that code as the new root.
                                model.activationCodeData.observe(this) { actCode ->
                                    val directions = SyncFragment.syncFragmentDirections(actCode, syncParams, null)
                                    navController.navigate(
                                        directions.actionId,
                                        directions.arguments,
                                        popToRootNavOptions(),
                                        null
                                    )
                                }
                            }
                            // An already activated event asks before reopening it. A yes answer is
                            // handled by the yes listener with the same actCode and
                            // syncParams.
                            ActivationViewModel.ActivationState.ALREADY_ACTIVATED -> {
                                // Both texts are translated when the ALREADY_ACTIVATED state
                                // arrives, before the code is known.
                                val title = i18n.translate("instantiation.already_activated")
                                val question = i18n.translate("instantiation.reopen_activated_event")
                                model.activationCodeData.observe(this) { actCode ->
                                    YesNoDialog().showSelf(
                                        supportFragmentManager,
                                        title,
                                        question,
                                        SyncDialogClickListener(this, actCode, syncParams)
                                    )
                                }
                            }
                            // A failed public activation clears the stack and shows the landing
                            // screen.
                            ActivationViewModel.ActivationState.FAILED -> {
                                navController.navigate(R.id.to_fragment_landing, null, popToRootNavOptions(), null)
                            }
                            else -> {}
                        }
                    }
                }
            }
            // The start-up decision is made in the callback above, whenever eventSelector invokes
            // it.
            repository.notifyEventStatus(callback)
        }

        // Runs on every creation, including recreation after a configuration change, and uses the
        // application context rather than the activity.
        AnalyticsDispatcher.getInstance().initialize(applicationContext)

        val context = App.instance
        // Both legal-document requests are keyed by the branding name. The second also passes
        // "PrireRoActivity" as its second argument.
        AppComponents.legalRequirementsManager.makeEventListLegalDocumentRequest(context.brandingName)
        AppComponents.legalRequirementsManager.makeCachedLegalDocumentRequest(context.brandingName, "PrireRoActivity")
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent makes getIntent return the newest intent. onSupportNavigateUp reads it later
        // to forward a launching deep link.
        setIntent(intent)
        super.onNewIntent(intent)

        // An intent carrying NAV_DIRECTIONS_ID bypasses notification and deep-link handling and is
        // turned straight into a navigation action.
        if (intent.hasExtra("NAV_DIRECTIONS_ID")) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            // The controller comes from the current primary navigation fragment. If there is none,
            // the intent is dropped without navigating.
            val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
            if (currentFragment != null) {
                val navDirections = IntentNavDirections(intent)
                // No NavOptions are given, so the target is pushed on top of the current back
                // stack.
                NavHostFragment.findNavController(currentFragment).navigate(
                    navDirections.actionId,
                    navDirections.arguments,
                    null,
                    null
                )
            }
        } else {
            // All other new intents take the same path as the launch intent in onCreate.
            handleIntent(intent)
        }
    }

    /**
     * Only the "com.prirero.android.notification" action is handled here; every other action is
     * treated as a possible deep link.
     */
    private fun handleIntent(intent: Intent) {
        // A null action also falls to the else branch, so it is tried as a deep link.
        when (intent.action) {
            "com.prirero.android.notification" -> {
                val notificationUrls = intent.getStringArrayListExtra("notification_urls")
                // Only presence is tested, so an empty URL list still counts as a target.
                val hasNotificationUrls = notificationUrls != null

                val targetEventId = intent.getStringExtra("event_id")
                val targetPersonId = intent.getStringExtra("person_id")
                val forLiveInteractivity = intent.getBooleanExtra("live_interactivity", false)
                // The cast is nullable, so a missing "app_script" extra yields null rather than an
                // exception.
                val appScriptInfo = intent.getSerializableExtra("app_script") as AppScriptInfo?
                val hasAppScriptInfo = appScriptInfo != null && targetEventId != null && targetPersonId != null
                val showLiveInteractivity = forLiveInteractivity && targetEventId != null && targetPersonId != null

                val integralPart = AnalyticsDispatcher.getInstance()
                val readEvent = ReadNotificationEvent()
                // The read event is sent only when it validates and do-not-track is off. This
                // happens before any target check, so it also runs for notifications that lead
                // nowhere.
                if (AnalyticsDispatcher.isValid(readEvent) && !AnalyticsDispatcher.isDoNotTrack()) {
                    integralPart.route(readEvent)
                }

                // For example, a notification with URLs but no person_id gives hasTarget true. The
                // check below then fails, and only the analytics event is sent.
                val hasTarget = hasNotificationUrls || showLiveInteractivity || hasAppScriptInfo

                if (hasTarget && targetEventId != null && targetPersonId != null) {
                    val repository = AppComponents.eventSelector
                    val callback: (PrireRoEvent?) -> Unit = { event ->
                        if (event == null) {
                            Logger.warn(
                                "Target event no longer exists: $targetEventId/$targetPersonId"
                            )
                            val action = EventListFragment.eventListDirection()
                            navController.navigate(action.actionId, action.arguments, null, null)
                        } else {
                            // The first true case wins once the event is selected: the live script
                            // first, then the app script, then the URL list. A notification
                            // carrying all three runs only the live script.
                            AppComponents.eventSelector.registerCallback(event) { selectedEvent ->
                                when {
                                    showLiveInteractivity ->
                                        LiveAppScriptNotification.executeStoredScript(selectedEvent)
                                    hasAppScriptInfo -> {
                                        val messageInfo = intent.getSerializableExtra("message_info") as MessageInfo?
                                        NotificationHelper.Holder.getInstance()
                                        NotificationHelper.runAppScript(appScriptInfo, "message", messageInfo)
                                    }
                                    hasNotificationUrls -> {
                                        // Each URL is rendered with a fresh RenderValues and
                                        // posted as its own single-item list, so one bad URL does
                                        // not affect the others.
                                        notificationUrls?.forEach {
                                            UrlTracker.post(listOf(TemplateRenderer.render(
                                                it,
                                                RenderValues()
                                            )))
                                        }
                                    }
                                }

                                // Clears the extras of this intent object after the action has
                                // run, so a later pass over the same object finds no URLs, script
                                // or live flag.
                                intent.replaceExtras(Bundle())
                            }

                            // A sync screen for the notified event is opened only when a different
                            // event is currently active. With no active event, or the same one, no
                            // navigation happens here.
                            val activeEvent = AppComponents.repository.activeEvent
                            if (activeEvent != null && event != activeEvent) {
                                val directions = SyncFragment.syncFragmentDirections(event.actCode, null, null)
                                navController.navigate(
                                    directions.actionId,
                                    directions.arguments,
                                    null,
                                    null
                                )
                            }
                        }
                    }
                    // The event is looked up by the event and person id pair. The callback above
                    // receives null when no such event exists.
                    repository.lookupEventFor(targetEventId, targetPersonId, callback)
                }
            }

            else -> handleDeepLink(intent)
        }
    }

    /**
     * Only intents with a data URI that PrireRoIntent accepts are routed. Unknown intent types are
     * ignored.
     */
    private fun handleDeepLink(
        intent: Intent
    ) {

        // An intent without data is ignored entirely.
        val dataUri = intent.data

        if (dataUri != null) {
            val prireRoIntent = PrireRoIntent(intent)

            // URIs that PrireRoIntent does not recognise as its own scheme are dropped without
            // navigating.
            if (prireRoIntent.prireRoScheme) {
                when (prireRoIntent.type) {

                    // Activation deep links open sync for the link's code with
                    // openedFromEventList(false). No pop options are given, so the current back
                    // stack stays below it.
                    PrireRoIntent.PrireRoIntentType.ACTIVATION ->
                        ActivationIntent(intent).let {
                            val directions = SyncFragment.syncFragmentDirections(
                                it.code,
                                SyncParams.INSTANCE.openedFromEventList(false),
                                null
                            )
                            navController.navigate(
                                directions.actionId,
                                directions.arguments,
                                null,
                                null
                            )
                        }

                    // The invitation's email and token go to openInvitation, which ignores an
                    // empty token.
                    PrireRoIntent.PrireRoIntentType.INVITATION ->
                        InvitationIntent(intent).let {
                            openInvitation(
                                it.email,
                                it.invitationToken
                            )
                        }

                    // The app lock reset is handed to AppLock with the fragment manager, so it can
                    // show its own UI.
                    PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK ->
                        ResetAppLockIntent(intent).let {
                            AppLock.get().reset(
                                it,
                                supportFragmentManager
                            )
                        }

                    // The recovery token is passed to the reset-password screen under the "token"
                    // argument and may be null.
                    PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY ->
                        AccountLoginPasswordRecoveryIntent(intent).let {
                            val params = Bundle()
                            params.putString("token", it.token)
                            navController.navigate(R.id.to_fragment_reset_account_password, params, null, null)
                        }

                    else -> {}
                }
            }
        }
    }

    private fun setUpNavigation(
        savedInstanceState: Bundle?
    ) {
        // For example, a 1080x2340 px screen at density 2.625 is stored as "411x891".
        App.instance.tag = screenSizeDp()

        mainLayout = findViewById(R.id.main_constraint_layout)
        navHostContainer = findViewById(R.id.nav_host_fragment)
        bottomNavigationContainer = findViewById(R.id.flBottomNavigation)

        // The layout's nav_host_fragment must be a NavHostFragment, otherwise this cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        this.navController = navController
        // A fresh graph is inflated, and the saved dynamic destinations are added to it before
        // setGraph. This lets a restored back stack resolve them.
        val graph = navController.navInflater.inflate(R.navigation.navigation_graph)

        // onSaveInstanceState always writes "PrireRoActivity#bottomNavDirections", so the non-null
        // HashMap cast holds for state saved by this activity. "home_nav_doc" is optional and
        // skipped when absent.
        savedInstanceState?.let {
            (it.getSerializable("home_nav_doc") as NavDoc?)?.let { navDoc ->
                WebNavBridge.addHomeDestination(
                    navController.navigatorProvider,
                    graph,
                    navDoc
                )
            }
            (it.getSerializable("PrireRoActivity#bottomNavDirections") as HashMap<*, *>)
                .forEach { (destId, direction) ->
                    WebNavBridge.addDestination(
                        navController.navigatorProvider,
                        graph,
                        direction as NavDirectionsType,
                        destId as Int
                    )
                }
        }

        // Reading graph throws when no graph has been set yet, so runCatching turns that
        // first-start case into null.
        val currentGraph = runCatching { navController.graph }.getOrNull()
        if (currentGraph != null) {
            // Pops the old graph inclusively, so nothing from it survives under the new graph.
            navController.popBackStack(currentGraph.id, true)
        }
        // The graph is installed without start arguments.
        navController.setGraph(graph, null)

        // Added once per activity and removed in onDestroy. Every destination change reaches
        // onDestinationChanged(destination, bundle) below.
        navController.addOnDestinationChangedListener(destinationListener)
        // Assigned after setGraph. addInAppNotificationView uses it with !!, so notifications
        // cannot be shown before this point.
        notificationCoordinator = findViewById(R.id.inAppNotificationCoordinatorLayout)
    }

    /**
     * The bar is hidden when the destination is in bottomNavHiddenDestinations or when the
     * destination's bundle has "fullscreen" set to true. Otherwise it is shown.
     */
    private fun updateBottomNavigation(destId: Int, bundle: Bundle?) {
        // Only reaching home creates the bar's fragment. Other destinations just toggle the
        // container's visibility.
        if (R.id.fragment_home == destId) {
            showBottomNavigation()
        }
        val fadeTransition = Fade()
        fadeTransition.addTarget(navHostContainer!!)

        val slideTransition = Slide(Gravity.BOTTOM)
        slideTransition.addTarget(bottomNavigationContainer!!)

        val transitionSet = TransitionSet()
        transitionSet
            .addTransition(fadeTransition)
            .addTransition(slideTransition)
            .setDuration(250L)
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
        // A missing bundle or missing key counts as not fullscreen.
        val fullscreen = bundle?.getBoolean("fullscreen") ?: false

        // beginDelayedTransition must come before the visibility change so that the change is
        // animated. The host fades while the bar slides from the bottom, both over 250 ms.
        TransitionManager.beginDelayedTransition(mainLayout!!, transitionSet)
        // For example, fragment_player is in the hidden set, so the bar is hidden even when
        // fullscreen is false. fragment_home with fullscreen true is also hidden.
        val visible = !fullscreen && !bottomNavHiddenDestinations.contains(destId)
        bottomNavigationContainer!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showBottomNavigation() {
        // The fragment is added only when there is an active event and no fragment is yet in the
        // container. Repeated visits to home therefore do not stack fragments.
        if (AppComponents.repository.hasActiveEvent) {
            if (supportFragmentManager.findFragmentById(R.id.flBottomNavigation) == null) {
                val transaction = supportFragmentManager.beginTransaction()
                // commit is asynchronous, so the fragment is attached after this call returns.
                transaction.replace(R.id.flBottomNavigation, BottomNavigationNavFragment(), "bottom_navigation")
                transaction.commit()
            }
        }
    }

    /** Drops the toolbar that a screen (the event list) set as the action bar, once it goes. */
    fun resetToolbarState() = setSupportActionBar(null)

    /**
     * Does nothing when the container holds no fragment.
     */
    fun removeBottomNavigation() {
        supportFragmentManager.findFragmentById(R.id.flBottomNavigation)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    private fun registerReceivers() {
        val battery = batteryReceiver
        // The filter is built once and reused, so calling registerReceivers again does not rebuild
        // it.
        if (battery.filter == null) {
            battery.filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).also { filter ->
                filter.addCategory(App.instance.packageName)
            }
        }
        // Registered on the activity context rather than the local broadcaster, because battery
        // updates come from the system. ACTION_BATTERY_CHANGED is sticky, so the current battery
        // state arrives right after registration.
        registerReceiver(battery, battery.filter)

        val function = functionReceiver
        if (function.filter == null) {
            function.filter = IntentFilter(FUNCTION_INTENT).also { filter ->
                filter.addCategory(App.instance.packageName)
            }
        }
        // The !! is safe here because the filter was assigned just above when it was missing.
        localBroadcastManager.registerReceiver(function, function.filter!!)

        // The action for this filter is produced by decryptString from the int table and length
        // below. The filters of the next three receivers are built the same way.
        var filter = IntentFilter(
            decryptString(
                intArrayOf(
                    1999551149,
                    -418093395,
                    -1964463814,
                    154375407,
                    -679082577,
                    -47217431,
                    -1406541101,
                    -376854292,
                    -1053558314,
                    -1919297848,
                    701728121,
                    1611975068,
                    -1307535157,
                    2127613696,
                    303705787,
                    2066893490,
                    -1621539170,
                    68813892,
                    882861614,
                    -1260369878,
                    -357130181,
                    -1724438794,
                    -752206664,
                    -1669264489,
                    -823590529,
                    -481605690,
                    -405270362,
                    702631948,
                ),
                getString(R.string.int_refreshIntent).substring(1, 2).length + 0x35
            ).intern()
        )

        // Receives in-app notification broadcasts while the activity exists.
        localBroadcastManager.registerReceiver(inAppNotificationReceiver, filter)

        filter = IntentFilter(
            decryptString(
                intArrayOf(
                    1999551149,
                    -418093395,
                    -1964463814,
                    154375407,
                    -679082577,
                    -47217431,
                    -1406541101,
                    -376854292,
                    -1053558314,
                    -1919297848,
                    701728121,
                    1611975068,
                    -1307535157,
                    2127613696,
                    303705787,
                    2066893490,
                    2054090699,
                    -211978055,
                    -1388732721,
                    -1578251423,
                    -2080033854,
                    1568230051,
                    1738997554,
                    1441594344,
                ),
                getString(R.string.content_disposition_message).substring(0, 4).codePointAt(2) + 0xC
            ).intern()
        )

        // The dialog receiver shows a SimpleDialog for every matching broadcast.
        localBroadcastManager.registerReceiver(inAppDialogReceiver, filter)

        filter = IntentFilter(
            decryptString(
                intArrayOf(
                    1999551149,
                    -418093395,
                    -1964463814,
                    154375407,
                    -679082577,
                    -47217431,
                    -1406541101,
                    -376854292,
                    -1053558314,
                    -1919297848,
                    701728121,
                    1611975068,
                    -1307535157,
                    2127613696,
                    298414869,
                    -1953164941,
                    -985702543,
                    1414674619,
                    -1173752333,
                    1887198912,
                    -823590529,
                    -481605690,
                    -405270362,
                    702631948,
                ),
                getString(R.string.int_refreshIntent).substring(1, 2).length + 0x2D
            ).intern()
        )

        // Registered on the local broadcaster, so only in-process senders can drive navigation
        // through it.
        localBroadcastManager.registerReceiver(navigationReceiver, filter)

        filter = IntentFilter(
            decryptString(
                intArrayOf(
                    1999551149,
                    -418093395,
                    -1964463814,
                    154375407,
                    -679082577,
                    -47217431,
                    -1406541101,
                    -376854292,
                    -1053558314,
                    -1919297848,
                    701728121,
                    1611975068,
                    -1307535157,
                    2127613696,
                    -386856803,
                    645578687,
                    -872753446,
                    -79117247,
                    1249028430,
                    -764608933,
                    2040463716,
                    -1799420351,
                    1988543296,
                    1783469963,
                    -903542119,
                    -1436756712,
                    1041311031,
                    -871777799,
                    1738997554,
                    1441594344,
                ),
                getString(R.string.int_previousIntent).substring(0, 2).length + 0x3A
            ).intern()
        )

        localBroadcastManager.registerReceiver(themeReceiver, filter)

        // Conversation updates arrive under this literal action.
        filter = IntentFilter(
            "notify_or_reload_conversation",
        )

        localBroadcastManager.registerReceiver(conversationReceiver, filter)

        // The teardown action is a plain string shared with the sender. TeardownReceiver only
        // reads the boolean extra that chooses the target screen.
        filter = IntentFilter(
            "SyncActivationUseCase.INTENT_TEARDOWN_EVENT"
        )

        localBroadcastManager.registerReceiver(teardownReceiver, filter)
    }

    /**
     * Only REQUEST_ACTIVITY_RECOGNITION_CODE is handled here. Every other request code goes to the
     * superclass unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_ACTIVITY_RECOGNITION_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        // Only the first result is checked, and 0 is PackageManager.PERMISSION_GRANTED. A denial
        // or an empty result array does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == 0) {
            Logger.log("REQUEST_ACTIVITY_RECOGNITION_CODE: %s", true)
            val fitnessOptions = FitnessStepsReader.buildFitnessOptions()
            // The fitness permissions are requested only when they are missing.
            if (!FitnessStepsReader.hasPermissions(this, fitnessOptions)) {
                FitnessStepsReader.requestPermissions(this, fitnessOptions)
            }
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. That case
     * is logged and skipped, so onDestroy can continue with the remaining receivers.
     */
    private fun unregisterGlobalReceiver(receiver: BroadcastReceiver) {
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger.warn("Impossible to unregister receiver")
        }
    }

    private fun unregisterLocalReceiver(receiver: BroadcastReceiver) {
        try {
            localBroadcastManager.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger.warn("Impossible to unregister receiver")
        }
    }

    /**
     * Releases everything registered in onCreate and registerReceivers. galleryPickerReceiver is
     * not listed because onStop already unregisters it.
     */
    override fun onDestroy() {
        unregisterGlobalReceiver(batteryReceiver)
        unregisterLocalReceiver(functionReceiver)
        unregisterLocalReceiver(themeReceiver)
        unregisterLocalReceiver(inAppNotificationReceiver)
        unregisterLocalReceiver(inAppDialogReceiver)
        unregisterLocalReceiver(navigationReceiver)
        unregisterLocalReceiver(conversationReceiver)
        unregisterLocalReceiver(teardownReceiver)

        navController.removeOnDestinationChangedListener(
            destinationListener
        )

        // Unregistering the launcher drops any pending permission result, so permissionCallback is
        // not invoked after destruction.
        permissionLauncher.unregister()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any RESULT_OK or RESULT_CANCELED, for any request code, marks that the activity is
        // returning from a screen it started. onStart reads this flag to skip the app lock.
        val permissionState = AppLockState.holder.get()
        when (resultCode) {
            Activity.RESULT_OK -> {
                permissionState.returningFromOwnScreen = true
            }
            Activity.RESULT_CANCELED -> {
                permissionState.returningFromOwnScreen = true
            }
        }

        // Fitness subscriptions run only for an approved REQUEST_GOOGLE_FIT_PERMISSIONS result.
        // For both fitness codes, the result is also offered to a pending file chooser.
        if (requestCode == REQUEST_GOOGLE_FIT_PERMISSIONS || requestCode == REQUEST_ACTIVITY_RECOGNITION_CODE) {
            if (requestCode == REQUEST_GOOGLE_FIT_PERMISSIONS && resultCode == Activity.RESULT_OK) {
                // Subscribes to both the delta and the cumulative step count types.
                val deltaStepDataType = DataType.TYPE_STEP_COUNT_DELTA
                FitnessStepsReader.subscribe(this, deltaStepDataType)
                val stepDataType = DataType.TYPE_STEP_COUNT_CUMULATIVE
                FitnessStepsReader.subscribe(this, stepDataType)
            }

            // With no pending chooser callback, this return ends the whole method.
            val callback = fileChooserCallback ?: return
            // parseResult yields null for a non-OK result, and the URIs from data otherwise.
            val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            chosenFileUris = uris
            callback.onReceiveValue(uris)
            fileChooserCallback = null
        }

        when (resultCode) {
            Activity.RESULT_OK -> {
                // Only REQUEST_CODE_IMAGE_PICKER results are turned into a result broadcast. A
                // result without a URI sends nothing.
                if (requestCode == REQUEST_CODE_IMAGE_PICKER) {
                    val sendIntent = Intent(IMAGE_PICKER_ACTION_RESULT)
                    // data is assumed present for an OK picker result, and the !! throws
                    // otherwise.
                    val uri = data!!.data

                    if (uri != null) {
                        // The resolved path, or an empty string, is reduced to its file name and
                        // then to its extension.
                        val extension = UriPathResolver.resolve(App.instance, uri).orEmpty()
                            .let { File(it).name }
                            .let { UriPathResolver.extensionOf(it) }
                        // The first character of the extension is dropped before the MIME lookup.
                        // An unknown extension gives "", and an empty extension gives
                        // application/octet-stream. Neither contains "video", so both are sent
                        // under the image key.
                        val mimeType = if (extension.isEmpty()) "application/octet-stream" else MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension.substring(1)) ?: ""

                        // For example, if MimeTypeMap returns "video/mp4", the URI goes under
                        // IMAGE_PICKER_VIDEO_URI. Any type without "video" goes under
                        // IMAGE_PICKER_IMAGE_URI.
                        if (mimeType.contains("video")) {
                            sendIntent.putExtra(IMAGE_PICKER_VIDEO_URI, uri)
                        } else {
                            sendIntent.putExtra(IMAGE_PICKER_IMAGE_URI, uri)
                        }

                        // The result is sent through the local broadcaster, so only in-process
                        // receivers see it.
                        localBroadcastManager.sendBroadcast(sendIntent)
                    }
                }
            }
        }
    }

    /**
     * Saves what setUpNavigation needs to rebuild the dynamic parts of the graph after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val graph = navController.graph
        // The home NavDoc is taken from the default arguments of the to_fragment_home action,
        // under "nav_doc". It is saved only when present.
        val homeArgs = graph.getAction(R.id.to_fragment_home)?.defaultArguments
        if (homeArgs != null) {
            (homeArgs.getSerializable("nav_doc") as NavDoc?)?.let { navDoc ->
                outState.putSerializable("home_nav_doc", navDoc)
            }
        }

        // The bottom navigation directions are always written. This is what makes the non-null
        // HashMap cast in setUpNavigation hold for this activity's saved state.
        outState.putSerializable("PrireRoActivity#bottomNavDirections", BottomNavigationViewModel.navDirections)
    }

    override fun onStart() {
        super.onStart()
        val permissionState = AppLockState.holder.get()
        val fragmentManager = supportFragmentManager
            ?: throw RuntimeException("FragmentManager cannot be NULL!")
        // The app lock is skipped when the activity is returning from one of its own result
        // screens. Otherwise ShowAppLockTask runs once AppLock has loaded.
        if (!permissionState.returningFromOwnScreen) {
            val routineHandler = AppLock.get()
            AppLock.runWhenLoaded(ShowAppLockTask(routineHandler, fragmentManager))
        }
        // The event lock is checked on every start, independently of the app lock flag.
        EventLockManager.showLockIfNeeded(supportFragmentManager)

        // Registered here and unregistered in onStop, so pick requests are acted on only while the
        // activity is started.
        localBroadcastManager.registerReceiver(
            galleryPickerReceiver, IntentFilter(
                IMAGE_PICKER_ACTION
            )
        )
    }

    override fun onStop() {
        super.onStop()

        localBroadcastManager.unregisterReceiver(galleryPickerReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Marks the app as being in the foreground each time this activity resumes.
        AppForegroundState.setInForeground(true)
    }

    override fun onPause() {
        // During a configuration change the app stays marked as in the foreground, so a rotation
        // does not count as leaving it.
        if (!isChangingConfigurations) {
            AppForegroundState.setInForeground(false)
        }
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pressing the home or up button hides the keyboard first. The superclass then handles the
        // item as usual.
        if (android.R.id.home == item.itemId) {
            DeviceUtils.hideKeyboard(this)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        AppLockState.holder.get()

        val fragmentManager = supportFragmentManager
            ?: throw RuntimeException("FragmentManager cannot be NULL!")

        val multiWindowHandler = AppLock.get()

        // Unlike onStart, entering or leaving multi-window mode always schedules the app lock,
        // whatever the returningFromOwnScreen flag says.
        AppLock.runWhenLoaded(ShowAppLockTask(multiWindowHandler, fragmentManager))
    }

    override fun onPostResume() {
        super.onPostResume()

        ActivityTracker.clearVisibleListeners(supportFragmentManager)
    }

    override fun onSupportNavigateUp(): Boolean {
        val currentController = navController
        val navigatedUp: Boolean
        // Graph entries are excluded from the count, so a back stack holding the root graph and
        // one screen counts as 1.
        if (currentController.backStack.count { it.destination !is NavGraph } == 1) {
            // Only one entry on the back stack: navigate up by relaunching the parent as a deep link
            val currentDestination = currentController.currentDestination!!
            var childId = currentDestination.id
            var parent = currentDestination.parent
            var handled = false
            while (parent != null) {
                // This climbs the graph while the child id equals the parent's
                // start destination id. The first parent where they differ becomes the
                // up target; if none differs, handled stays false.
                if (parent.startDestination != childId) {
                    val args = Bundle()
                    val activity: Activity? = this
                    if (activity != null && activity.intent != null && activity.intent.data != null) {
                        // The launching deep-link intent is forwarded under the navigation library's
                        // extra key, so the relaunched stack sees it.
                        args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                    }
                    val deepLinkBuilder = currentController.createDeepLink()
                        .setDestination(parent.id)
                    deepLinkBuilder.setArguments(args)
                    // The new task stack is started and this activity is finished. The user sees
                    // the parent screen in a freshly built stack.
                    deepLinkBuilder.createTaskStackBuilder().startActivities(null as Bundle?)
                    activity?.finish()
                    handled = true
                    break
                }
                childId = parent.id
                parent = parent.parent
            }
            navigatedUp = handled
        } else {
            // With more than one screen on the stack, up simply pops the top entry.
            navigatedUp = currentController.popBackStack()
        }
        // Falls back to the superclass only when neither path navigated.
        return navigatedUp || super.onSupportNavigateUp()
    }

    /**
     * Reached through destinationListener for every destination change. It updates the bottom bar
     * first and then the orientation.
     */
    fun onDestinationChanged(destination: NavDestination, bundle: Bundle?) {
        Logger.log(
            "Destination change, destination: %1\$s, arguments: %2\$s",
            destination,
            bundle
        )

        val destId = destination.id
        updateBottomNavigation(destId, bundle)

        // For example, fragment_event_list is locked to portrait, while fragment_player and every
        // other destination outside portraitDestinations follow the full sensor.
        requestedOrientation = when {
            portraitDestinations.contains(destId) -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
    }

    /**
     * Does nothing for an empty token. Otherwise, once the account has been created, it opens the
     * event list with "new_account" set to the email, as the new root.
     */
    private fun openInvitation(universalUser: String, universalPassword: String) {
        if (universalPassword.isEmpty()) {
            return
        }

        AppComponents.eventSelector.launchAccountCreate(universalUser, universalPassword) {
            val eventListDirection = EventListFragment.eventListDirection(false)
            eventListDirection.arguments.putString("new_account", universalUser)
            navController.navigate(
                eventListDirection.actionId,
                eventListDirection.arguments,
                popToRootNavOptions(),
                null
            )
        }
    }

    // Navigation options clearing the whole graph from the back stack
    private fun popToRootNavOptions(): NavOptions {
        // Pops inclusively up to nav_graph, so the navigated-to screen becomes the only entry.
        return NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
    }

    /**
     * Runs a function built by FunctionFactory against the fragment currently shown in the nav
     * host.
     */
    inner class FunctionReceiver : BroadcastReceiver() {

        var filter: IntentFilter? = null

        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast is dropped when there is no nav host fragment or no primary navigation
            // fragment.
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment ?: return

            // A "target_object" map takes precedence over the "target" template string. Only the
            // template path is wrapped in the try that reports errors.
            val targetObject = intent.getSerializableExtra("target_object") as Map<String, Any?>?
            if (targetObject != null) {
                FunctionFactory.fromMap(targetObject).create().execute(currentFragment)
            } else
                try {
                    FunctionFactory.fromTemplate(intent.getStringExtra("target")).create().execute(currentFragment)
                } catch (e: Exception) {
                    Logger.report(e, "Unable to execute prirero function!")
                }
        }
    }

    /**
     * Copies battery state into App.instance on every battery broadcast. The first broadcast also
     * starts the periodic device status updates.
     */
    inner class BatteryReceiver : BroadcastReceiver() {

        var filter: IntentFilter? = null
        private var firstUpdate = true

        override fun onReceive(context: Context, intent: Intent) {
            // A missing level counts as 0, and a missing scale as 100.
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)

            App.instance.also {
                // Passes 10 × level / scale to noopDouble. For example, a level of 57 on a scale
                // of 100 gives 5.7.
                it.noopDouble(10 * level / scale.toDouble())
                // A missing status or plug extra keeps the value already stored on App.instance.
                it.itemValue = intent.getIntExtra(BatteryManager.EXTRA_STATUS, it.itemValue)
                it.customInt = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, it.customInt)
            }

            // firstUpdate belongs to this receiver instance, so every new activity instance sends
            // the first message once. The shared handler then keeps the timer single.
            if (firstUpdate) {
                Logger.error("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(0)
                firstUpdate = false
            }
        }
    }

    /**
     * Updates the device status document each time it receives message 0, then schedules the next
     * update.
     */
    class DeviceStatusHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Pending 0 messages are removed before posting again, so repeated triggers leave
                // only one scheduled update.
                removeMessages(0)
                // 1800000 ms is 30 minutes between updates.
                sendEmptyMessageDelayed(0, 1800000L)
            }
        }
    }

    /**
     * Navigates on request from an in-process broadcast. It reads the destination id, its
     * arguments and an optional pop-to-root flag from the extras.
     */
    inner class NavigationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let { bundle ->
                val destId = bundle.getInt("Navigation.destId", 0)
                val args = bundle.getBundle("Navigation.bundle")

                // With popToRoot the target becomes the only entry, even if it is already shown.
                if (bundle.getBoolean("Navigation.popToRoot", false)) {
                    navController.navigate(destId, args, popToRootNavOptions(), null)
                } else {
                    val currentDest = navController.currentDestination
                    // Without popToRoot, a request for the destination already shown is ignored,
                    // so repeated broadcasts do not stack copies.
                    if (currentDest != null && destId != currentDest.id) {
                        navController.navigate(destId, args, null, null)
                    }
                }
            }
        }
    }

    /**
     * Shows a simple dialog. Missing title or body extras become empty strings, and an intent
     * without extras shows nothing.
     */
    inner class InAppDialogReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let { extras ->
                val title = extras.getString("InAppDialog.title", "")
                val content = extras.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(
                    supportFragmentManager,
                    title,
                    content
                )
            }
        }
    }

    /**
     * Inflates a new bottom-sheet notification for each broadcast and fills its title and
     * subtitle. The icon is then loaded, and loading continues in PrireRoImageListener.
     */
    inner class InAppNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The "data" and "notification_style" extras are required, because content!! and
            // style!! throw when either is missing.
            val content = intent.getParcelableExtra<InAppNotificationContent>("data")
            val style = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")
            val action = intent.getSerializableExtra("notification_action") as AppScriptInfo?
            val duration = intent.getIntExtra("notification_duration", 0)

            // Each broadcast adds a new sheet to notificationCoordinator. Earlier sheets are not
            // removed here.
            val notification = InAppNotificationDecorator(addInAppNotificationView())
            (notification.bottomSheetLayout.findViewWithTag<View>("inAppNotificationTitleTag") as TextView).text = content!!.title
            (notification.bottomSheetLayout.findViewWithTag<View>("inAppNotificationSubtitleTag") as TextView).text = content.subtitle

            // The duration extra is in seconds and is converted to milliseconds, so 5 becomes
            // 5000.
            val notificationBuilder = notification
                .withApp(action)
                .withTimeout(duration * 1000L)
            val iconUrl = style!!.iconSlug
            // The icon slug, this activity, two Int.MIN_VALUE arguments and a PrireRoImageListener
            // wrapping the builder and style are handed to
            // GlideImageLoader.RemoteActionCompatParcelizer.
            GlideImageLoader.RemoteActionCompatParcelizer(
                iconUrl,
                this@PrireRoActivity,
                Int.MIN_VALUE,
                Int.MIN_VALUE,
                PrireRoImageListener(notificationBuilder, style)
            )
        }
    }

    /**
     * If the open conversation is the one the message belongs to, it is updated in place.
     * Otherwise a system notification is posted for the active event.
     */
    inner class ConversationMessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let { bundle ->
                val messageInfo = bundle.getString("message_info", "")

                try {
                    // "message_info" is parsed as JSON with the shared Jackson mapper. A missing
                    // extra becomes an empty string, and parse failures land in the catch below.
                    val data = ObjectMapperFactory.getMapper().readValue(messageInfo, DisplayMessageContent.MessageData::class.java)
                    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
                    var updateUiOnly = false
                    // Only a ConversationNavFragment whose conversation id equals the message's
                    // notification id is updated directly.
                    if (currentFragment is ConversationNavFragment) {
                        if (currentFragment.getConversationId().equals(data.getNotificationId())) {
                            currentFragment.updateConversation(data)
                            updateUiOnly = true
                        }
                    }
                    if (!updateUiOnly) {
                        val notificationHelper = NotificationHelper.Holder.getInstance()
                        val conversationId = data.getNotificationId()
                        val text = data.getMessage()
                        val appScriptInfo = data.getNotificationJsInfo()
                        val activeEvent = AppComponents.repository.activeEvent
                        // Without an active event no notification is posted, so the message is
                        // only dropped.
                        if (activeEvent != null) {
                            notificationHelper.notifyMessage(
                                conversationId,
                                text,
                                appScriptInfo,
                                TargetEventInfo(activeEvent)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while parsing, updating or notifying is reported and not
                    // rethrown, so the broadcaster is unaffected.
                    Logger.report(e)
                }
            }
        }
    }

    /**
     * Leaves the current event after a teardown broadcast. Either target screen becomes the only
     * entry on the back stack.
     */
    internal inner class TeardownReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With the flag set the landing screen opens. Otherwise, and by default, the event
            // list opens.
            if (intent.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false)) {
                navController.navigate(R.id.to_fragment_landing, null, popToRootNavOptions(), null)
            } else {
                EventListFragment.eventListDirection(false).let {
                    navController.navigate(
                        it.actionId,
                        it.arguments,
                        popToRootNavOptions(),
                        null
                    )
                }
            }
        }
    }

    /**
     * Opens sync for actCode with the given params as the only back stack entry, using the same
     * pop options as the start-up routing.
     */
    fun navigateToSync(actCode: String, params: SyncParams) {
        val directions = SyncFragment.syncFragmentDirections(actCode, params, null)
        navController.navigate(
            directions.actionId,
            directions.arguments,
            popToRootNavOptions(),
            null
        )
    }

    /**
     * Reads the default theme section and applies it. themeReceiver calls this on every theme
     * broadcast.
     */
    fun applyDefaultStatusBarColor() {
        setStatusBarColor(ThemeHelper.instanceSync.theme.default)
    }

    fun setStatusBarColor(node: JsonNode) = applyStatusBarColor(node)

    /**
     * Uses the theme's navigation_bar background color in default appearance. Every other contrast
     * mode uses Background3 instead.
     */
    private fun applyStatusBarColor(node: JsonNode) {
        val cm = AppComponents.contrastModeHelper
        // path never returns null, so a theme without navigation_bar or background_color still
        // yields a text value for colorOrDefault.
        val windowColor = node
            .path("navigation_bar")
            .path("background_color")
            .asText()

        // Both branches fall back to -16777216, which is opaque black (0xFF000000).
        window.statusBarColor = when (cm.appearance) {
            ContrastModeHelper.Appearance.Default -> ThemeHelper.instanceSync.colorOrDefault(windowColor, -16777216)
            else -> cm.resolveColor(ContrastModeColor.Background3, -16777216)
        }
    }

    /**
     * Converts the physical pixel size to dp by dividing by the density. Each side is truncated,
     * and the result is formatted as "widthxheight".
     */
    private fun screenSizeDp(): String {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = resources.displayMetrics.density
        val dpHeight = (outMetrics.heightPixels / density).toInt()
        val dpWidth = (outMetrics.widthPixels / density).toInt()
        return "${dpWidth}x$dpHeight"
    }

    /**
     * Builds a hidden bottom sheet that InAppNotificationDecorator can reveal. The view and its
     * behavior are returned together so the caller controls the sheet.
     */
    fun addInAppNotificationView(): InAppNotificationView {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.in_app_notification, null) as ViewGroup

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet spans the full width with a
        // wrapped height.
        val coordinatorParam = CoordinatorLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
        val behavior = BottomSheetBehavior<View>()

        // A peek height of 0 together with isHideable lets the sheet be fully hidden rather than
        // left partly visible.
        behavior.peekHeight = 0
        behavior.isHideable = true
        coordinatorParam.behavior = behavior

        // notificationCoordinator must have been set by setUpNavigation, or the !! throws.
        notificationCoordinator!!.addView(view, coordinatorParam)
        return InAppNotificationView(view, behavior)
    }

    /**
     * A null color falls back to -0x1, which is 0xFFFFFFFF, opaque white.
     */
    fun setWindowBackgroundColor(color: Int?) {
        window.setBackgroundDrawable(ColorDrawable(color ?: -0x1))
    }

    /**
     * Hides or shows both the status and navigation bars together. API 30 and above use
     * WindowInsetsController, and older versions use system UI visibility flags.
     */
    fun setSystemBarsHidden(hideStatusBar: Boolean) {

        if (Build.VERSION.SDK_INT >= 30) {
            // With hidden bars, content is laid out edge to edge instead of inside the system bar
            // insets.
            window.setDecorFitsSystemWindows(!hideStatusBar)
            window.insetsController
                ?.let { insetsController ->
                    val navType = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()

                    // Hidden bars can be revealed temporarily by a swipe and hide again
                    // afterwards.
                    insetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                    if (hideStatusBar) {
                        insetsController.hide(navType)
                    } else {
                        insetsController.show(navType)
                    }
                }
        } else {
            // These six flags are set together to hide the bars. Showing clears all six and leaves
            // any other flags already on the decor view.
            val immersiveFlags = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            var flags = window.decorView.systemUiVisibility
            if (!hideStatusBar) {
                flags = flags and immersiveFlags.inv()
            } else flags = flags or immersiveFlags
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * Shows a non-cancelable dialog holding an indeterminate spinner, or dismisses the one tracked
     * in loadingDialog. Any exception is reported instead of thrown.
     */
    fun setLoading(show: Boolean) {
        try {
            if (show) {
                val indicator = CircularProgressIndicator(this)
                indicator.setIndeterminate(true)
                indicator.setShowAnimationBehavior(1)
                indicator.setHideAnimationBehavior(2)
                indicator.setIndicatorDirection(0)
                indicator.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                val layout = FrameLayout(this)
                layout.addView(indicator)
                val contrastMode = AppComponents.contrastModeHelper
                // Only non-default contrast modes get an explicit Background3 background. The
                // default appearance keeps the dialog's own background.
                if (contrastMode.appearance != ContrastModeHelper.Appearance.Default) {
                    layout.setBackgroundColor(contrastMode.resolveColor(ContrastModeColor.Background3))
                }
                // 32 dp converted with the system density, so a density of 3.0 gives 96 px above
                // and below the spinner.
                val padding = (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
                layout.setPadding(0, padding, 0, padding)

                val dialog = AlertDialog.Builder(this)
                    .setView(layout)
                    .setCancelable(false)
                    .create()
                loadingDialog = dialog
                dialog.show()
            } else {
                // Hiding when no dialog is tracked does nothing.
                val dialog = loadingDialog ?: return
                dialog.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            Logger.report(e)
        }
    }

    /**
     * The callback receives true or false once, when the permission result arrives through
     * permissionLauncher.
     */
    fun requestReadStoragePermission(callback: ((Boolean) -> Unit)?) {
        permissionCallback = callback
        permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE")
    }

    companion object {

        /**
         * 1003 and 1004 are checked in onActivityResult and onRequestPermissionsResult. 10001
         * marks image picker results.
         */
        private const val REQUEST_GOOGLE_FIT_PERMISSIONS = 1003
        private const val REQUEST_ACTIVITY_RECOGNITION_CODE = 1004
        private const val REQUEST_CODE_IMAGE_PICKER = 10001

        /**
         * Public action that FunctionReceiver listens for on the local broadcaster, with the
         * package name added as a filter category.
         */
        const val FUNCTION_INTENT = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"

        /**
         * IMAGE_PICKER_ACTION asks for a pick, IMAGE_PICKER_ACTION_RESULT carries the answer, and
         * the URI keys tell images from videos.
         */
        private const val IMAGE_PICKER_ACTION = "PrireRoActivity#PickFromGallery"
        private const val IMAGE_PICKER_ACTION_RESULT = "PrireRoActivity#PickFromGalleryResult"
        private const val IMAGE_PICKER_IMAGE_URI = "PrireRoActivity#imageUri"
        private const val IMAGE_PICKER_VIDEO_URI = "PrireRoActivity#videoUri"
        /**
         * Key of the optional MIME type array read by galleryPickerReceiver.
         */
        private const val IMAGE_MIME_TYPES = "PrireRoActivity#mineTypes"

        private val STRING_KEY = intArrayOf(
            -515262176, 744511584, 1522235992, -1701411909, 792504210, 1648037688,
            60499664, -510511571, -1189019410, -1201766411, 266285399, 1666333061, -283476336, -1567823828,
            1322269565, 1356611365, -1905315900, -911770015
        )

        /**
         * Lives in the companion object, so all instances of the activity share it, and with it
         * the single pending device status timer.
         */
        private val deviceStatusHandler = DeviceStatusHandler()

        // Decodes an obfuscated string constant
        private fun decryptString(data: IntArray, length: Int): String {
            // The decoder's substitution tables are absent from the first commit: an empty string.
            return ""
            // Runs under a lock because every intermediate value lives in shared fields of
            // StringCipher, not in locals. Two threads decoding at once would overwrite
            // each other's block state.
            synchronized(StringCipher.lock) {
                val block = CharArray(4)
                val output = CharArray(data.size shl 1)
                // STRING_KEY is cloned so that
                // StringCipher.transformKey(key), which gets the key
                // array twice per block, works on a private copy. The shared table is never handed
                // to it.
                val key = STRING_KEY.clone()
                StringCipher.index = 0
                while (StringCipher.index < data.size) {
                    block[0] = (data[StringCipher.index] shr 16).toChar()
                    block[1] = data[StringCipher.index].toChar()
                    block[2] = (data[StringCipher.index + 1] shr 16).toChar()
                    block[3] = data[StringCipher.index + 1].toChar()
                    StringCipher.left = (block[0].code shl 16) + block[1].code
                    StringCipher.right = (block[2].code shl 16) + block[3].code
                    StringCipher.transformKey(key)
                    for (round in 0 until 16) {
                        StringCipher.left = StringCipher.left xor key[round]
                        StringCipher.right =
                            StringCipher.roundFunction(StringCipher.left) xor
                                StringCipher.right
                        val swap = StringCipher.left
                        StringCipher.left = StringCipher.right
                        StringCipher.right = swap
                    }
                    val swap = StringCipher.left
                    StringCipher.left = StringCipher.right
                    StringCipher.right = swap xor key[16]
                    StringCipher.left = StringCipher.left xor key[17]
                    block[0] = (StringCipher.left ushr 16).toChar()
                    block[1] = StringCipher.left.toChar()
                    block[2] = (StringCipher.right ushr 16).toChar()
                    block[3] = StringCipher.right.toChar()
                    StringCipher.transformKey(key)
                    output[StringCipher.index shl 1] = block[0]
                    output[(StringCipher.index shl 1) + 1] = block[1]
                    output[(StringCipher.index shl 1) + 2] = block[2]
                    output[(StringCipher.index shl 1) + 3] = block[3]
                    StringCipher.index += 2
                }
                return String(output, 0, length)
            }
        }
    }
}
