/*
 * Turns notification records fetched through an app script into JobScheduler jobs that fire at
 * each record's timestamp. loadNotifications runs the script in the shared coroutine scope and
 * keeps only records whose delivery_mode is "schedule". It caps that list on one manufacturer's
 * devices, cancels every existing job and passes the rest to schedule. schedule unwraps records
 * that nest local notifications under a key, and scheduleNotification drops records without a
 * future timestamp, adds the active event's eid and pid, renders title and message as templates,
 * and hands them to setUpAlarm. Job ids come from a counter shared by every call on the instance.
 */
package o

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

@Suppress("LongMethod")
class NotificationScheduler private constructor(
    private val repository: PrireRoRepository,
    private val scope: CoroutineScope,
    val appScriptsExecutor: AppScriptsExecutor
) {

    /**
     * The public no-argument constructor takes its dependencies from AppComponents, so every
     * instance built this way shares the same repository, scope and executor.
     */
    constructor() : this(
        AppComponents.repository,
        AppComponents.scope,
        AppComponents.appScriptsExecutor
    )

    companion object {
        // The lazy delegate builds one shared scheduler on first access to its value; lazyInstance
        // returns the delegate itself so callers can defer construction.
        @Suppress("ObjectPropertyName")
        private val instanceLazy = lazy { NotificationScheduler() }

        fun lazyInstance(): Lazy<NotificationScheduler> = instanceLazy

        fun instance(): NotificationScheduler = instanceLazy.value

        // cancelAll removes every job this app has registered with JobScheduler, not only
        // notification jobs; loadNotifications calls it right before rescheduling.
        fun cancelAllJobs(context: Context) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancelAll()
        }

        fun log(message: String) {
            Logger.warn(message)
        }
    }

    // Id of the next scheduled job, incremented for every notification job
    private var nextJobId: Int = 1

    val notificationHelper = NotificationHelper.Holder.getInstance()

    /**
     * Loads the notifications via AppScript, cancels all scheduled jobs and reschedules the notifications
     * with the "schedule" delivery mode.
     */
    fun loadNotifications() {
        // Nothing is fetched without an active event; scheduleNotification checks the repository
        // again for each record.
        if (repository.activeEventOrNull != null) {
            scope.launch {
                val scriptInfo = AppScriptInfo(
                    "notifications/get-all-notifications",
                    mapOf("includeFutureNotifications" to true)
                )

                // Only the first emission of the flow is used; if the flow completes without
                // emitting, firstOrNull yields null and the existing jobs stay scheduled.
                val notifications = appScriptsExecutor
                    .executeAppScriptFlow<List<Map<String, Any>>>(scriptInfo)
                    .firstOrNull()

                if (notifications != null) {
                    // Retrieve only the "schedule" delivery mode
                    val scheduledNotifications = notifications.filter { notification ->
                        notification["delivery_mode"] == "schedule"
                    }

                    // Don't schedule more than 400 notifications on Samsung devices
                    val maxNotifications = 400
                    // Example: with 450 scheduled records on a matching device, the first 400 in
                    // returned order are kept; other devices keep all 450.
                    val actualNotificationSchedules =
                        if ("samsung".equals(Build.MANUFACTURER, ignoreCase = true) &&
                            scheduledNotifications.size > maxNotifications
                        ) {
                            scheduledNotifications.subList(0, maxNotifications)
                        } else {
                            scheduledNotifications
                        }

                    // Cancelling before scheduling makes a reload replace the previous set of jobs
                    // instead of adding to it.
                    cancelAllJobs(App.get())
                    schedule(App.get(), actualNotificationSchedules)
                }
            }
        }
    }

    fun schedule(context: Context, rawNotifications: List<Map<String, Any>>) {
        rawNotifications.forEach { notification ->
            if (notification.containsKey(PrireRoApi.FpType.LocalNotification.key)) {
                val localNotifyParam = notification[PrireRoApi.FpType.LocalNotification.key]
                // The nested value may be a list of maps or a single map; a single map is wrapped
                // so both shapes go through the same loop. The casts are unchecked, so element
                // types are not verified here.
                val localNotifications: List<MutableMap<String, Any>> = when (localNotifyParam) {
                    null -> emptyList()
                    is List<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        localNotifyParam as List<MutableMap<String, Any>>
                    }
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        listOf(localNotifyParam as MutableMap<String, Any>)
                    }
                }

                localNotifications.forEach { localNotification ->
                    scheduleNotification(context, localNotification)
                }
            } else {
                // Records without the nested key are scheduled directly; toMutableMap makes a
                // copy, so the caller's map is not modified by the keys added later.
                scheduleNotification(context, notification.toMutableMap())
            }
        }
    }

    @Suppress("NestedBlockDepth")
    private fun scheduleNotification(context: Context, notification: MutableMap<String, Any>) {
        val now = System.currentTimeMillis()

        val timestamp = CouchTyper.toLong(notification["timestamp"])
        if (timestamp == null) {
            log("Unable to schedule notifications with no notify_date")
            return
        }

        // The timestamp is read as seconds since the epoch, so 1,700,000,000 becomes
        // 1,700,000,000,000 ms.
        val timestampTime = TimeUnit.SECONDS.toMillis(timestamp.toInt().toLong())
        // A timestamp equal to now is still scheduled, with a delay of zero.
        if (now > timestampTime) {
            log("Notification expired or no information available, skipping ... ")
            return
        }

        // Without an active event the record is dropped without a log message.
        if (AppComponents.repository.hasActiveEvent) {
            val activeEvent = AppComponents.repository.activeEvent
            // Missing ids are stored as empty strings because the map holds only non-null values.
            notification["eid"] = activeEvent.eid ?: ""
            notification["pid"] = activeEvent.pid ?: ""

            val params = RenderValues()

            if (notification["title"] != null) {
                val title: String = notification["title"] as String
                val renderedTitle = TemplateRenderer.render(title, params)

                notification["title"] = renderedTitle
            }

            // The first non-null of subtitle, body and text is rendered and always written back
            // under subtitle, so a record with only a body ends up with both keys.
            val notificationMessage = notification["subtitle"] ?: notification["body"] ?: notification["text"]

            if (notificationMessage != null) {
                val message: String = notificationMessage as String
                val renderedMessage = TemplateRenderer.render(message, params)
                notification["subtitle"] = renderedMessage
            }

            val desc = NotificationParams(notification.toMap())

            // Example: a timestamp 90 s ahead gives a delay of 90000 ms.
            setUpAlarm(context, delay = timestampTime - now, notificationDesc = desc)
        }
    }

    @Suppress("MagicNumber")
    private fun setUpAlarm(context: Context, delay: Long, notificationDesc: NotificationParams) {
        val componentName = ComponentName(context, PrireRoJobService::class.java)
        // Post-increment means the first job gets id 1 and the counter moves to 2; cancelAllJobs
        // does not reset it, so ids keep growing for the life of the instance.
        val builder = JobInfo.Builder(nextJobId++, componentName)

        val persistableBundle = PersistableBundle()
        persistableBundle.putString("status", notificationDesc.status)
        persistableBundle.putString("eid", notificationDesc.eid)
        persistableBundle.putString("pid", notificationDesc.pid)
        persistableBundle.putString("title", notificationDesc.title)
        persistableBundle.putString("subtitle", notificationDesc.body)
        persistableBundle.putInt("sound", 1)
        persistableBundle.putInt("vibrate", 1)
        persistableBundle.putInt("status", 1)
        persistableBundle.putInt("led", 1)
        persistableBundle.putStringArray("urls", notificationDesc.urls)
        if (notificationDesc.timestamp != null) {
            persistableBundle.putInt("timestamp", notificationDesc.timestamp.toInt())
        }

        // JOB_KIND tells PrireRoJobService which kind of work the bundle carries.
        persistableBundle.putInt("JOB_KIND", JobKindType.NOTIFICATION.value)

        // The job may run up to one minute after the scheduled time
        val jobExtras = builder.setExtras(persistableBundle)
            .setMinimumLatency(delay)
            .setOverrideDeadline(delay + 60000L)

        // With a delay of 90000 ms the job may start between 90000 and 150000 ms from now;
        // scheduling with an id already in use replaces that job.
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.schedule(jobExtras.build())
    }
}
