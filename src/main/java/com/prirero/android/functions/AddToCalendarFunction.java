/*
 * Opens the calendar's new-event screen, pre-filled from the parameters. Text fields default to
 * empty strings and the all-day flag defaults to false. Start and end arrive in seconds and are
 * converted to milliseconds; each falls back to the current time when missing. The intent is
 * started only when an app can handle it, and a usage event is dispatched first. Otherwise a
 * warning is logged and nothing opens.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import o.AnalyticsDispatcher;
import o.Logger;
import o.UsageEvent;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {

    private static final String titleKey = "title";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";
    private static final String descriptionKey = "notes";
    private static final String allDayKey = "is_all_day";
    private static final String locationKey = "location";
    private static final String urlKey = "url";


    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();
        Object title = params.get(titleKey);
        String titleVal = title == null ? "" : title.toString();

        Object notes = params.get(descriptionKey);
        String notesVal = notes == null ? "" : notes.toString();

        Object location = params.get(locationKey);
        String locationVal = location == null ? "" : location.toString();

        // false is the default passed to CouchTyper.toBoolean.
        boolean allDay = CouchTyper.toBoolean(params.get(allDayKey), false);

        Object url = params.get(urlKey);
        String urlVal = url == null ? "" : url.toString();

        Number seconds = CouchTyper.toLong(params.get(startSecondsKey));
        // When CouchTyper.toLong returns null, the start is now. Example: 60 seconds becomes 60000
        // ms.
        long begin = seconds != null ? TimeUnit.SECONDS.toMillis(seconds.longValue()) : DateTime.now().getMillis();

        seconds = CouchTyper.toLong(params.get(endSecondsKey));
        // When both values are missing, the clock is read twice, so end can be a few milliseconds
        // after begin.
        long end = seconds != null ? TimeUnit.SECONDS.toMillis(seconds.longValue()) : DateTime.now().getMillis();

        // The description is the notes and the url separated by a blank line, so with both missing
        // it is just two newlines.
        Intent calendarIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.TITLE, titleVal)
                .putExtra(CalendarContract.Events.DESCRIPTION, notesVal + "\n\n" + urlVal)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, locationVal)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        // resolveActivity returns null when no app handles the intent. Starting the intent in that
        // case would throw ActivityNotFoundException.
        boolean exists = calendarIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null;

        if (exists) {
            UsageEvent event = new UsageEvent();
            AnalyticsDispatcher.getInstance().dispatch(event);
            fragment.startActivityForResult(calendarIntent, 27083);
        } else {
            Logger.warn("Calendar app not found");
        }
    }
}
