package o

import androidx.room.RoomSQLiteQuery

/** The invited events (isInvitation = 1), re-run by its flow on each change of the events table. */
class InvitationEventsLiveQuery(dao: PrireRoDao, statement: RoomSQLiteQuery) : AllEventsLiveQuery(dao, statement)
