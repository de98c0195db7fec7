package o

/** The agenda's list events are built on one base, [AgendaAnalyticsEvent]. */
typealias TypedListToken = AgendaAnalyticsEvent
