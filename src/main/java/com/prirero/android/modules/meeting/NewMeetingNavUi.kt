/*
 * Shows a form for creating or editing a meeting (title, participants, location, date, duration
 * and notes), with create and delete buttons. onViewCreated builds the two adapters and binds the
 * widgets, and onActivityCreated hands them to a NewMeetingPresenter that loads the meeting and
 * fills the form. onStart then wires the widgets once per view, and each edit, click or dialog
 * result goes to the presenter. The presenter updates the screen through the public show, hide,
 * enable and disable methods. The presenter is only set in onActivityCreated, so any path that
 * reads it earlier throws.
 */
package com.prirero.android.modules.meeting

import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import o.ViewExtensions.Companion.setOnDebouncedClick as onDebouncedClick
import o.ViewExtensions.DebouncedTextWatcher as DebouncingTextWatcher
import o.DeviceUtils as KeyboardHelper
import o.App
import o.AppComponents
import o.TranslationLookup as TrHelper
import o.NewMeetingFormPresenter as NewMeetingPresenter
import o.searchParticipants as searchRecipients

/**
 * Registers itself as the listener of every DurationSelectDialog it opens or finds restored, and
 * receives the chosen duration through onDurationSelected.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, NewMeetingPresenter>(R.layout.modules_meeting_new_nav),
    DurationSelectDialog.write {

    /**
     * Stays null until onActivityCreated; the non-null getter below throws if a listener or
     * callback runs before that.
     */
    private var _presenter: NewMeetingPresenter? = null
    val presenter: NewMeetingPresenter get() = _presenter!!

    /**
     * Read once when the fragment is built; its appearance picks the dropdown row layout and
     * decides whether styleUIForContrastMode recolours anything.
     */
    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper
    /**
     * Built anew for each view in onViewCreated and shared with the presenter, which fills them;
     * recipientAdapter feeds the participant dropdown, and durationsAdapter also feeds the
     * duration dialog.
     */
    private lateinit var recipientAdapter: ArrayAdapter<Recipient>
    private lateinit var durationsAdapter: ArrayAdapter<DurationItem>

    private lateinit var titleTextInput: TextInputLayout
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsAutoComplete: AutoCompleteTextView
    private lateinit var locationTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout
    private lateinit var createButton: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var deleteMeeting: Button
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var participantsSearchProgress: ProgressBar
    /**
     * onStart runs every time the fragment becomes visible, so this flag keeps the listeners from
     * being added twice to the same view; onDestroyView clears it so a recreated view is wired
     * again.
     */
    private var listenersInitialised = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Dark appearance gets the reversed dropdown row layout, and any other appearance gets
        // the default one.
        val arrayAdapterListLayoutResId =
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                R.layout.item_dropdown_simple_reverse
            } else {
                R.layout.item_dropdown_simple_default
            }
        // ArrayAdapter writes each Recipient's toString() into the R.id.text TextView inside the
        // chosen row layout.
        recipientAdapter = ArrayAdapter(
            requireContext(),
            arrayAdapterListLayoutResId,
            R.id.text
        )
        // Each row shows DurationItem.toString(), which is the item's rendered "title" value.
        durationsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        // A duration dialog restored with this screen lost its adapter and listener with its view.
        (childFragmentManager.findFragmentByTag("duration_picker") as? DurationSelectDialog)?.run {
            setDurationSelectDialogListener(this@NewMeetingNavUi)
            setDurationsAdapter(durationsAdapter)
        }

        titleTextInput = view.findViewById(R.id.titleTextInputLayout)
        participantsContainerView = view.findViewById(R.id.participantsAutoCompleteContainerLayout)
        participantsAutoComplete = view.findViewById(R.id.participantsAutoCompleteContainerEdit)
        // Suggestions appear in the dropdown below the field as recipientAdapter filters them
        // against the typed text.
        participantsAutoComplete.setAdapter(recipientAdapter)
        locationTextInput = view.findViewById(R.id.locationTextInputLayout)
        dateTextInput = view.findViewById(R.id.dateTextInputLayout)
        durationTextInput = view.findViewById(R.id.durationTextInputLayout)
        notesTextInput = view.findViewById(R.id.notesTextInputLayout)
        createButton = view.findViewById(R.id.createButton)
        createProgressBar = view.findViewById(R.id.createProgressBar)
        deleteMeeting = view.findViewById(R.id.deleteButton)
        selectDateButton = view.findViewById(R.id.selectDateButton)
        selectDurationButton = view.findViewById(R.id.selectDurationButton)
        participantsContainerList = view.findViewById(R.id.participantsContainerList)
        participantsSearchProgress = view.findViewById(R.id.participantsSearchProgress)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter gets this fragment, the nav document, the root view and both adapters, and
        // it loads the meeting data before any other call is made on it.
        _presenter = NewMeetingPresenter(
            this,
            navDoc,
            view,
            recipientAdapter,
            durationsAdapter
        ).also {
            it.loadMeetingData()
        }

        // Labels come from translation keys under "newmeeting_nav."; the presenter never writes
        // them.
        setFormHints(trHelper)
        setFormTexts(trHelper)
        // A threshold of 1 starts filtering and showing suggestions from the first typed
        // character.
        setAutoCompleteFieldMinNumOfCharToType()
        // Runs after loadMeetingData(), hints and button texts are set, so the presenter fills a form that
        // is already labelled.
        presenter.showMeetingDetails()

        styleUIForContrastMode()
    }

    /**
     * Under the Default appearance the layout's own colours stay as they are. Any other appearance
     * gets a Background3 scroller and input backgrounds, a Foreground2 hint and Foreground1 text.
     */
    private fun styleUIForContrastMode() {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        val scroller = view?.findViewById<View>(R.id.scroller)
        Themer.applyBackground(
            scroller,
            NullNode.getInstance(),
            ContrastModeColor.Background3
        )

        val textInputs = arrayOf(
            titleTextInput,
            participantsContainerView,
            locationTextInput,
            dateTextInput,
            durationTextInput,
            notesTextInput
        )

        textInputs.forEach {
            // valueOf gives one colour for every state, so the hint keeps the same colour whether
            // the field is focused or not.
            val foreground2ColorStateList =
                ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2))
            it.setHintTextColor(foreground2ColorStateList)
            // editText is null for a TextInputLayout that holds no EditText, and then only the
            // hint colour changes.
            it.editText?.apply {
                setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
                setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3))
            }
        }
    }

    private fun setFormHints(trHelper: TrHelper) {
        titleTextInput.hint = trHelper.read("newmeeting_nav.title_placeholder")
        participantsContainerView.hint = trHelper.read("newmeeting_nav.participants_placeholder")
        locationTextInput.hint = trHelper.read("newmeeting_nav.location_placeholder")
        dateTextInput.hint = trHelper.read("newmeeting_nav.date")
        durationTextInput.hint = trHelper.read("newmeeting_nav.duration")
        notesTextInput.hint = trHelper.read("newmeeting_nav.notes_placeholder")
    }

    private fun setFormTexts(trHelper: TrHelper) {
        createButton.text = trHelper.read("newmeeting_nav.create_meeting")
        deleteMeeting.text = trHelper.read("newmeeting_nav.delete")
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        participantsAutoComplete.threshold = 1
    }

    /**
     * Builds the row, wires its remove icon, puts it at the top of the participant list and clears
     * the typed search text.
     */
    fun addRecipientRowView(recipient: Recipient) {
        val newRecipientRowView = createRecipientRowView(recipient)
        addRecipientRowViewListeners(newRecipientRowView)
        updateAutocompleteField(newRecipientRowView)
    }

    /**
     * Inflating against participantsContainerView with attachToRoot false only borrows that
     * parent's layout params; updateAutocompleteField adds the row to participantsContainerList
     * instead. The tag keeps the Recipient so the remove click can find it again.
     */
    fun createRecipientRowView(recipient: Recipient): ViewGroup {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            R.layout.item_meeting_participant_row,
            participantsContainerView,
            false
        ) as ViewGroup
        view.findViewById<TextView>(R.id.text).text = recipient.token
        view.tag = recipient
        return view
    }

    /**
     * The icon click undoes an addition. It drops the recipient from the presenter's list, records
     * it as removed and takes the row off the screen.
     */
    fun addRecipientRowViewListeners(recipientRowView: ViewGroup) {
        recipientRowView.findViewById<View>(R.id.icon).setOnClickListener {
            val recipient = recipientRowView.tag as Recipient
            val presenter = presenter
            // A row exists only for a selected recipient, so recipients is expected to be
            // non-null here. The removal is also recorded in removedRecipients for the presenter.
            presenter.recipients!!.remove(recipient)
            presenter.removedRecipients.add(recipient)
            participantsContainerList.removeView(recipientRowView)
        }
    }

    /**
     * Index 0 puts the newest participant first, and the empty text clears the query that found
     * it.
     */
    fun updateAutocompleteField(newRecipientRowView: ViewGroup?) {
        participantsContainerList.addView(newRecipientRowView, 0)
        participantsAutoComplete.setText("")
    }

    /**
     * Only the "edit_meeting" action gets the presenter's form values on top of the base params;
     * every other action gets the base params alone.
     */
    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any?>) {
        super.addParamsToNavigationAction(actionKey, params)
        if ("edit_meeting" == actionKey) {
            params.putAll(presenter.buildParams())
        }
    }

    override fun onStart() {
        super.onStart()
        if (!listenersInitialised) {
            initListeners()
            listenersInitialised = true
        }
    }

    /**
     * Title and location go through presenter methods, while notes are stored straight into
     * presenter.notes with no other call.
     */
    private fun initListeners() {
        titleTextInput.editText?.onTextChanged { presenter.onTitleChanged(it) }
        locationTextInput.editText?.onTextChanged { presenter.onLocationChanged(it) }
        notesTextInput.editText?.onTextChanged { presenter.notes = it.toString() }
        // Each search waits SEARCH_DELAY_MILLIS after typing. It runs only when the nav document
        // has isSearchOnDemand set and the text is not empty.
        participantsContainerView.editText?.addTextChangedListener(DebouncingTextWatcher(SEARCH_DELAY_MILLIS) {
            val presenter = presenter
            if ((presenter.navDoc!! as MeetingNavDoc).isSearchOnDemand) {
                if (!TextUtils.isEmpty(it)) {
                    presenter.lastSearchText = null
                    // Cancelling the running job keeps an older query from finishing after the one
                    // now being started.
                    presenter.searchJob?.cancel()
                    val lastSearchText = presenter.lastSearchText
                    if (lastSearchText == null || !it.contains(lastSearchText)) {
                        presenter.lastSearchText = null
                        // The job lives in the view's lifecycle scope, so it is cancelled with the
                        // view and launchWhenStarted holds it while the view is not started.
                        presenter.searchJob = (presenter.navFragment!! as NewMeetingNavUi)
                            .viewLifecycleOwner
                            .lifecycleScope
                            .launchWhenStarted { searchRecipients(it, presenter) }
                    }
                }
            }
        })

        // One listener instance serves the dropdown; picking a suggestion passes that Recipient to
        // presenter.addRecipient.
        val recipientItemClickListener = RecipientItemClickListener()
        participantsAutoComplete.onItemClickListener = recipientItemClickListener
        // Delete first asks for confirmation here, while create, date and duration are handed
        // straight to the presenter.
        deleteMeeting.onDebouncedClick { showDeleteAlertDialog() }
        createButton.onDebouncedClick { presenter.createMeeting() }
        selectDateButton.onDebouncedClick { presenter.openDatePicker() }
        selectDurationButton.onDebouncedClick { presenter.openDurationDialog() }
    }

    /**
     * Clearing the flag lets the next onStart wire the new view's widgets, and the click listeners
     * are dropped from the old ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listenersInitialised = false
        titleTextInput.editText?.addTextChangedListener(null)
        locationTextInput.editText?.addTextChangedListener(null)
        notesTextInput.editText?.addTextChangedListener(null)
        participantsContainerView.editText?.addTextChangedListener(null)
        participantsAutoComplete.onItemClickListener = null
        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)
    }

    /**
     * durationText is a translation key, so the field shows its translation. A null duration is
     * stored as 0, then the presenter re-checks the create button.
     */
    override fun onDurationSelected(duration: Int?, durationText: String) {
        durationTextInput.editText?.setText(trHelper.read(durationText))
        presenter.duration = duration ?: 0
        presenter.updateCreateButton()
    }

    fun showDurationText(durationText: String?) {
        durationTextInput.editText?.setText(trHelper.read(durationText))
    }

    /**
     * The keyboard is hidden while the fragment's view and activity are still available, before
     * super.onStop runs.
     */
    override fun onStop() {
        KeyboardHelper.hideKeyboard(activity, view)
        super.onStop()
    }

    /**
     * timestamp is epoch milliseconds, shown in the device's default zone as abbreviated weekday,
     * two-digit day, full month name and 24-hour time.
     */
    fun showDateAndTime(timestamp: Long) {
        val formatter = DateTimeFormat.forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE)
        val formatStartLoreDateTime = DateTime(timestamp, DateTimeZone.forID(TimeZone.getDefault().id))
        val dateTimeString = formatter.print(formatStartLoreDateTime)
        dateTextInput.editText?.setText(dateTimeString)
    }

    fun showDurationDialog(durationsAdapter: ArrayAdapter<DurationItem>) {
        val durationSelectDialog = DurationSelectDialog()
        durationSelectDialog.setDurationSelectDialogListener(this)
        durationSelectDialog.setDurationsAdapter(durationsAdapter)
        // The "duration_picker" tag is what onViewCreated looks up to reconnect a restored dialog
        // to the new adapter and listener.
        durationSelectDialog.show(childFragmentManager, "duration_picker")
    }

    /**
     * The range starts and ends at now, and the validator disables days before today.
     */
    fun showDatePickerDialog() {
        val constraintsBuilderRange = CalendarConstraints.Builder()
        constraintsBuilderRange.setStart(DateTime.now().millis)
        constraintsBuilderRange.setEnd(DateTime.now().millis)
        constraintsBuilderRange.setValidator(DateValidatorPointForward.now())

        val calendarConstraints = constraintsBuilderRange.build()
        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        builder.setCalendarConstraints(calendarConstraints)
        val material = builder.build()
        material.addOnPositiveButtonClickListener { datePickerSelectedTimestamp ->
            val dateTime = DateTime(datePickerSelectedTimestamp, DateTimeZone.UTC)
            val year = dateTime.year
            val month = dateTime.monthOfYear
            val day = dateTime.dayOfMonth
            val now = DateTime.now()
            // The presenter gets the chosen date plus the current time, which it can use to seed
            // the time picker.
            presenter.openTimePicker(now, year, month, day)
        }

        // The picker's own toString() serves as its fragment tag.
        material.show(childFragmentManager, material.toString())
    }

    fun showTimePickerDialog(hour: Int, minute: Int, is24HourView: Boolean) {
        // The chosen hour and minute go to the presenter, which combines them with the date picked
        // before.
        TimePickerDialog(requireContext(), { _, hour1, minute1 -> presenter.onTimeSelected(hour1, minute1) }, hour, minute, is24HourView).show()
    }

    fun showNoInternetConnectionDialog() {
        // The dialog is shown on the activity's fragment manager, and the !! throws if that
        // manager is null.
        NoInternetDialog().show(activityFragmentManager!!, "no_internet_dialog")
    }

    /**
     * Dismiss has no listener and only closes the dialog. Confirming runs the nav document's
     * actionButton action with the meeting id.
     */
    fun showDeleteAlertDialog() {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(trHelper.read("newmeeting_nav.delete_alert.message"))
            .setNegativeButton(trHelper.read("general.dismiss"), null)
            .setPositiveButton(trHelper.read("newmeeting_nav.delete_button")) { _, _ ->
                val presenter = presenter
                val delete = (presenter.navDoc!! as MeetingNavDoc).actions.actionButton

                // The map replaces any params the action already had, so it carries only "id".
                val params = HashMap<String, Any>()
                params["id"] = presenter.meetingData!!.meetingId
                delete.params = params

                AppComponents.appScriptsExecutor.executeAppScript(delete, o.HexToCharErrorHandler(presenter))
            }
            .create()
        dialog.show()
    }

    fun showToastMessage(message: String?) {
        // The application context lets the toast show even when the fragment is no longer
        // attached.
        Toast.makeText(App.instance.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    fun enableCreateMeetingButton(buttonBackgroundColor: Int) {
        createButton.isEnabled = true
    }

    fun disableCreateMeetingButton() {
        createButton.isEnabled = false
    }

    fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        createProgressBar.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }

    fun showDeleteButton() {
        deleteMeeting.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }

    fun showDropDown() {
        participantsAutoComplete.showDropDown()
    }

    fun showTitleText(titleText: String?) {
        titleTextInput.editText?.setText(titleText)
    }

    fun showLocationText(locationText: String?) {
        locationTextInput.editText?.setText(locationText)
    }

    fun showNotesText(notesText: String?) {
        notesTextInput.editText?.setText(notesText)
    }

    /**
     * A reload request changes nothing on this screen.
     */
    override fun onReloadTriggered() = Unit

    fun showLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }

    /**
     * Implements two click interfaces; only the AdapterView one acts, for the participant
     * dropdown, and the BaseRowInfo one does nothing.
     */
    internal inner class RecipientItemClickListener : ListRecyclerAdapter.OnItemClickListener,
        AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Items come from recipientAdapter, so the entry at the clicked position is cast to
            // Recipient.
            val recipient = parent?.getItemAtPosition(position) as Recipient
            presenter.addRecipient(recipient)
        }

        override fun onItemClick(baseRowInfo: BaseRowInfo) = Unit
    }

    /**
     * One entry of the duration list. values holds the rendered text for each template key, and
     * data-class equality compares all three maps.
     */
    data class DurationItem private constructor(
        private val original: Map<String, Any?>,
        private val mustacheTemplates: Map<String, Any?>,
        val values: MutableMap<String, Any?>
    ) {
        /**
         * Public constructor: starts values as an empty HashMap that the init block then fills.
         */
        constructor(
            original: Map<String, Any?>,
            mustacheTemplates: Map<String, Any?>
        ) : this(original, mustacheTemplates, HashMap())

        /**
         * ArrayAdapter shows this text, so an item with no String "title" entry shows as an empty
         * row.
         */
        override fun toString(): String = values["title"] as? String ?: ""

        /**
         * Runs for both constructors and writes one entry into values for each key of
         * mustacheTemplates. A template value that is not a String or null fails the cast and
         * throws.
         */
        init {
            // Render each template against the original values, then translate the result
            val w = RenderValues(original)
            for (key in mustacheTemplates.keys) {
                val weighedTxt = o.TemplateRenderer.render(mustacheTemplates[key] as String?, w)
                values[key] = AppComponents.translator.read(weighedTxt)
            }
        }
    }

    companion object {
        /**
         * One second, so a search starts only after the text has stayed unchanged for 1000 ms.
         */
        private val SEARCH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
        /**
         * Joda pattern used by showDateAndTime; names come from the default locale, and HH gives
         * 24-hour time.
         */
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE = "EEE dd MMMM HH:mm"
    }
}

/**
 * Runs block with the field's whole text after each change.
 */
private fun EditText.onTextChanged(block: (String) -> Unit) = doAfterTextChanged { block(it.toString()) }
