/*
 * Shows a player for a URI taken from saved state or fragment arguments. In onStart it attaches a
 * controller from PlayerUtils to the player view and wires the mute button, toolbar and cast
 * button; onStop detaches it. The muted state seen at creation is saved across recreation and
 * restored in onStop, unless the activity is only changing configuration. At that point a non-live
 * controller is also released. The companion builds the argument bundles this screen reads.
 */
package com.prirero.android.ui.player

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.fragments.CoreFragment
import o.MediaPlayerListener as PlayerControllerListener
import o.PlayerUtils
import o.MediaPlayerListener as PlayerViewListener
import o.ViewExtensions.Companion.setVisibleOrGone as setVisible

class PlayerFragment : CoreFragment(R.layout.fragment_player), PlayerViewListener {

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentPlayerBinding? = null
    private val binding get() = _binding!!

    private var uri: String? = null
    private var snackbar: BaseTransientBottomBar<*>? = null

    /**
     * Kept through saved state, so onStop restores the value from first creation, not one set by a
     * later toggle.
     */
    private var initialMutedValue = false
    private var showSoundControls = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins on recreation; otherwise the player counts as muted only when its
        // volume is exactly 0f.
        initialMutedValue = savedInstanceState?.getBoolean(INITIAL_MUTED_KEY) ?: (
                PlayerUtils.controllerFor(this).player.volume == 0f
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPlayerBinding.bind(view)

        // Saved state is preferred over arguments; if neither holds a URI, initViews plays
        // nothing.
        uri = savedInstanceState?.getString(URI_KEY) ?: arguments?.getString(URI_KEY)
        // False when neither bundle has the key.
        showSoundControls = savedInstanceState?.getBoolean(SOUND_KEY) ?: arguments?.getBoolean(SOUND_KEY) ?: false
        // Hidden until initViews sets the cast button's final visibility from showSoundControls.
        binding.playerView.castButton?.visibility = View.GONE
    }

    override fun onMutedStateChanged(muted: Boolean) {
        binding.buttonMutePlayer.isSelected = muted
    }

    /**
     * Runs on every onStart, so the listener is added each time; onStop removes it so it is not
     * registered twice.
     */
    private fun initViews() {
        val playerView = binding.playerView
        val hash = PlayerUtils.controllerFor(binding)

        uri?.let {
            hash.play(it)
        }

        hash.listeners.add(this)
        playerView.setController(hash)
        // Playback controls appear only for content that is not live.
        playerView.setShowControls(!hash.isLive())
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        val isMuted = hash.player.volume == 0F

        binding.buttonMutePlayer.run {
            setVisible(showSoundControls)
            isSelected = isMuted
            setOnClickListener {
                togglePlayerSound()
            }
        }

        // The cast and mute buttons are exclusive: with showSoundControls true, mute shows and
        // cast is gone; with it false, the reverse.
        playerView.castButton?.visibility = if (showSoundControls) View.GONE else View.VISIBLE
    }

    /**
     * A volume of 0f unmutes and any other volume mutes; the button's selected state follows
     * through onMutedStateChanged, not here.
     */
    private fun togglePlayerSound() {
        with(PlayerUtils.controllerFor(this)) {
            val isMuted = player.volume == 0F
            setMuted(!isMuted)
        }
    }

    override fun onStart() {
        super.onStart()
        initViews()
    }

    override fun onStop() {
        super.onStop()
        binding.playerView.currentController?.listeners?.remove(this)
        binding.playerView.setController(null)

        // Skipped during rotation, so playback survives it; a null activity also skips, since null
        // == false is false.
        if (activity?.isChangingConfigurations == false) {
            val hash = PlayerUtils.controllerFor(this)
            // Restore the mute state the player had when this screen was created
            hash.setMuted(initialMutedValue)
            // Live controllers are kept; only the others drop their surface and are released.
            if (!hash.isLive()) {
                hash.player.clearVideoSurface()
                hash.release()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        uri?.let { outState.putString(URI_KEY, it) }
        outState.putBoolean(SOUND_KEY, showSoundControls)
        outState.putBoolean(INITIAL_MUTED_KEY, initialMutedValue)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
        // Restores the cast button and clears listeners before the binding is dropped.
        binding.playerView.castButton?.visibility = View.VISIBLE
        binding.toolbar.setNavigationOnClickListener(null)
        binding.playerView.listener = null
        binding.buttonMutePlayer.setOnClickListener(null)
        _binding = null
    }

    /**
     * Part of the listener contract; this screen ignores statistics and the other player callbacks
     * below.
     */
    override fun sendStatistics(
        category: String?,
        action: String?,
        label: String?,
        value: String?,
        query: String?,
        edition: Int,
        duration: Int,
        serverTime: Long,
        saleHubId: String?
    ) {
        // Do nothing
    }

    override fun onRenderedFirstFrame() {
        // Do nothing
    }

    override fun onMetaData(metadata: MutableMap<String, Any>?) {
        // Do nothing
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Do nothing
    }

    companion object {
        const val URI_KEY = "com.prirero.android.ui.player.uri"
        const val SOUND_KEY = "com.prirero.android.ui.player.sound"
        private const val INITIAL_MUTED_KEY = "com.prirero.android.ui.player.initial_muted"

        /**
         * Sound controls off by default.
         */
        @JvmStatic fun playerArgs(uri: String): Bundle {
            return uriArgs(uri)
        }

        @JvmStatic fun playerArgs(uri: String, initialSoundOn: Boolean): Bundle {
            return buildArgs(uri, initialSoundOn)
        }

        fun uriArgs(uri: String): Bundle {
            return buildArgs(uri, false)
        }

        @JvmStatic fun buildArgs(uri: String, initialSoundOn: Boolean): Bundle {
            // initialSoundOn is stored under SOUND_KEY, which onViewCreated reads as
            // showSoundControls; the toolbar and fullscreen flags are always fixed.
            return bundleOf(URI_KEY to uri, SOUND_KEY to initialSoundOn, "with_toolbar" to false, "fullscreen" to true)
        }
    }
}
