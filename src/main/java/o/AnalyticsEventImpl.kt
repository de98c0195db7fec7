package o

/** The analytics event sent when the open-source licences dialog starts and stops. */
class AnalyticsEventImpl : _startNumberLeadingZero("foss_evt")
