package o

/** A search started on a list screen, sent to the analytics trackers as "search". */
class SearchEvent : AnalyticsEvent("search")
