package com.prirero.android.fragments.agenda;

import com.prirero.android.models.navdoc.AgendaNavDoc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What an agenda day page asks of the screen that holds it: the query, its narrowing and its days. */
public interface AgendaProvider {

    AgendaNavDoc getAgendaNavDoc();

    /** The pagination info of the calendar day at position, sent with the day's first page. */
    Map<String, Object> getFirstPage(int position);

    /** The selected filter options, one {field, value} map per category; null when none. */
    List<Map<String, Object>> getFilters();

    String getSearchText();

    /** When filters or the search last changed; a page loaded before it queries again. */
    long getLastNarrowingTimestamp();

    int getNumberOfDays();

    ArrayList<Integer> getCalendarIndices();

    AgendaNavDoc.EmptyStateData getEmptyStateData();
}
