package com.prirero.android.di

import androidx.lifecycle.DefaultLifecycleObserver

import androidx.lifecycle.LifecycleOwner

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.utils.RenderValues
import o.NotificationScheduler
import o.EventLoadedObserver
import o.SyncManager
import o.AnalyticsDispatcher
import o.UsageEvent
import o.TimedEvent
import o.ElapsedTimeTracker
import o.AppLockState
import o.PrireRoRepository
import o.WebSocketManager
import o.ConnectivityChangedReceiver
import o.PushTokenRegistrar
import com.prirero.android.video.VideoPlayerRepository
import o.AppComponents
import o.App

/**
 * Receives the app's foreground and background callbacks; the one-line overrides are left empty on
 * purpose.
 */
class ComponentManager private constructor(
    private val appScriptsExecutor: AppScriptsExecutor,
    private val repository: PrireRoRepository,
    private val syncManager: SyncManager,
    private val webSocketManager: WebSocketManager
) : DefaultLifecycleObserver {

    constructor() : this(
        AppComponents.appScriptsExecutor,
        AppComponents.repository,
        AppComponents.syncManager,
        AppComponents.webSocketManager
    )

    private val connectedObserver: Observer<Boolean> =
        EventLoadedObserver(this)

    /**
     * On a RemoteActionCompatParcelizer callback, sets the web socket's write flag, resets the
     * socket, and keeps the flag only if read is non-null. The IP address is stored under
     * "ip_address".
     */
    private val networkReceiver =
        ConnectivityChangedReceiver(object : ConnectivityChangedReceiver.Listener() {
            override fun onConnected() {
                webSocketManager.reconnecting = true
                webSocketManager.connect(null)
                if (webSocketManager.webSocket == null) {
                    webSocketManager.reconnecting = false
                }
            }

            override fun onNetworkChanged(ipAddress: String) {
                RenderValues.putGlobal("ip_address", ipAddress)
            }

            override fun onDisconnected() {
            }

            override fun onDone() {
            }
        })

    override fun onCreate(owner: LifecycleOwner) {
    }

    // App came to foreground
    override fun onStart(owner: LifecycleOwner) {
        // Registered here and unregistered on background. Android throws when unregistering a
        // receiver that was never registered, so the two calls must stay paired.
        App.get().registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        checkAppLock()

        (repository.loading as LiveData<Boolean>)
            .observeForever(connectedObserver)

        PushTokenRegistrar.checkActiveEvent()

        // Same reset as the network callback: write is set before it, so the new socket's open
        // sees it, and kept only when read is non-null.
        webSocketManager.reconnecting = true
        webSocketManager.connect(null)
        if (webSocketManager.webSocket == null) {
            webSocketManager.reconnecting = false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        NotificationScheduler.lazyInstance().value.loadNotifications()
    }

    override fun onPause(owner: LifecycleOwner) {
        NotificationScheduler.lazyInstance().value.loadNotifications()
    }

    // App went to background
    override fun onStop(owner: LifecycleOwner) {
        App.get().unregisterReceiver(networkReceiver)

        (repository.loading as LiveData<Boolean>)
            .removeObserver(connectedObserver)

        // A null here means setup(context) was not run first, and the whole background step is
        // aborted.
        val count = VideoPlayerRepository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        count.playerCacheManager.pause()
        syncManager.stopSync()
        val appLock = AppLockState.holder.get()
        // "appLockTime" goes to ElapsedTimeTracker.start and the flag is cleared before checkAppLock runs
        // again, so the lock check is made again at the moment of going to background.
        ElapsedTimeTracker.start("appLockTime")
        appLock.returningFromOwnScreen = false
        checkAppLock()

        val part = AnalyticsDispatcher.getInstance()
        part.events.clear()
        part.pendingEvent = null

        // The web socket gets this reason string before the hide app scripts run.
        webSocketManager.disconnect("going in background!")
        appScriptsExecutor.executeOnHideAppScripts()

        AnalyticsDispatcher.getInstance().flushListeners()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    // Checks whether the app should be locked and stores the lock time if so
    private fun checkAppLock() {
        // With no repository.activeEventOrNull, no lock time is ever stored.
        if (repository.activeEventOrNull != null) {
            val part = AnalyticsDispatcher.getInstance()
            val now: TimedEvent = UsageEvent()
            // Stores now only when AudioAttributesCompatParcelizer(now) holds and write() is
            // false.
            if (AnalyticsDispatcher.isValid(now) && !AnalyticsDispatcher.isDoNotTrack()) {
                part.onEvent(now)
            }
        }
    }

    companion object {
        @JvmStatic
        fun write(manager: ComponentManager) {
            manager.appScriptsExecutor.executeOnShowAppScripts()
        }
    }

}
