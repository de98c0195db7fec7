package o

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource

/**
 * The state behind Crashlytics' deferred analytics: the breadcrumb source and event logger in use
 * (until analytics arrives, a disabled source) and the breadcrumb handlers registered meanwhile,
 * which are handed to the real source once it is set. Guarded by its own monitor.
 */
class DeferredAnalyticsState {
    @JvmField
    var breadcrumbSource: BreadcrumbSource = DisabledBreadcrumbSource()

    @JvmField
    var eventLogger: AnalyticsEventLogger? = null

    @JvmField
    val pendingHandlers: MutableList<BreadcrumbHandler?> = ArrayList()
}
