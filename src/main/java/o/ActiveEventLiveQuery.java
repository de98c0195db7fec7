package o;

import androidx.room.RoomSQLiteQuery;

import com.prirero.android.domain.data.model.PrireRoEvent;

import java.util.List;
import java.util.concurrent.Callable;

/** The active event for a LiveData that re-runs it on each change of the events table; null when none. */
final class ActiveEventLiveQuery implements Callable<PrireRoEvent> {
    private final AllEventsLiveQuery rows;

    ActiveEventLiveQuery(PrireRoDao dao, RoomSQLiteQuery statement) {
        rows = new AllEventsLiveQuery(dao, statement);
    }

    @Override
    public PrireRoEvent call() {
        List<PrireRoEvent> events = rows.call();
        return events.isEmpty() ? null : events.get(0);
    }
}
