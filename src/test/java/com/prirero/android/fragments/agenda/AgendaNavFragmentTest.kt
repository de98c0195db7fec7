package com.prirero.android.fragments.agenda

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgendaNavFragmentTest {

    private fun openAgenda(days: List<Map<String, Any>> = listOf(mapOf("date" to 10, "day_of_week" to "Mon"), mapOf("date" to 11, "day_of_week" to "Tue"))) {
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "agenda_nav", "_id" to "agenda", "title" to "agenda.title",
            "calendar_ds" to mapOf("type" to "enum", "params" to mapOf("days" to days)),
            "ds" to mapOf("type" to "js", "js_path" to "agenda/sessions"))))
    }

    /** An app script opens the agenda: its day picker shows the days of the calendar data source. */
    @Test
    fun openedAgendaShowsItsDays() {
        AppStart.launchPastLock()
        openAgenda()
        assertTrue(AppStart.texts().containsAll(listOf("agenda.title", "10", "Mon", "11", "Tue")))
    }

    /** A filter category without options gets no row; an option of another one is chosen and applied to the agenda. */
    @Test
    fun filtersBesideACategoryWithoutOptionsAreChosenAndApplied() {
        val activity = AppStart.launchPastLock()
        openAgenda()
        val categories = ObjectMapperFactory.getMapper().convertValue(listOf(
            mapOf("label" to "Track", "field" to "track", "options" to listOf(mapOf("label" to "Keynotes", "value" to "keynote"))),
            mapOf("label" to "Room", "field" to "room")), object : TypeReference<ArrayList<FilterCategory>>() {})
        // What the agenda's filter menu item hands the filter screen.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.to_fragment_agenda_filter,
            bundleOf(AgendaFiltersFragment.FILTERS_CATEGORY_ARG to categories, AgendaFiltersFragment.FILTERS_LIST_ID_ARG to "agenda"))
        AppStart.idle()
        AppStart.tap("Keynotes")
        AppStart.tap("agenda_filters_apply")
        assertTrue(AppStart.texts().toString(), "1 filter" in AppStart.texts())
    }

    /** A day paged to past a disabled one is the day shown when the agenda comes back from its filters. */
    @Test
    fun aDayPagedToPastADisabledDayIsShownOnReturn() {
        val activity = AppStart.launchPastLock()
        openAgenda(listOf(mapOf("date" to 10), mapOf("date" to 11, "enabled" to false), mapOf("date" to 12)))
        (AppStart.byId("sessions_pager") as ViewPager).currentItem = 1
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.to_fragment_agenda_filter,
            bundleOf(AgendaFiltersFragment.FILTERS_CATEGORY_ARG to arrayListOf<FilterCategory>(), AgendaFiltersFragment.FILTERS_LIST_ID_ARG to "agenda"))
        AppStart.idle()
        AppStart.tap("agenda_filters_apply")
        assertEquals(1, (AppStart.byId("sessions_pager") as ViewPager).currentItem)
    }
}
