/*
 * Shows a single media item from its nav document and drives a shared player controller through
 * the fragment lifecycle. The media address is used as given when it has a known scheme, or else
 * built from a two-part reference against the active event. Playback starts in onResume when the
 * document asks for auto-play, or when the play icon is tapped. The player that PlayerUtils gives
 * this fragment is released on stop unless the activity is only changing configuration. When the
 * view is destroyed, the listener and controller are detached before the binding is cleared.
 */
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
import o.PlayerUtils
import o.MediaPlayerListener
import o.nextLongValue
import o.AppComponents

class MediaNavFragment : NavFrg<MediaNavDoc>(R.layout.fragment_media_nav) {
    private var _binding: FragmentMediaNavBinding? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val mediaUrl: String
        get() {
            val url = navDoc.mediaUrl
            // Addresses with one of the five schemes below are returned unchanged. A null address,
            // or one with none of them, takes the reference branch, where null yields an empty
            // string.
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
                        // Empty segments are dropped first, so "videos/intro" and "/videos/intro/"
                        // both give app "videos" and slug "intro". Input such as "a/b/c" or a
                        // single segment gives an empty string.
                        if (it.size != 2) {
                            ""
                        } else {
                            val app = it[0]
                            val slug = it[1]
                            val activeEvent = AppComponents.repository.activeEvent
                            val nodeUrl = activeEvent.nodeUrl
                            val eventId = activeEvent.eid
                            // The resolving class is obtained at runtime, and its static
                            // four-string method is called with the node URL, event id, app and
                            // slug; the string it returns is the address.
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
                                // A reflective call wraps whatever the target throws, so the cause
                                // is rethrown when present and the caller sees the underlying
                                // exception.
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

        playerView.castButton?.visibility = View.GONE
        with(iconPlay) {
            // Without auto-play, this icon is the only way to start playback; with auto-play,
            // onResume starts it instead.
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
            Themer.applyBackground("view", view, themeDirectives, ContrastModeColor.Primary)
            Themer.applyTextStyle("title", mediaTitle, themeDirectives, ContrastModeColor.Primary)
        }
    }

    override fun onResume() {
        super.onResume()
        if (navDoc.isAutoPlay) {
            startPlayer()
        } else {
            // A player still holding a different address is cleared and released so that stale
            // media is not kept; a matching player is left as is.
            PlayerUtils
                .controllerFor(this@MediaNavFragment).let { player ->
                    if (!player.matchesMediaUrl(Uri.parse(mediaUrl))) {
                        player.mediaUrl = null
                        player.release()
                    }
                }
        }
    }

    fun startPlayer() {
        PlayerUtils
            .controllerFor(this@MediaNavFragment).let { player ->
                player.listeners.add(playerListener)
                // The listener is registered before play so that loading and first-frame callbacks
                // reach this fragment's views.
                player.play(mediaUrl)
                binding.playerView.setController(player)
            }
    }

    override fun onStop() {
        super.onStop()
        // During configuration changes such as rotation, the player is kept rather than released
        // while the view is rebuilt.
        if (activity?.isChangingConfigurations == false) {
            PlayerUtils
                .controllerFor(this@MediaNavFragment).let { player ->
                    player.mediaUrl = null
                    player.release()
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and controller are detached before the binding is nulled, because listener
        // callbacks read the binding and would throw once it is cleared.
        PlayerUtils
            .controllerFor(this@MediaNavFragment).let { player ->
                player.listeners.remove(playerListener)
                binding.playerView.setController(null)
            }
        _binding = null
    }

    override fun onReloadTriggered() {}

    private val playerListener = object : MediaPlayerListener {
        // Once a frame is on screen, the spinner and the play icon are both hidden.
        override fun onRenderedFirstFrame() {
            with(binding) {
                loadingProgressBar.isVisible = false
                iconPlay.isVisible = false
            }
        }

        override fun onMutedStateChanged(muted: Boolean) {}

        override fun onMetaData(metaData: Map<String, Any>) {}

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
