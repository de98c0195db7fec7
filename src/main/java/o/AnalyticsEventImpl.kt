package o

/** The analytics event sent when the open-source licences dialog starts and stops. */
class AnalyticsEventImpl : AnalyticsEvent("foss_evt")
