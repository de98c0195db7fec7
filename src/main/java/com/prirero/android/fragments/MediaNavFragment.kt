package com.prirero.android.fragments

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MediaNavDoc
import o.`MediaBrowserCompat$CustomActionResultReceiver`
import o.hashSeed
import o.nextLongValue
import o.AppComponents

class MediaNavFragment : NavFrg<MediaNavDoc>(R.layout.fragment_media_nav) {
    private var _binding: FragmentMediaNavBinding? = null
    private val binding get() = _binding!!

    private val mediaUrl: String
        get() {
            val url = navDoc.mediaUrl
            if (url == null || !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("content://")
                && !url.startsWith("file://")
                && !url.startsWith("asset://")
            ) {
                // A short "<first>/<second>" reference is resolved against the active event's node
                return url?.split("/")
                    ?.filter { it.isNotEmpty() }
                    ?.let {
                        if (it.size != 2) {
                            ""
                        } else {
                            val app = it[0]
                            val slug = it[1]
                            val activeEvent = AppComponents.repository.activeEvent
                            val nodeUrl = activeEvent.nodeUrl
                            val eventId = activeEvent.eid
                            try {
                                (nextLongValue.write(
                                    32 - View.getDefaultSize(0, 0),
                                    KeyEvent.getMaxKeyCode() shr 16,
                                    KeyEvent.keyCodeFromString("").toChar()
                                ) as Class<*>).getMethod(
                                    "IconCompatParcelizer",
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java
                                ).invoke(null, nodeUrl, eventId, app, slug) as String
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    } ?: ""

            } else {
                return url
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponents.activityFilter.IconCompatParcelizer(PictureInPictureActivities.values())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentMediaNavBinding.bind(view)
        setupViews()
    }

    private fun setupViews() = with(binding) {
        themeViews()

        playerView.write?.visibility = View.GONE
        with(iconPlay) {
            isVisible = !navDoc.isAutoPlay
        }
        iconPlay.setOnClickListener {
            startPlayer()
        }

        mediaTitle.text = navDoc.mediaTitle
    }

    private fun themeViews() {
        with(binding) {
            val themeDirectives = navThemeDirectives
            Themer.RemoteActionCompatParcelizer("view", view, themeDirectives, ContrastModeColor.Primary)
            Themer.IconCompatParcelizer("title", mediaTitle, themeDirectives, ContrastModeColor.Primary)
        }
    }

    override fun onResume() {
        super.onResume()
        if (navDoc.isAutoPlay) {
            startPlayer()
        } else {
            `MediaBrowserCompat$CustomActionResultReceiver`
                .read(this@MediaNavFragment).let { player ->
                    if (!player.RemoteActionCompatParcelizer(Uri.parse(mediaUrl))) {
                        player.write = null
                        player.RemoteActionCompatParcelizer()
                    }
                }
        }
    }

    fun startPlayer() {
        `MediaBrowserCompat$CustomActionResultReceiver`
            .read(this@MediaNavFragment).let { player ->
                player.RemoteActionCompatParcelizer.add(playerListener)
                player.RemoteActionCompatParcelizer(mediaUrl)
                binding.playerView.setController(player)
            }
    }

    override fun onStop() {
        super.onStop()
        if (activity?.isChangingConfigurations == false) {
            `MediaBrowserCompat$CustomActionResultReceiver`
                .read(this@MediaNavFragment).let { player ->
                    player.write = null
                    player.RemoteActionCompatParcelizer()
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        `MediaBrowserCompat$CustomActionResultReceiver`
            .read(this@MediaNavFragment).let { player ->
                player.RemoteActionCompatParcelizer.remove(playerListener)
                binding.playerView.setController(null)
            }
        _binding = null
    }

    override fun onReloadTriggered() {}

    private val playerListener = object : hashSeed {
        override fun onRenderedFirstFrame() {
            with(binding) {
                loadingProgressBar.isVisible = false
                iconPlay.isVisible = false
            }
        }

        override fun onMutedStateChanged(muted: Boolean) {}

        override fun onMetaData(metaData: Map<*, *>) {}

        override fun onLoadingChanged(isLoading: Boolean) {
            with(binding) {
                if (isLoading) {
                    loadingProgressBar.isVisible = true
                } else {
                    loadingProgressBar.isVisible = false
                }
            }
        }

        override fun sendStatistics(
            event: String?, id: String?, name: String?,
            topic: String?, metaSource: String?, userTime: Int,
            canDisplay: Int, value: Long, extra: String?
        ) {
        }
    }
}
