/*
 * Runs the screen of a video call: it connects or reuses a call session, shows participants in a
 * horizontal two-row paged list, and drives the camera, microphone, hang-up, participant-list,
 * picture-in-picture and embedded-link controls. onCreate reads the session keys and the toggle
 * states from saved state or arguments, then onViewCreated binds the view, wires controls and
 * adapters in setupViews and observes the view model in subscribe. Each participants update goes
 * to the page adapter and then to the active-speaker adapter. Entering picture-in-picture detaches
 * the list and polls every 3 seconds to show one participant in a small container; leaving it
 * rebinds the list after a short delay. onSaveInstanceState writes back the same keys onCreate
 * reads.
 */
package com.prirero.android.ui.videocall

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.grainger.nssm2020.R
import com.opentok.android.Session
import o.App
import o.ActiveSpeakerAdapter
import o.AppComponents
import o.VideoCallActivity
import o.VideoCallAdapter as VideoPageAdapter
import o.PageIndicatorDecoration as DotsDecorator
import androidx.lifecycle.asLiveData
import com.prirero.android.databinding.FragmentVideoCallBinding
import o.ViewExtensions.Companion.setVisibleOrGone
import o.ViewExtensions.Companion.setVisibleOrInvisible
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.utils.UiUtils.isInLandscape
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The coordinator defaults to the app-wide instance, so the session, publisher and listeners it
 * holds outlive this fragment and its views.
 */
class VideoCallFragment(
    private val videoCallCoordinator: VideoCallCoordinator =
        AppComponents.videoCallCoordinator,
) : CoreFragment(R.layout.fragment_video_call) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; binding throws if read outside that
     * window.
     */
    private var _binding: FragmentVideoCallBinding? = null

    private val binding: FragmentVideoCallBinding
        get() = _binding!!
    /**
     * Picture-in-picture refresh loop started by updatePipView.
     */
    private var job: Job? = null
    /**
     * Pending delayed adapter rebind from lateBindAdapter, cancelled before a new one starts or
     * when entering picture-in-picture.
     */
    private var recyclerViewJob: Job? = null
    /**
     * The snap helper and decoration outlive the view: setupViews attaches them and onDestroyView
     * detaches them, so each new RecyclerView gets them once.
     */
    private val snapHelper = PagerSnapHelper()
    private val dotsDecorator = DotsDecorator()
    private var audioSelected = true
    private var videoSelected = true
    private var activeSpeakerOnScreen = true
    private var videoPageListOnScreen = false
    /**
     * The three adapters are built only once per fragment instance (see the isInitialized checks
     * in setupViews) and are reused when the view is recreated.
     */
    private lateinit var adapter: ConcatAdapter
    private lateinit var activeSpeakerAdapter: ActiveSpeakerAdapter
    private lateinit var videoPageAdapter: VideoPageAdapter

    /**
     * viewModels will not create a vm with correct args
     */
    private val viewModel by viewModels<VideoCallViewModel> {
        // The factory block runs lazily on first access, so token, apiKey and sessionId must
        // already be set by onCreate before viewModel is touched.
        o.CallViewModel.Factory(token, apiKey, sessionId)
    }
    private var supportPictureInPicture: Boolean = false
    private val orientation = AtomicInteger(0)
    /**
     * The three session values fall back to an empty string when neither saved state nor arguments
     * holds them.
     */
    private lateinit var token: String
    private lateinit var apiKey: String
    private lateinit var sessionId: String
    /**
     * Label shown in the picture-in-picture container when the bound participant has no
     * subscriber.
     */
    private val you: String

    // scrolls once to the participant page the first time it gets filled
    private val forceScroll: AtomicBoolean = AtomicBoolean(true)

    /**
     * Runs at construction, so the translated label stays fixed for the life of this instance.
     */
    init {
        you = trHelper.translate("conversation_nav.details.you")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasToolbar = false
        // Hides the picture-in-picture button and its later reappearance when the device lacks the
        // feature or there is no activity yet.
        supportPictureInPicture =
            activity?.packageManager?.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            ) == true
        // Saved state wins over arguments, so a recreated fragment keeps the values it saved
        // rather than its original arguments.
        token = savedInstanceState?.getString(TOKEN_KEY)
            ?: arguments?.getString(TOKEN_KEY) ?: ""

        apiKey = savedInstanceState?.getString(API_KEY)
            ?: arguments?.getString(API_KEY) ?: ""

        sessionId = savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY")
            ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY") ?: ""

        // Bundle.getBoolean returns false for a missing key rather than null. The true fallback
        // applies when there is no arguments bundle or the key is missing from it.
        audioSelected = savedInstanceState?.getBoolean(AUDIO_SELECTED)
            ?: arguments?.getBoolean(START_WITH_AUDIO, true) ?: true

        videoSelected = savedInstanceState?.getBoolean(VIDEO_SELECTED)
            ?: arguments?.getBoolean(START_WITH_VIDEO, true) ?: true

        // Without saved state the active speaker page starts on screen and the scrolled-past-first
        // flag starts off.
        activeSpeakerOnScreen = savedInstanceState?.getBoolean(ACTIVE_SPEAKER_ON_SCREEN) ?: true

        videoPageListOnScreen = savedInstanceState?.getBoolean(VIDEO_PAGE_ON_SCREEN) ?: false

        orientation.set(activity?.requestedOrientation ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must exist before setupViews, and setupViews must run before subscribe because
        // the participants observer uses the lateinit adapters it creates.
        _binding = FragmentVideoCallBinding.bind(view)
        setupViews()
        subscribe()

        // reuse the coordinator's session if it belongs to this call, otherwise connect a new one
        val coordinator = viewModel.videoCallCoordinator
        val currentSession = coordinator.activeSession
        val session = if (currentSession != null && currentSession.sessionId == viewModel.sessionId) {
            currentSession
        } else {
            if (currentSession != null) {
                // A session for a different call is ended before a new one replaces it in the
                // coordinator.
                coordinator.endSession()
            }
            Session.Builder(App.instance, viewModel.apiKey, viewModel.sessionId).build().also {
                // The listener is set before connect so the coordinator receives every connection
                // event.
                it.setSessionListener(coordinator.sessionListener)
                it.connect(viewModel.token)
                coordinator.activeSession = it
            }
        }
        // Hands the chosen session to the view model whether it was reused or just built.
        viewModel.session.value = session

        // Tied to viewLifecycleOwner so the callback goes away with the view; back press opens the
        // hang-up dialog instead of leaving.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showHandUpDialog()
                }
            })
    }

    fun setupViews() {
        (binding.videoCallRecyclerView.layoutParams as? ConstraintLayout.LayoutParams)
            ?.let { params ->
                if (isInLandscape()) {
                    binding.videoCallRecyclerView.apply {
                        // Top padding is a fixed dp value turned into pixels with the system
                        // density, e.g. 24 at density 2.75 gives 66 px, and 72 gives 198 px in
                        // portrait.
                        updatePadding(top = (Resources.getSystem().displayMetrics.density * 24f).toInt())
                    }
                    // In landscape the list reaches the parent's bottom; in portrait it stops at
                    // the barrier above the bottom buttons.
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                } else {
                    binding.videoCallRecyclerView.apply {
                        updatePadding(top = (Resources.getSystem().displayMetrics.density * 72f).toInt())
                    }
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    params.bottomToTop = binding.bottomButtonsBarrier.id
                }
            }

        binding.root.setOnClickListener {
            toggleControls()
        }
        binding.videoCallRecyclerView.setOnClickListener {
            toggleControls()
        }
        binding.fabPip.apply {
            setVisibleOrGone(supportPictureInPicture)
            setOnClickListener { enterPictureInPicture() }
        }
        binding.fabDisableCamera.apply {
            isSelected = videoSelected
            // The new state is the inverse of what the publisher currently sends, not of
            // videoSelected, and nothing happens while there is no publisher.
            setOnClickListener { view ->
                videoCallCoordinator.publisher.value?.let { publisher ->
                    val enabled = !publisher.publishVideo
                    publisher.publishVideo = enabled
                    videoSelected = enabled
                    view.isSelected = enabled
                    // Every registered coordinator listener hears the new camera state after the
                    // publisher is changed.
                    for (listener in videoCallCoordinator.listeners) {
                        listener.onVideoEnabled(videoSelected)
                    }
                }
            }
        }
        binding.fabSwitchCamera.setOnClickListener {
            videoCallCoordinator.publisher.value?.cycleCamera()
        }
        binding.fabMute.apply {
            isSelected = audioSelected
            // Same flow as the camera button: flip publishAudio on the current publisher, mirror
            // it in audioSelected and the selected state, then notify each listener.
            setOnClickListener { view ->
                videoCallCoordinator.publisher.value?.let { publisher ->
                    val enabled = !publisher.publishAudio
                    publisher.publishAudio = enabled
                    audioSelected = enabled
                    view.isSelected = enabled
                    for (listener in videoCallCoordinator.listeners) {
                        listener.onAudioEnabled(audioSelected)
                    }
                }
            }
        }
        binding.fabHangUp.setOnClickListener { showHandUpDialog() }
        binding.fabPaxList.setOnClickListener { showPaxList() }
        // Span count 2 with horizontal orientation lays items out in two rows that scroll
        // sideways.
        binding.videoCallRecyclerView.layoutManager = GridLayoutManager(
            requireContext(), 2,
            GridLayoutManager.HORIZONTAL, false
        )

        if (!::activeSpeakerAdapter.isInitialized) {
            activeSpeakerAdapter = ActiveSpeakerAdapter(viewModel)
        }
        // Restores whether the active-speaker page was on screen, which onSaveInstanceState reads
        // back from the adapter.
        activeSpeakerAdapter.enabled.set(activeSpeakerOnScreen)

        if (!::videoPageAdapter.isInitialized) {
            videoPageAdapter = VideoPageAdapter(viewModel)
        }
        videoPageAdapter.isScrolledPastFirst.set(videoPageListOnScreen)

        if (!::adapter.isInitialized) {
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().apply {
                    // Isolated view types keep the two adapters' view types apart, and shared
                    // stable ids require both adapters to give ids that are unique across them.
                    setIsolateViewTypes(true)
                    setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                }.build(),
                activeSpeakerAdapter,
                videoPageAdapter
            )
        }

        binding.videoCallRecyclerView.adapter = adapter
        // Makes a fling stop on one page at a time; the dots decoration marks which page is shown.
        snapHelper.attachToRecyclerView(binding.videoCallRecyclerView)
        binding.videoCallRecyclerView.addItemDecoration(dotsDecorator)
        binding.openEmbed.text = trHelper.translate("video_calls.embedded.button")
        binding.openEmbed.setVisibleOrGone(videoCallCoordinator.embeddedUrlEnabled)
        if (videoCallCoordinator.embeddedUrlEnabled) {
            // The button stays visible whenever embedding is enabled, but gets a click handler
            // only for a non-null, non-empty URL.
            videoCallCoordinator.embeddedUrl
                .takeUnless { it.isNullOrEmpty() }
                ?.let { embedUrl ->
                    binding.openEmbed.setOnClickListener {
                        val context = requireContext()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(embedUrl))
                        // The flag is needed because the intent is started from a context that may
                        // not be an activity task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // enter and exit animation resources
                        context.startActivity(
                            intent,
                            ActivityOptions.makeCustomAnimation(context, R.anim.video_call_embed_enter, R.anim.video_call_embed_exit).toBundle()
                        )
                        // After the browser activity is launched, the call is moved into
                        // picture-in-picture.
                        enterPictureInPicture()
                    }
                }
        }
        (binding.containerPip.videoContainer.layoutParams as? ConstraintLayout.LayoutParams)
            ?.let { params -> params.horizontalWeight = 1f }
        binding.containerPip.name.apply {
            // Small text with end ellipsis keeps the name inside the compact picture-in-picture
            // container.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun subscribe() {
        viewModel.participants.observe(viewLifecycleOwner, ::onParticipantsChanged)
        // A tap on a page of either adapter comes as the view model's signal.
        viewModel.signal.observe(viewLifecycleOwner) { toggleControls() }
        // Each publisher emission, including the initial value, toggles the controls.
        videoCallCoordinator.publisher.asLiveData().observe(viewLifecycleOwner) { toggleControls() }
    }

    private fun onParticipantsChanged(participants: List<Participant>) {
        // Each update pushes the user's chosen camera and microphone state back onto the current
        // publisher.
        videoCallCoordinator.publisher.value?.publishVideo = videoSelected
        videoCallCoordinator.publisher.value?.publishAudio = audioSelected
        // Counts participants that have a subscriber and audio, e.g. three entries where one lacks
        // a subscriber gives 2.
        val activeParticipants = participants.count { it.hasSubscriber && it.hasAudio }

        // With embedding enabled the page list is shown once one participant is active; without it
        // at least two are needed, and only that case scrolls to the page.
        if (videoCallCoordinator.embeddedUrlEnabled) {
            if (activeParticipants == 0) {
                // updateActive is handed to submitList as its callback, so the active-speaker
                // adapter updates after the page list is submitted.
                videoPageAdapter.submitList(emptyList()) {
                    updateActive(participants)
                }
            } else {
                videoPageAdapter.submitList(participants) {
                    updateActive(participants)
                }
            }
        } else {
            if (activeParticipants <= 1) {
                videoPageAdapter.submitList(emptyList()) {
                    updateActive(participants)
                }
            } else {
                videoPageAdapter.submitList(participants) {
                    updateActiveAndScroll(participants)
                }
            }
        }
    }

    private fun updateActive(participants: List<Participant>) {
        activeSpeakerAdapter.updateParticipants(participants)
    }

    private fun updateActiveAndScroll(participants: List<Participant>) {
        activeSpeakerAdapter.updateParticipants(participants)

        // getAndSet returns true only for the first call after the flag is reset, e.g. two updates
        // in a row scroll once; onDestroyView resets it for the next view.
        if (forceScroll.getAndSet(false)) {
            // Scrolling by one list width moves exactly one page right, to the participant page.
            binding.videoCallRecyclerView.smoothScrollBy(binding.videoCallRecyclerView.width, 0)
        }
    }

    private fun toggleControls() {
        // The controls never change while in picture-in-picture, where hideOrShowUI owns them.
        if (activity?.isInPictureInPictureMode() == true) return

        // The hang-up button's visibility stands for the whole group: if it is visible all
        // controls are hidden, otherwise all are shown.
        val hangUpVisible = binding.fabHangUp.visibility == View.VISIBLE
        // Top controls slide in from the top, bottom controls from the bottom, and the embed
        // button animates any change of bounds, all together over 250 ms.
        TransitionManager.beginDelayedTransition(
            binding.root,
            TransitionSet()
                .addTransition(
                    Slide(Gravity.TOP)
                        .addTarget(binding.fabPaxList)
                        .addTarget(binding.fabSwitchCamera)
                        .addTarget(binding.fabPip)
                )
                .addTransition(
                    Slide(Gravity.BOTTOM)
                        .addTarget(binding.fabHangUp)
                        .addTarget(binding.fabMute)
                        .addTarget(binding.fabDisableCamera)
                )
                .addTransition(
                    ChangeBounds().addTarget(binding.openEmbed)
                )
                .setDuration(250L)
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
        )

        (!hangUpVisible).let { show ->
            binding.fabHangUp.setVisibleOrGone(show)
            // Hang-up and mute are removed from layout while the other buttons only turn invisible
            // and keep their space.
            binding.fabMute.setVisibleOrGone(show)
            binding.fabDisableCamera.setVisibleOrInvisible(show)
            binding.fabPaxList.setVisibleOrInvisible(show)
            binding.fabSwitchCamera.setVisibleOrInvisible(show)
            // The picture-in-picture button is shown only on devices that support the feature.
            binding.fabPip.setVisibleOrInvisible(show && supportPictureInPicture)
        }
    }

    private fun showHandUpDialog() {
        findNavController().navigate(R.id.to_dialog_hang_up)
    }

    private fun showPaxList() {
        findNavController().navigate(R.id.to_dialog_pax_list)
    }

    private fun enterPictureInPicture() {
        (activity as? VideoCallActivity)?.enterPictureInPicture()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        hideOrShowUI(isInPictureInPictureMode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds the list after a rotation or other configuration change, but not while in
        // picture-in-picture where the list is detached.
        if (!isInPictureInPicture) {
            lateBindAdapter()
        }
    }

    private fun hideOrShowUI(isInPictureInPictureMode: Boolean) {
        TransitionManager.beginDelayedTransition(
            binding.root,
            AutoTransition()
                .addTarget(binding.containerPip.root)
        )
        (!isInPictureInPictureMode).let { show ->
            binding.fabHangUp.setVisibleOrGone(show)
            binding.fabMute.setVisibleOrGone(show)
            binding.fabDisableCamera.setVisibleOrGone(show)
            binding.fabPaxList.setVisibleOrGone(show)
            binding.fabSwitchCamera.setVisibleOrGone(show)
            // Each control is gone in picture-in-picture; on leaving, the pip and embed buttons
            // still depend on device support and on embedding being enabled.
            binding.fabPip.setVisibleOrGone(show && supportPictureInPicture)
            binding.openEmbed.setVisibleOrGone(show && videoCallCoordinator.embeddedUrlEnabled)
        }
        // The picture-in-picture container is shown only in that mode, the reverse of the
        // controls.
        binding.containerPip.root.setVisibleOrGone(isInPictureInPictureMode)

        if (isInPictureInPictureMode) {
            // Any pending rebind is cancelled before the list is detached, so it cannot reattach
            // the adapter while in picture-in-picture.
            recyclerViewJob?.cancel()
            binding.videoCallRecyclerView.adapter = null
            updatePipView()
        } else {
            job?.cancel()
            // On leaving picture-in-picture the active-speaker page is always turned back on,
            // whatever state was restored.
            activeSpeakerAdapter.enabled.set(true)
            lateBindAdapter()
        }
    }

    private fun lateBindAdapter() {
        recyclerViewJob?.cancel()
        // Running in the view lifecycle scope cancels the rebind if the view is destroyed;
        // repeated calls within 300 ms end in one rebind.
        recyclerViewJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            binding.videoCallRecyclerView.adapter = adapter
        }
    }

    private fun updatePipView() {
        // Cancelling first keeps just one refresh loop running.
        job?.cancel()
        job = viewLifecycleOwner.lifecycleScope.launch {
            val participants = viewModel.participants.value ?: emptyList()
            // Prefers the first participant without audio, then the first with a subscriber, then
            // the first one; e.g. two participants with audio where only the second has a
            // subscriber gives the second.
            val participant = participants.find { !it.hasAudio }
                ?: participants.let { trimmed ->
                    trimmed.find { it.hasSubscriber } ?: trimmed.firstOrNull()
                }
            // An empty list binds nothing but keeps the loop alive.
            if (participant != null) {
                bindPipView(participant)
            }
            // After 3 seconds the method calls itself, starting the next round in a new job, until
            // hideOrShowUI cancels it or the view goes away.
            delay(3_000)
            updatePipView()
        }
    }

    private fun bindPipView(participant: Participant) {
        binding.containerPip.apply {
            participant.attachTo(videoContainer)
            // A participant without a subscriber is labelled with the translated label held in you
            // instead of a user name.
            name.text = if (participant.hasSubscriber) participant.userName else you
            shortName.text = participant.displayName
            videoStreamChanged(shortName, participant.hasVideo)
            audioStreamChanged(name, participant.hasAudio)
        }
    }

    private fun videoStreamChanged(image: View, videoEnabled: Boolean) {
        // The short name shows only when the video is off, standing in for the picture.
        image.setVisibleOrInvisible(!videoEnabled)
    }

    private fun audioStreamChanged(name: TextView, audioEnabled: Boolean) {
        // A resource id of 0 leaves the start drawable empty, so the mic-off icon appears only
        // when audio is off.
        val micIcon = (if (audioEnabled) 0 else R.drawable.ic_mic_off_mini)
        name.setCompoundDrawablesRelativeWithIntrinsicBounds(micIcon, 0, 0, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Re-arms the one-time scroll so the next view scrolls to the participant page again.
        forceScroll.set(true)
        // Detaching the snap helper, removing the decoration and clearing the adapter release the
        // shared objects from the old RecyclerView before setupViews attaches them to a new one.
        snapHelper.attachToRecyclerView(null)
        binding.videoCallRecyclerView.removeItemDecoration(dotsDecorator)
        binding.videoCallRecyclerView.adapter = null
        binding.root.setOnClickListener(null)
        binding.fabDisableCamera.setOnClickListener(null)
        binding.fabSwitchCamera.setOnClickListener(null)
        binding.fabMute.setOnClickListener(null)
        binding.fabHangUp.setOnClickListener(null)
        binding.fabPaxList.setOnClickListener(null)
        binding.fabPip.setOnClickListener(null)
        binding.openEmbed.setOnClickListener(null)
        // Cleared last because each line above still reads through binding.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TOKEN_KEY, token)
        outState.putString(API_KEY, apiKey)
        // The session id uses the same literal key as onCreate and createArgs.
        outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)
        outState.putBoolean(AUDIO_SELECTED, audioSelected)
        outState.putBoolean(VIDEO_SELECTED, videoSelected)
        // The two page flags are read from the adapters' current state, not from the fields that
        // only held the restored values.
        outState.putBoolean(ACTIVE_SPEAKER_ON_SCREEN, activeSpeakerAdapter.enabled.get())
        outState.putBoolean(VIDEO_PAGE_ON_SCREEN, videoPageAdapter.isScrolledPastFirst.get())
    }

    companion object {

        /**
         * Key for a session token value.
         */
        const val TOKEN_KEY = "VideoCallFragment.TOKEN_KEY"

        /**
         * Key that signifies, if the call should start with an enabled microphone.
         */
        const val START_WITH_AUDIO = "VideoCallFragment.START_WITH_AUDIO"

        /**
         * Key that signifies, if the call should start with an enabled camera.
         */
        const val START_WITH_VIDEO = "VideoCallFragment.START_WITH_VIDEO"

        /**
         * Key for an API key.
         */
        const val API_KEY = "VideoCallFragment.API_KEY"

        private const val VIDEO_SELECTED = "VideoCallFragment.VIDEO_SELECTED"

        private const val AUDIO_SELECTED = "VideoCallFragment.AUDIO_SELECTED"

        private const val ACTIVE_SPEAKER_ON_SCREEN = "VideoCallFragment.ACTIVE_SPEAKER_ON_SCREEN"

        private const val VIDEO_PAGE_ON_SCREEN = "VideoCallFragment.VIDEO_PAX_ON_SCREEN"

        /**
         * JvmStatic lets Java callers use this as a static method on the class.
         */
        @JvmStatic
        fun videoCallArgs(token: String, apiKey: String, sessionId: String) =
            createArgs(token, apiKey, sessionId)

        /**
         * Builds the arguments onCreate reads, plus a fullscreen flag that nothing in this class
         * reads; the start-with-audio and video keys are left out, so both default to true.
         */
        private fun createArgs(
            token: String,
            apiKey: String,
            sessionId: String,
        ) = bundleOf(
            TOKEN_KEY to token,
            API_KEY to apiKey,
            "VideoCallActivity.SESSION_ID_KEY" to sessionId,
            "fullscreen" to true
        )
    }
}
