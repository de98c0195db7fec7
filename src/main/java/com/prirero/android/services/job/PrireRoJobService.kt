/*
 * Handles a scheduled job whose kind comes from the JOB_KIND extra, and only the notification kind
 * does any work. For that kind it reads NotificationParams from the job. It then either posts the
 * tracking urls, or builds a notification through NotificationHelper with optional sound,
 * vibration and lights and shows it. All of this runs inside onStartJob, so the job never leaves
 * work pending.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import o.AppInitializer
import o.FeatureFlags
import o.Logger
import o.UrlTracker
import o.NotificationParams

class PrireRoJobService : JobService() {

    init {
        // Runs at construction, before the system can call onStartJob, so the shared app
        // components are set up before the job uses them.
        AppInitializer.instance.ensureInitialized()
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        // Returning false asks the system not to reschedule a job that is stopped early.
        return false
    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        if (jobParameters == null) {
            throw RuntimeException("JobParameters are NULL!")
        }

        // Every kind other than NOTIFICATION falls to the else branch and ends the job with no
        // action.
        val jobKind = JobKindType.fromValue(jobParameters.extras.getInt("JOB_KIND"))
        when (jobKind) {
            JobKindType.NOTIFICATION -> {
                Logger.log("Notification job started")

                val notificationParams = NotificationParams(jobParameters)
                val status = notificationParams.status
                // A missing or cancelled status means the params are not usable
                val isValid = status != null && !status.equals("cancelled", true)
                if (isValid) {
                    val urls = notificationParams.urls?.asList()

                    // When alert is null but url tracking is off, a notification is still built
                    // from the title and body.
                    val notification: Notification? =
                        if (notificationParams.alert == null && FeatureFlags.isUrlTrackingEnabled()) {
                            // Nothing to display: only post the notification urls
                            UrlTracker.post(urls)
                            null
                        } else {
                            val info = TargetEventInfo(notificationParams.eid, notificationParams.pid)

                            val title = notificationParams.title
                            val body = notificationParams.body

                            // Urls, event id and person id travel together in the extras only when
                            // urls exist; otherwise the notification gets no extras.
                            val extras: Bundle? = if (urls == null) null else {
                                Bundle().apply {
                                    putStringArrayList("notification_urls", ArrayList(urls))
                                    putString("event_id", info.eventId)
                                    putString("person_id", info.personId)
                                }
                            }

                            val builder = NotificationHelper.buildNotification(NotificationHelper.Priority.DEFAULT, title, body, extras)
                            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                            // Only whether sound, vibrate and led are present matters; their
                            // values are never read.
                            if (notificationParams.sound != null) {
                                builder.setSound(sound)
                            }

                            if (notificationParams.vibrate != null) {
                                // The pattern alternates wait and vibrate times in milliseconds,
                                // starting with a 200 ms wait.
                                val vib = longArrayOf(200, 200, 200, 200)
                                builder.setVibrate(vib)
                            }

                            if (notificationParams.led != null) {
                                // White light, on for 200 ms then off for 200 ms.
                                builder.setLights(Color.parseColor("#FFFFFF"), 200, 200)
                            }

                            builder.build()
                        }

                    NotificationHelper.showNotification(null, notification)
                } else {
                    Logger.error("Notification params are not valid!")
                }
            }

            else -> Unit
        }

        return false // Answers the question: Has any more work to do?
    }
}
