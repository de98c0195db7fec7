/*
 * Pairs an event-list action type with an optional argument. Equality compares type by reference
 * and arg with equals, and hashCode combines the same two, with a null arg contributing 0.
 */
package o

import com.prirero.android.eventlist.data.EventListActionType

class EventListAction(
    val type: EventListActionType,
    val arg: Any?
) {

    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is EventListAction -> false
            type !== other.type -> false
            arg != other.arg -> false
            else -> true
        }

    override fun hashCode() =
        type.hashCode() * 31 + (arg?.hashCode() ?: 0)

    override fun toString() =
        "EventListAction(type=$type, arg=$arg)"
}
