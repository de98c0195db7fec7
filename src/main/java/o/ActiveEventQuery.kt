package o

import androidx.room.RoomSQLiteQuery

/** The event flagged active (activeEvent = 1), read once. */
class ActiveEventQuery(dao: PrireRoDao, statement: RoomSQLiteQuery) : EventByIdQuery(dao, statement)
