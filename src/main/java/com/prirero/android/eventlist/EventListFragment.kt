/*
 * Shows the events and invitations the user can open, with the installed event in a collapsible
 * header, a search bar and status filters. Once the view exists, the view model drives it through
 * LiveData: a feature with rows goes into EventRowAdapter, a null feature sends the user to the
 * landing screen, and errors open an error dialog. Actions posted by the view model or by this
 * fragment's own row clicks and lifecycle methods are dispatched in subscribe to navigation,
 * layout and watermark changes. Choosing an event or invitation navigates to SyncFragment, and an
 * invitation may first pass through a legal-policy dialog. The binding, adapter and menu item
 * fields are set up in onViewCreated and onCreateOptionsMenu, and every observer and click handler
 * depends on them existing.
 */
package com.prirero.android.eventlist

import o.GlideImageLoader as ImageLoader
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.decoration.SpacingDecoration
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.modules.watermark.WatermarkViewModel
import kotlin.jvm.JvmStatic
import o.AnalyticsDispatcher
import o.App
import o.AppComponents
import o.Logger
import o.EventListAction
import o.VectorizedSpec
import o.ViewExtensions
import o.DeviceUtils
import o.AnalyticsEvent
import o.UsageEvent
import o.AccountSettingsDialog
import org.joda.time.format.DateTimeFormat

class EventListFragment : CoreFragment(R.layout.fragment_events) {

    private val viewModel: EventListViewModel by viewModels()
    private var _binding: FragmentEventsBinding? = null
    /**
     * Non-null view of _binding. It throws NullPointerException if read before onViewCreated binds
     * it or after onDestroyView clears it.
     */
    val binding get() = _binding!!
    /**
     * Read from the arguments in onCreate. It is true when there are no arguments or the key is
     * absent, and it controls the action bar's up affordance.
     */
    private var showBackIcon: Boolean = false
    /**
     * Y position of the search layout captured in initViews, used as the target when the search
     * bar slides in.
     */
    private var searchLayoutShownY: Float = 0f
    /**
     * An empty value means there is no legal document, and showLegalDocumentButtonIfNeeded then
     * hides the legal menu item.
     */
    private var eventListLegalDocumentUrl = ""
    /**
     * backButton is assigned in initToolbar and the three menu items in setToolbarMenu. Reading
     * any of them earlier throws UninitializedPropertyAccessException, so updateLayout and
     * animateSearch need the options menu to exist first.
     */
    lateinit var backButton: Drawable
    lateinit var legalButton: MenuItem
    lateinit var searchButton: MenuItem
    lateinit var accountsButton: MenuItem
    /**
     * Assigned in initAdapter. Filtering, search and refreshEventList all go through it.
     */
    private lateinit var adapter: EventRowAdapter
    /**
     * View owned by the activity, looked up by id. It can be null, so showWatermark and
     * hideWatermark use safe calls.
     */
    private var watermark: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showBackIcon = arguments?.getBoolean(SHOW_BACK_ICON, true) ?: true

        // Runs before the options menu is built, so setToolbarMenu already sees the stored legal
        // link.
        init()
        // Makes the framework call onCreateOptionsMenu, which is the only place the toolbar menu
        // and its lateinit fields are set.
        setHasOptionsMenu(true)
    }

    fun init() {
        // The stored link replaces the default empty string only when it is neither null nor
        // empty.
        val eventListLegalDocUrl = AppComponents.legalRequirementsManager.getStoredEventListLegalDocumentLink()
        if (!eventListLegalDocUrl.isNullOrEmpty()) {
            eventListLegalDocumentUrl = eventListLegalDocUrl
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEventsBinding.bind(view)
        watermark = requireActivity().findViewById(R.id.watermark)
        // initAdapter must run before subscribe, because the feature observer calls
        // adapter.setEvents and LiveData can deliver a stored value as soon as observation starts.
        initViews()
        initAdapter()
        initListeners()

        if (EventListViewModel.installedEvent() != null) {
            binding.currentEventImage.contentDescription = EventListViewModel.installedEvent()!!.eventName
        }

        subscribe()
    }

    private fun initViews() {
        initToolbar()
        val translator = AppComponents.translator
        searchLayoutShownY = binding.searchLayout.y
        // Adds flags that stop the keyboard from switching to full-screen extract mode and sets
        // Done as the keyboard action.
        binding.searchText.imeOptions = binding.searchText.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
        binding.searchText.hint = translator.translate("eventslist.search.placeholder")

        updateCurrentEventWidth()

        // Swipe-to-refresh is turned off by the user, so the widget serves only as a spinner
        // driven by showRefreshingProgress and hideRefreshingProgress.
        binding.eventListRefresh.isEnabled = false

        applyFabThemeColor()

        binding.currentEventLabel.text = translator.translate("eventslist.sections.current_event")
        binding.noInstanceError.text = translator.translate("eventslist.invitations.no_invite")
    }

    private fun initToolbar() {
        backButton = ResourcesCompat.getDrawable(resources, R.drawable.arrow_left, null)!!
        backButton.setTint(ContextCompat.getColor(requireContext(), R.color.black))
        with(binding.eventsToolbar) {
            navigationIcon = backButton
            navigationContentDescription = "Back"
        }
        (activity as? PrireRoActivity)?.setSupportActionBar(binding.eventsToolbar)
        (activity as? PrireRoActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(showBackIcon)
        // When there is a navigation icon, tapping it takes the same viewModel.goBack path as the
        // system back press.
        if (hasNavIcon) {
            binding.eventsToolbar.setNavigationOnClickListener { viewModel.goBack(this) }
        }
    }

    private fun subscribe() {
        // The spinner is shown before observing and is hidden by whichever comes first, a feature
        // or an error.
        showRefreshingProgress()
        viewModel.feature.observe(viewLifecycleOwner, { feature ->
            hideRefreshingProgress()
            if (feature != null) {
                refreshEventList(feature)
            } else {
                // A null feature leaves the list. Popping nav_graph inclusively clears this
                // graph's back stack, so back cannot return here.
                val navController = findNavController()
                navController.navigate(R.id.to_fragment_landing, null, NavOptions.Builder()
                        .setPopUpTo(R.id.nav_graph, true)
                        .build())
            }
        })

        viewModel.currentEvent.observe(viewLifecycleOwner, {
            showCurrentEvent(it)
        })

        viewModel.actions.observe(viewLifecycleOwner, { action ->
            when (action?.type) {
                EventListActionType.POP_FRAGMENT -> popFragmentEventually()
                // The payload is cast by action type: SWITCH_EVENT must carry a PrireRoEvent and
                // UPDATE_LAYOUT a Boolean, or the cast throws ClassCastException. A null action or
                // type is ignored.
                EventListActionType.SWITCH_EVENT -> switchEvent(action.arg as PrireRoEvent)
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> clearToolbarNavigationIcon()
                EventListActionType.UPDATE_LAYOUT -> updateLayout(action.arg as Boolean)
                EventListActionType.HIDE_WATERMARK -> hideWatermark()
                EventListActionType.SHOW_WATERMARK -> showWatermark()
                null -> Unit
            }
        })

        viewModel.errors.observe(viewLifecycleOwner, { feature ->
            hideRefreshingProgress()
            showErrorDialog(feature)
        })
    }

    private fun applyFabThemeColor() {
        val activationScreen = themeHelper.theme.activationScreens
        val backgroundColor = activationScreen.path("button")
                .path("background_color")
                .asText()
        val defaultBGColor = ContextCompat.getColor(requireContext(), R.color.brand_main)
        // Each theme value falls back to a default when colorOrDefault cannot use it: brand_main
        // for the button background and white for its icon tint.
        val bgColor = themeHelper.colorOrDefault(backgroundColor, defaultBGColor)
        binding.eventListAdd.backgroundTintList = ColorStateList.valueOf(bgColor)
        val buttonColor = activationScreen.path("button")
                .path("title")
                .path("font_color")
                .asText()
        val defaultButtonColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        val buttonColorInt = themeHelper.colorOrDefault(buttonColor, defaultButtonColor)
        val colorStateList = ColorStateList.valueOf(buttonColorInt)
        ImageViewCompat.setImageTintList(binding.eventListAdd, colorStateList)
    }

    private fun updateCurrentEventWidth() {
        if (App.get().isTablet) {
            // post defers the resize until llCurrentEvent has been laid out and has a real width.
            // For example, a 1000 px row gives a 700 px card.
            binding.llCurrentEvent.post {
                val layoutParams = binding.currentEventCard.layoutParams
                layoutParams.width = (binding.llCurrentEvent.width * .7f).toInt()
                binding.currentEventCard.layoutParams = layoutParams
            }
        }
    }

    private fun initListeners() {
        binding.currentEventCard.setOnClickListener {
            // Tapping the card goes up only when an installed event exists.
            if (EventListViewModel.installedEvent() != null) {
                findNavController().navigateUp()
            }
        }

        binding.currentEventCard.setOnLongClickListener {
            // The !! throws if the card is long-pressed while no event is installed. The dialog
            // receives the view model to carry out the removal.
            val installedEvent = EventListViewModel.installedEvent()!!
            RemoveInstalledEventDialog(viewModel, installedEvent)
                .show(childFragmentManager, "remove_installed_event_dialog")
            true
        }

        binding.filterControls.setListener(object : EventListFilterLayout.OnFilterSelectedListener {
            override fun onFilterSelected(type: EventListFilterLayout.FilterType) {
                adapter.applyFilter(type)
            }
        })

        binding.eventListAdd.setOnClickListener {
            findNavController().navigate(R.id.to_fragment_landing, null, null)
        }

        binding.searchText.addTextChangedListener(
            ViewExtensions.DebouncedTextWatcher(SEARCH_DEBOUNCE.toLong()) {
                if (isActive) {
                    search(it)
                }
            }
        )

        binding.searchBack.setOnClickListener {
            DeviceUtils.hideKeyboard(context, it)
            // With search open, this closes it, restores the header and clears the query.
            // Otherwise it acts as an up navigation.
            if (binding.searchLayout.visibility == View.VISIBLE) {
                animateSearch(false)
                showCurrentEvent()
                binding.searchText.text = null
            } else {
                findNavController().navigateUp()
            }
        }

        binding.searchClose.setOnClickListener {
            // A two-step close: the first tap clears non-empty text, and a tap on empty text hides
            // the bar and the keyboard.
            if (binding.searchText.text.toString().isEmpty()) {
                animateSearch(false)
                showCurrentEvent()
                DeviceUtils.hideKeyboard(context, binding.searchText)
            } else {
                binding.searchText.text = null
            }
        }
    }

    /*
    this is the real deal for the back button
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While
        // enabled, it sends each back press to goBack instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
    }

    private fun backPressed() = viewModel.goBack(this)

    fun switchEvent(event: PrireRoEvent) {
        val navController = findNavController()
        // Popping nav_graph inclusively makes SyncFragment, started with the event's act code,
        // replace the whole back stack.
        navController.navigate(SyncFragment.syncFragmentDirections(event.actCode, null, null), NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true)
                .build())
    }

    override fun onStart() {
        super.onStart()
        val dispatcher = AnalyticsDispatcher.getInstance()
        val event: AnalyticsEvent = UsageEvent()
        // A UsageEvent is sent only when it is valid and do-not-track is off. onStop repeats the
        // same check.
        if (AnalyticsDispatcher.isValid(event) && !AnalyticsDispatcher.isDoNotTrack()) {
            dispatcher.dispatch(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // postValue hands the action to the actions observer from subscribe, which runs it later
        // on the main thread and hides the watermark while this list is shown.
        viewModel.actions.postValue(EventListAction(EventListActionType.HIDE_WATERMARK, null))
        AppComponents.activityFilter.setActivities(PictureInPictureActivities.values())
    }

    fun showLegalDocumentButtonIfNeeded(eventListLegalUrl: String) {
        legalButton.isVisible = eventListLegalUrl.isNotEmpty()
    }

    override fun onPause() {
        super.onPause()
        // When leaving with an installed event, SHOW_WATERMARK is posted only if that event's
        // WatermarkViewModel reports VISIBLE. onResume hides the watermark again.
        if (EventListViewModel.installedEvent() != null) {
            val watermarkViewModel = WatermarkViewModel(EventListViewModel.installedEvent()!!)
            if (watermarkViewModel.watermarkState() == WatermarkViewModel.WatermarkState.VISIBLE) {
                viewModel.actions.postValue(EventListAction(EventListActionType.SHOW_WATERMARK, null))
            }
        }
    }

    private fun popFragmentEventually() {
        // Works on the activity's supportFragmentManager, not the nav controller.
        // popBackStack(null, 0) removes only the top entry, and an empty back stack leaves
        // everything unchanged.
        val activity = this.activity ?: return

        val backStackEntryCount = activity.supportFragmentManager.backStackEntryCount

        if (backStackEntryCount > 0) {
            (activity as? PrireRoActivity)?.resetToolbarState()
            activity.supportFragmentManager.popBackStack(null, 0)
        }
    }

    private fun initAdapter() {
        adapter = EventRowAdapter(object : EventRowAdapter.Listener {

            // Invitations go to the legal-requirements flow. An event that differs from the
            // installed one, or any event when none is installed, is switched to through
            // SWITCH_EVENT. Re-picking the installed event only pops. Other row types are just
            // logged.
            override fun onRowClick(view: View, row: EventRowInfo) {
                DeviceUtils.hideKeyboard(view.context, view)
                when (row.type) {
                    EventRowInfo.Type.INVITATION -> installInvitationOrShowLegalRequirements(row.invitation.actcode)
                    EventRowInfo.Type.EVENT -> {
                        val clickedEvent = row.event
                        if (EventListViewModel.installedEvent() == null || EventListViewModel.installedEvent() != clickedEvent) {
                            viewModel.actions.postValue(EventListAction(EventListActionType.SWITCH_EVENT, clickedEvent))
                        } else {
                            // if it's the same installed event in navigator = nothing to do
                            viewModel.actions.postValue(EventListAction(EventListActionType.POP_FRAGMENT, null))
                        }
                    }
                    else -> Logger.warn(row.toString())
                }
            }

            override fun onRowLongClick(view: View, row: EventRowInfo) {
                // Only event rows offer removal, and invitation rows ignore long presses.
                if (row.type === EventRowInfo.Type.EVENT) {
                    val clickedEvent = row.event
                    RemoveInstalledEventDialog(viewModel, clickedEvent)
                        .show(childFragmentManager, "remove_installed_event_dialog")
                }
            }

            override fun onAdapterChanged() {
                (binding.recyclerView.layoutManager as? GridLayoutManager)
                    ?.scrollToPositionWithOffset(0, 0)
                invalidateAdapterDecorations()
            }
        })

        setLayoutManager()

        // 16 dp in pixels. For example, a density of 2.0 gives 32 px, passed as both spacing
        // arguments.
        val defaultSpacingSize = (16 * Resources.getSystem().displayMetrics.density).toInt()
        binding.recyclerView.addItemDecoration(SpacingDecoration(defaultSpacingSize, defaultSpacingSize, true))

        binding.recyclerView.adapter = adapter
    }

    private fun refreshEventList(feature: EventListFeature) {
        val data = feature.events

        // Rows are relabelled before setEvents, so the adapter and its filters already see the
        // TESTING status.
        showTestingFilterEventually(changeStatusToTestingForAllNonProductionEvents(data))

        adapter.setEvents(data, feature.query)
    }

    private fun changeStatusToTestingForAllNonProductionEvents(data: List<EventRowInfo>): Int {
        // Mutates the rows in place. Any status other than PRODUCTION, TESTING included, counts:
        // five rows with two non-production ones set both to TESTING and return 2.
        val nonProdEvents = data.filter { it.stageStatus != EventRowInfo.StageStatus.PRODUCTION}
        nonProdEvents.forEach { it.stageStatus = EventRowInfo.StageStatus.TESTING }
        return nonProdEvents.size
    }

    private fun showTestingFilterEventually(numOfNonProdEvents: Int) {
        // The button is found by its tag. If no view has that tag, the visibility change is
        // skipped.
        val testingFilterButton: View? = binding.filterControls.findViewWithTag(EventListFilterLayout.FilterType.TESTING)
        if (numOfNonProdEvents > 0) {
            testingFilterButton?.visibility = View.VISIBLE
        } else {
            testingFilterButton?.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        // Inflates into eventsToolbar, which initToolbar installed as the support action bar, and
        // assigns the lateinit menu fields.
        binding.eventsToolbar.title = trHelper.translate("section_title.other_events")
        binding.eventsToolbar.inflateMenu(R.menu.menu_events)

        accountsButton = binding.eventsToolbar.menu.findItem(R.id.menu_accounts)
        accountsButton.setOnMenuItemClickListener {
            AccountSettingsDialog(viewModel, requireContext()).show()
            true
        }

        searchButton = binding.eventsToolbar.menu.findItem(R.id.search)
        searchButton.setOnMenuItemClickListener {
            animateSearch(true)
            binding.searchText.requestFocus()
            DeviceUtils.showKeyboard(context, binding.searchText)
            true
        }

        legalButton = binding.eventsToolbar.menu.findItem(R.id.legal_document)
        legalButton.setOnMenuItemClickListener {
            openPolicyLink(eventListLegalDocumentUrl)
            true
        }


        // The accounts item is shown only while the accounts list is non-empty.
        viewModel.accounts.observe(viewLifecycleOwner, {
            accountsButton.isVisible = it.isNotEmpty()
        })

        showLegalDocumentButtonIfNeeded(eventListLegalDocumentUrl)
    }

    fun openPolicyLink(legalDocumentUrl: String?) {
        // Builds a LegalRequirement from the URL alone, with an empty label and a null URL turned
        // into "", and lets PrireRoPolicyCreator open it.
        val context = requireActivity()
        val prireRoPolicyCreator = PrireRoPolicyCreator(context, PolicyCheckBoxListener())
        val legalRequirement = LegalRequirement()
        legalRequirement.linkLabel = ""
        legalRequirement.link = legalDocumentUrl.orEmpty()
        prireRoPolicyCreator.openPolicyLink(legalRequirement)
    }

    fun setLayoutManager() {
        // On a tablet, rows of view type 2 take one of the two columns, so two of them sit side by
        // side, and every other row spans both. On a phone each row has the single column.
        val spanCount = if (App.get().isTablet) 2 else 1
        binding.recyclerView.layoutManager = GridLayoutManager(activity, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 2) 1 else spanCount
            }
        }
    }

    // reset scroll position after search
    fun search(query: String) {
        // Filters the adapter, then scrolls back to the top.
        adapter.filter(query)
        (binding.recyclerView.layoutManager as? GridLayoutManager)
            ?.scrollToPositionWithOffset(0, 0)
    }

    fun installInvitationOrShowLegalRequirements(activationCode: String) {
        // The first three characters form the short code, for example "ABC123" gives "ABC". A code
        // with fewer than three characters makes substring throw StringIndexOutOfBoundsException.
        val shortActCode = activationCode.substring(0, 3)
        val brandCode = AppComponents.brandingManager.branding()
        val tag = "EventListFragment"
        AppComponents.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(brandCode, shortActCode, object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(requirements: ArrayList<LegalRequirement>) {
                // Requirements that were found show the policy dialog first. When none exist,
                // onDownloadMissing installs directly, and a failed download logs and shows an
                // error dialog instead.
                showPolicyDialog(activationCode, requirements)
            }

            override fun onDownloadFailed(throwable: Throwable) {
                Logger.error(throwable.toString())
                VectorizedSpec.showErrorDialog(childFragmentManager, 1721, "general.operation_failed", null, null)
            }

            override fun onDownloadMissing() {
                installInvitation(activationCode)
            }
        }, tag)
    }

    fun invalidateAdapterDecorations() {
        binding.recyclerView.invalidateItemDecorations()
    }

    private fun showPolicyDialog(activationCode: String, requirements: ArrayList<LegalRequirement>) {
        // Accepting the dialog runs installInvitation with the full activation code. The
        // requirements travel in the arguments as a Serializable under "legal_requirements".
        val dialog = EventPolicyDialog.newInstance({ installInvitation(activationCode) })
        val arguments = Bundle()
        arguments.putSerializable("legal_requirements", requirements)
        dialog.arguments = arguments
        dialog.show(childFragmentManager, "event_policy_dialog")
    }

    fun installInvitation(activationCode: String) {
        // Unlike switchEvent, no popUpTo is given, so the list stays on the back stack under
        // SyncFragment. The params mark the sync as an invitation opened from this list.
        val params = SyncParams.isAnInvitation(true).openedFromEventList(true)
        val navController = findNavController()
        navController.navigate(SyncFragment.syncFragmentDirections(activationCode, params, null), null)
    }

    fun onRemoveEventConfirm(event: PrireRoEvent) {
        // Removal is delegated to the view model. The list row is removed separately, through
        // removeEventRow.
        viewModel.removeEvent(event)
    }

    fun onRemoveEventCancel() {
        // no-op
    }

    fun removeEventRow(eventToRemove: PrireRoEvent) {
        // Looks up the adapter row that matches the event through EventRowAdapter.rowFor.
        val rowToRemove = EventRowAdapter.rowFor(eventToRemove)
        adapter.removeRow(rowToRemove)
    }

    fun clearToolbarNavigationIcon() {
        binding.eventsToolbar.navigationIcon = null
    }

    /**
     * Called without an argument, it re-shows the view model's current event. A null event, or one
     * with no matching row, hides the header.
     */
    private fun showCurrentEvent(currentEvent: PrireRoEvent? = viewModel.currentEvent.value) {
        if (currentEvent != null) {
            val currentEventRow = EventRowAdapter.rowFor(currentEvent)
            if (currentEventRow == null) {
                hideCurrentEvent()
                return
            }
            val event = currentEventRow.event
            binding.llCurrentEvent.visibility = View.VISIBLE
            // The image URL is built from the event's node URL, with "/api/v1/" appended, and its
            // eid.
            val imageUrl = ImageUrls.build(event.nodeUrl + "/api/v1/", event.eid)
            ImageLoader.RemoteActionCompatParcelizer(imageUrl, binding.currentEventImage, null, R.drawable.event_placeholder, null, false, true)
            binding.currentEventTitle.text = currentEventRow.title
            var dateTimeFormatter = DateTimeFormat.shortDate()
            var dates = ""
            // A date range appears only when neither start nor end is the UNKNOWN_DATE_TIME
            // instance, compared by reference. The event's time zone is applied when present, and
            // otherwise dates stays empty.
            if (currentEventRow.start !== PrireRoEvent.UNKNOWN_DATE_TIME && currentEventRow.end !== PrireRoEvent.UNKNOWN_DATE_TIME) {
                currentEventRow.timeZone?.let { dateTimeFormatter = dateTimeFormatter.withZone(it) }
                dates = dateTimeFormatter.print(currentEventRow.start) + " - " + dateTimeFormatter.print(currentEventRow.end)
            }
            var venueLocation: String? = ""
            try {
                // A missing venue, a venue that is not a map, or a city that is not a String is
                // caught and logged, and the location then stays "". A missing city key yields
                // null.
                venueLocation = (event.eventDescription["venue"] as LinkedHashMap<*, *>)["city"] as String?
            } catch (e: Exception) {
                Logger.error("Couldn't get venue location")
            }
            binding.currentEventDates.text = dates
            binding.currentEventLocation.text = venueLocation
            // Expands the app bar with animation so the header becomes visible.
            binding.appBarLayout.setExpanded(true, true)
        } else {
            hideCurrentEvent()
        }
    }

    private fun hideCurrentEvent() {
        binding.llCurrentEvent.visibility = View.GONE
        // Collapses the app bar, animated, along with hiding the header row.
        binding.appBarLayout.setExpanded(false, true)
    }

    private fun updateLayout(listIsEmpty: Boolean) {
        // An empty list hides the header and the rows, shows the no-invitation message and removes
        // the search item. A non-empty list restores them.
        if (listIsEmpty) {
            hideCurrentEvent()
            binding.recyclerView.visibility = View.GONE
            binding.noInstanceError.visibility = View.VISIBLE
            searchButton.isVisible = false
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noInstanceError.visibility = View.GONE
            searchButton.isVisible = true
        }
    }

    /**
     * Opening starts the layout fully transparent just above the top edge, at y equal to minus its
     * height (for example -120 for a 120 px bar), then fades and slides it to searchLayoutShownY
     * over 400 ms. Closing runs the reverse, and the toolbar items are toggled at once.
     */
    private fun animateSearch(activated: Boolean) {
        binding.searchLayout.alpha = if (activated) 0f else 1f
        if (activated) {
            binding.searchLayout.y = 0 - binding.searchLayout.height.toFloat()
            binding.searchLayout.visibility = View.VISIBLE
        } else {
            searchButton.isVisible = true
            accountsButton.isVisible = true
            accountsButton.isVisible = true
        }
        backButton.setVisible(!activated, false)
        searchButton.isVisible = !activated
        accountsButton.isVisible = !activated
        legalButton.isVisible = !activated

        binding.searchLayout
            .animate()
            .alpha(if (activated) 1f else 0f)
            .y(if (activated) searchLayoutShownY else 0 - binding.searchLayout.height.toFloat())
            .setDuration(SEARCH_ANIMATION_DURATION.toLong())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(SearchAnimationListener(activated, this))

    }

    /**
     * At animation end it hides the search layout after a close. After an open, it hides the back
     * icon and the three menu items again.
     */
    private class SearchAnimationListener(private val activated: Boolean, private val fragment: EventListFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!activated) {
                fragment.binding.searchLayout.visibility = View.GONE
            } else {
                fragment.backButton.setVisible(false, false)
                fragment.searchButton.isVisible = false
                fragment.accountsButton.isVisible = false
                fragment.legalButton.isVisible = false
            }
        }
    }

    private fun showRefreshingProgress() {
        binding.eventListRefresh.isRefreshing = true
    }

    private fun hideRefreshingProgress() {
        binding.eventListRefresh.isRefreshing = false
    }

    private fun showErrorDialog(errorFeature: ErrorFeature) {
        // The error code and message come straight from the ErrorFeature.
        VectorizedSpec.showErrorDialog(childFragmentManager, errorFeature.errorCode, errorFeature.errorMessage, null, null)
    }

    private fun hideWatermark() {
        watermark?.visibility = View.GONE
    }

    private fun showWatermark() {
        watermark?.visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        val dispatcher = AnalyticsDispatcher.getInstance()
        val event: AnalyticsEvent = UsageEvent()
        if (AnalyticsDispatcher.isValid(event) && !AnalyticsDispatcher.isDoNotTrack()) {
            dispatcher.dispatch(event)
        }
    }

    override fun onDestroyView() {
        // Resets the activity toolbar, detaches the view listeners and clears the binding last.
        // From then on, any binding read throws.
        super.onDestroyView()

        (activity as? PrireRoActivity)?.resetToolbarState()

        binding.currentEventCard.setOnClickListener(null)
        binding.currentEventCard.setOnLongClickListener(null)
        binding.filterControls.setListener(null)
        binding.eventListAdd.setOnClickListener(null)
        binding.searchBack.setOnClickListener(null)
        binding.searchClose.setOnClickListener(null)
        binding.searchText.addTextChangedListener(null)
        binding.eventsToolbar.setNavigationOnClickListener(null)

        _binding = null
    }

    /**
     * Its callback does nothing, so openPolicyLink only displays the link.
     */
    private class PolicyCheckBoxListener : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
        override fun onPolicyCheckBoxClicked() {

        }
    }

    companion object {
        const val SEARCH_ANIMATION_DURATION = 400
        const val SEARCH_DEBOUNCE = 250
        const val HIDE_INNER_EVENTS = "hide_inner_events"
        /**
         * Argument key read in onCreate and written by createArguments.
         */
        const val SHOW_BACK_ICON = "EventListFragment#showBackIcon"
        const val NEW_ACCOUNT = "new_account"

        /**
         * Builds the destination arguments: full screen, no toolbar, and the given back-icon flag.
         */
        fun createArguments(showBackIcon: Boolean): Bundle {
            return bundleOf(
                "fullscreen" to true,
                "with_toolbar" to false,
                SHOW_BACK_ICON to showBackIcon
            )
        }

        @JvmStatic
        fun eventListDirection() = eventListDirection(true)

        @JvmStatic
        fun eventListDirection(showBackIcon: Boolean): NavDirections {
            return object : NavDirections {
                private val arguments: Bundle = createArguments(showBackIcon)
                override fun getArguments(): Bundle = arguments
                override fun getActionId(): Int = R.id.to_fragment_event_list

            }
        }
    }
}
