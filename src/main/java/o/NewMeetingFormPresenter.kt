/*
 * Backs a form for creating a new meeting or showing an existing one. It holds the typed field
 * values and pushes each change to the NewMeetingNavUi fragment returned by
 * AudioAttributesImplApi26Parcelizer. loadMeetingData is the entry step: it copies any existing
 * MeetingData into the fields, fills the recipient suggestions from the document's source loader
 * or leaves them for search, and fills the durations adapter. Field edits, picker callbacks and
 * recipient additions each end in updateCreateButton. createMeeting then packs the fields through
 * buildParams into the document's action button script and runs it.
 */
package o

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.launch

import android.graphics.Color
import android.view.View
import android.widget.ArrayAdapter
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import org.joda.time.DateTime

/**
 * The ui, doc and view arguments are asserted non-null with !! when passed to BaseNavView, so
 * constructing with any of them null throws at once. recipientAdapter holds the people that can
 * still be picked, and durationsAdapter holds the choices shown by the duration dialog.
 */
class NewMeetingFormPresenter private constructor(ui: NewMeetingNavUi?, doc: MeetingNavDoc?, view: View?, val recipientAdapter: ArrayAdapter<Recipient>, private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>, private val repository: PrireRoRepository) : BaseNavView<MeetingNavDoc, NewMeetingNavUi>(ui!!, doc!!, view!!), ParticipantsStore {
    private var backgroundColor = 0
    private var startTime: Long = 0
    private var title: String? = null
    private var location: String? = null
    var duration = 0
    var notes: String? = null
    var searchJob: Job? = null
    private var day = 0
    private var month = 0
    private var year = 0
    private var hasMeetingData = false
    var meetingData: MeetingData? = null
    var lastSearchText: String? = null
    /**
     * Recipients already on the form, in the order added; repositoryIds and buildParams read it
     * and assume it has no null entries.
     */
    var recipients: MutableList<Recipient?>? = ArrayList()
    /** The recipients taken off the form again, in the order they were removed. */
    val removedRecipients: MutableList<Recipient> = ArrayList()

    /**
     * Same as the primary constructor, but it takes the repository from AppComponents.
     */
    constructor(
        ui: NewMeetingNavUi?, doc: MeetingNavDoc?, view: View?,
        recAdapter: ArrayAdapter<Recipient>, adapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
    ) : this(
        ui, doc, view,
        recAdapter, adapter, AppComponents.repository
    )

    /**
     * Loads the theme color so that backgroundColor is set before any call to updateCreateButton
     * passes it to the create button.
     */
    init {
        super.RemoteActionCompatParcelizer()
        loadBackgroundColor()
    }

    fun AudioAttributesImplApi26Parcelizer(): NewMeetingNavUi? {
        return currentFragment()
    }

    /**
     * hasMeetingData must be set first, since updateTargetAudience and updateDurations both branch
     * on it, whether here or later in the coroutine.
     */
    fun loadMeetingData() {
        hasMeetingData = (RatingCompat as MeetingNavDoc).meetingData != null
        if (hasMeetingData) {
            meetingData = (RatingCompat as MeetingNavDoc).meetingData
            title = meetingData?.title
            location = meetingData?.location
            // The stored start time is in seconds and is kept here in milliseconds; buildParams
            // divides by 1000 again, so 3600 becomes 3,600,000 here and is sent back as 3600.
            startTime = (meetingData?.startTime ?: 0L) * 1000
            duration = meetingData?.duration?.value ?: 0
            notes = meetingData?.notes
        }
        // In search-on-demand mode no audience is loaded up front: the suggestions are cleared,
        // and saveParticipants fills them later from search results.
        if ((RatingCompat as MeetingNavDoc).isSearchOnDemand) {
            updateTargetAudience(AppComponents.repository.activeEvent.pid, ArrayList())
        } else {
            AudioAttributesImplApi26Parcelizer()!!.showLoadingParticipantsProgressBar()
            val eventId = AppComponents.repository.activeEvent.pid
            val ui = navFragment
            if (ui != null) {
                val scope = (ui as LifecycleOwner).lifecycleScope
                if (scope != null) {
                    // The target audience is the screen's data source; a failed load leaves the list empty.
                    scope.launch {
                        // catch reports a loader error and ends the flow, so lastOrNull yields the
                        // last list emitted before the error, or null, which becomes an empty
                        // list. The coroutine runs in the fragment's lifecycleScope.
                        updateTargetAudience(eventId, navDoc?.sourceLoader?.load<List<Map<String, Any?>>>()?.catch { e -> Logger.report(e) }?.lastOrNull() ?: emptyList())
                    }
                }
            }
        }
        // Runs right after the audience load starts, without waiting for the coroutine to finish.
        updateDurations()
    }

    private fun addParticipantsFrom(data: MeetingData?) {
        for (participant in data!!.participants) {
            addRecipient(toRecipient(participant))
        }
    }

    /**
     * Existing participants are added before the suggestions are filled, so fillRecipients leaves
     * them out through repositoryIds.
     */
    fun updateTargetAudience(activePersonId: String?, targetAudiencePersonalData: List<Map<String, Any?>>) {
        if (hasMeetingData) {
            addParticipantsFrom(meetingData)
        }
        fillRecipients(activePersonId, targetAudiencePersonalData)
        AudioAttributesImplApi26Parcelizer()!!.hideLoadingParticipantsProgressBar()
    }

    /**
     * Clears the suggestions and refills them from the given person maps.
     */
    private fun fillRecipients(
        activePersonId: String?, personMapDataList: List<Map<String, Any?>>,
    ) {
        recipientAdapter.clear()
        for (personMapData in personMapDataList) {
            val recipient = toRecipient(personMapData)
            // Skips the active person as well as anyone already added. saveParticipants below only
            // skips people already added.
            if (activePersonId != recipient.id && !repositoryIds.contains(recipient.id)) {
                recipientAdapter.add(recipient)
            }
        }
    }

    /**
     * Each element of the duration data source is cast to a string-keyed map and wrapped together
     * with the document's mustache templates.
     */
    private fun updateDurations() {
        val adapterData = (RatingCompat as MeetingNavDoc).durationsList
        val dataList = adapterData!!.dataSource!!.source
        if (dataList is List<*>) {
            val items: MutableList<NewMeetingNavUi.DurationItem> = ArrayList(dataList.size)
            for (item in dataList) {
                items.add(NewMeetingNavUi.DurationItem(item as Map<String, Any>, adapterData.mustacheTemplates))
            }
            // addAll appends to whatever the adapter already holds. The duration text is shown
            // only after this step, since durationTitle reads the titles from the adapter.
            durationsAdapter.addAll(items)
            if (hasMeetingData) {
                AudioAttributesImplApi26Parcelizer()!!.showDurationText(durationTitle(duration))
            }
        }
    }

    /**
     * Returns the title of the first adapter item whose "duration" value, truncated to an Int,
     * equals duration, so 30.0 and 30.9 both match 30. Returns an empty string when the adapter is
     * empty, when no value matches, or when the matched item has no title.
     */
    private fun durationTitle(duration: Int): String? {
        var durationTitle = ""
        val count = durationsAdapter.count
        if (count > 0) {
            for (idx in 0 until count) {
                val item = durationsAdapter.getItem(idx)
                val durationItem = item as NewMeetingNavUi.DurationItem?
                val valueObj = durationItem!!.values["duration"]

                val value = CouchTyper.toFloat(valueObj)
                if (value != null && value.toInt() == duration) {
                    val titleObj = durationItem.values["title"]
                    durationTitle = titleObj?.toString() ?: ""
                    break
                }
            }
        }
        return durationTitle
    }

    /**
     * Ignores the active person and anyone already on the form. Otherwise it adds a row view and a
     * list entry, drops the person from the suggestions and re-checks the create button. remove
     * relies on Recipient equality to find the suggestion.
     */
    fun addRecipient(recipient: Recipient) {
        if (recipient.id != repository.activeEvent.pid) {
            if (!repositoryIds.contains(recipient.id)) {
                AudioAttributesImplApi26Parcelizer()!!.addRecipientRowView(recipient)
                recipients!!.add(recipient)
                recipientAdapter.remove(recipient)
                updateCreateButton()
            }
        }
    }

    override fun RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer()
        loadBackgroundColor()
    }

    /**
     * Reads the navigation bar background color from the theme's eventslist_nav settings and lets
     * colorOrDefault fall back to a fixed color.
     */
    private fun loadBackgroundColor() {
        val navSettingsJson = ThemeHelper.instanceSync.theme.getNav("eventslist_nav")
        val colorSetting = navSettingsJson?.path("navigation_bar")?.path("background_color")?.asText()
        backgroundColor = ThemeHelper.instanceSync.colorOrDefault(colorSetting, Color.parseColor("#FFFB4F15"))
    }

    override fun read() {
        super.read()
    }

    /**
     * Handles search results. It refills the suggestions, skipping only people already on the
     * form, notifies the adapter and opens the drop-down.
     */
    override fun saveParticipants(searchTerm: String?, personMapDataList: List<Map<String, Any?>>) {
        recipientAdapter.clear()
        for (personMapData in personMapDataList) {
            val recipient = toRecipient(personMapData)
            if (!repositoryIds.contains(recipient.id)) {
                recipientAdapter.add(recipient)
            }
        }
        recipientAdapter.notifyDataSetChanged()
        AudioAttributesImplApi26Parcelizer()!!.showDropDown()
        this.lastSearchText = searchTerm
    }

    /**
     * Rebuilt from recipients on every read, so each check in fillRecipients and saveParticipants
     * walks the whole list.
     */
    private val repositoryIds: Set<String?>
        private get() {
            val recipientIds: MutableSet<String?> = HashSet()
            for (recipient in recipients!!) {
                recipientIds.add(recipient!!.id)
            }
            return recipientIds
        }

    fun openDurationDialog() {
        AudioAttributesImplApi26Parcelizer()!!.showDurationDialog(durationsAdapter)
    }

    fun openDatePicker() {
        AudioAttributesImplApi26Parcelizer()!!.showDatePickerDialog()
    }

    /**
     * Keeps the picked date for onTimeSelected and opens the time picker preset to the hour and
     * minute of now.
     */
    fun openTimePicker(now: DateTime, year: Int, month: Int, day: Int) {
        this.day = day
        this.month = month
        this.year = year
        val hour = now.hourOfDay
        val minute = now.minuteOfHour
        AudioAttributesImplApi26Parcelizer()!!.showTimePickerDialog(hour, minute, false)
    }

    /**
     * Combines the stored date with the chosen time in Joda's default time zone; startTime is in
     * milliseconds.
     */
    fun onTimeSelected(hour: Int, minute: Int) {
        val selectedDate = DateTime(year, month, day, hour, minute)
        startTime = selectedDate.millis
        AudioAttributesImplApi26Parcelizer()!!.showDateAndTime(startTime)
        updateCreateButton()
    }

    fun onTitleChanged(s: String?) {
        title = s
        updateCreateButton()
    }

    fun onLocationChanged(s: String?) {
        location = s
        updateCreateButton()
    }

    /**
     * The button is enabled only when title and location are non-empty, at least one recipient is
     * present, and startTime and duration are nonzero. A start time of exactly zero counts as
     * unset.
     */
    fun updateCreateButton() {
        if (hasTitle() && !recipients.isNullOrEmpty() && hasLocation() && startTime != 0L && duration != 0) {
            AudioAttributesImplApi26Parcelizer()!!.enableCreateMeetingButton(backgroundColor)
        } else {
            AudioAttributesImplApi26Parcelizer()!!.disableCreateMeetingButton()
        }
    }

    private fun hasTitle(): Boolean {
        return title != null && title!!.length > 0
    }

    private fun hasLocation(): Boolean {
        return location != null && location!!.length > 0
    }

    /**
     * Without a network connection it only shows a dialog. Otherwise the create button is swapped
     * for a progress bar before the script runs.
     */
    fun createMeeting() {
        if (!ConnectivityChangedReceiver.isNetworkConnected()) {
            AudioAttributesImplApi26Parcelizer()!!.showNoInternetConnectionDialog()
            return
        }
        AudioAttributesImplApi26Parcelizer()!!.hideCreateButton()
        AudioAttributesImplApi26Parcelizer()!!.showCreateProgressBar()
        val createButton = (RatingCompat as MeetingNavDoc).actions.actionButton
        val buttonScriptInfo = createButton
        buttonScriptInfo.params = buildParams()
        // Only the error path is handled here: it restores the create button and logs the message.
        AppComponents.appScriptsExecutor!!.executeAppScript(buttonScriptInfo) { e: Throwable ->
            onCreateError(e.message)
        }
    }

    /**
     * Reverses the two steps that createMeeting took before running the script.
     */
    fun onCreateError(errorMessage: String?) {
        AudioAttributesImplApi26Parcelizer()!!.hideCreateProgressBar()
        AudioAttributesImplApi26Parcelizer()!!.showCreateButton()
        Logger.error(errorMessage)
    }

    /**
     * A null title, location or notes is sent as an empty string. participants is the list of
     * recipient ids in the order they were added.
     */
    fun buildParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["title"] = title ?: ""
        val participantIds: MutableList<String?> = ArrayList()
        for (recipient in recipients!!) {
            participantIds.add(recipient!!.id)
        }
        params["participants"] = participantIds
        params["location"] = location ?: ""
        // Converts milliseconds back to seconds and drops any remainder.
        params["start_ts"] = startTime / 1000
        params["duration"] = duration
        params["notes"] = notes ?: ""
        return params
    }

    @Deprecated("")
    override fun `MediaBrowserCompat$CustomActionResultReceiver`(): CoreFragment {
        return super.`MediaBrowserCompat$CustomActionResultReceiver`()
    }

    override fun `MediaBrowserCompat$MediaItem`(): BaseNavView.IconCompatParcelizer? {
        return null
    }

    /**
     * For an existing meeting it fills the fields and offers delete instead of create. For a new
     * one it shows a disabled create button until updateCreateButton enables it.
     */
    fun showMeetingDetails() {
        if (hasMeetingData) {
            AudioAttributesImplApi26Parcelizer()!!.showTitleText(title)
            AudioAttributesImplApi26Parcelizer()!!.showLocationText(location)
            AudioAttributesImplApi26Parcelizer()!!.showDateAndTime(startTime)
            AudioAttributesImplApi26Parcelizer()!!.showNotesText(notes)
            AudioAttributesImplApi26Parcelizer()!!.hideCreateButton()
            AudioAttributesImplApi26Parcelizer()!!.showDeleteButton()
        } else {
            AudioAttributesImplApi26Parcelizer()!!.hideDeleteButton()
            AudioAttributesImplApi26Parcelizer()!!.disableCreateMeetingButton()
            AudioAttributesImplApi26Parcelizer()!!.showCreateButton()
        }
    }

    companion object {
        /**
         * Builds a Recipient from a person map. The names come from fname and lname at the top
         * level, or else from a nested doc map, and are joined with one space. With neither
         * present the name is empty, and without an id key the id is empty.
         */
        private fun toRecipient(personMapData: Map<String, Any?>): Recipient {
            val recipientId = if (personMapData.containsKey("id")) personMapData["id"].toString() else ""
            var firstLastName = ""
            if (personMapData.containsKey("fname")) {
                val firstName = personMapData["fname"].toString()
                val lastName = personMapData["lname"].toString()
                firstLastName = "$firstName $lastName"
            } else if (personMapData.containsKey("doc")) {
                val documentFields = personMapData["doc"] as HashMap<String, Any?>
                val firstName = documentFields["fname"].toString()
                val lastName = documentFields["lname"].toString()
                firstLastName = "$firstName $lastName"
            }
            return Recipient(recipientId, firstLastName)
        }
    }
}
