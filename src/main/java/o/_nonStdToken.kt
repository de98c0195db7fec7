/*
 * Declares an empty AnalyticsEvent subtype with a protected constructor.
 */
package o

class _nonStdToken protected constructor() : AnalyticsEvent()
