/*
 * Hosts a live or published virtual session: an in-app player or a custom tab for unplayable
 * streams, plus Q&A input, clapping, a viewer count, a highlighted question, tabbed pages and poll
 * dialogs. onCreate resolves the nav doc and stream id and gets an activity-scoped view model
 * keyed by that id. onViewCreated binds the view, lays it out for the orientation, wires listeners
 * and contrast colours, and then observes the view model's LiveData. The sessionData observer
 * drives most visibility, starts playback through play() and rebuilds the tab list. Back and
 * toolbar navigation enter picture-in-picture, or finish the task for streamless and third-party
 * sessions.
 */
package com.prirero.android.ui.virtualsessions

import o.AppComponents
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.fragments.customtab.customTabArguments as customTabArgs
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.di.PictureInPictureSupport
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor.Background2
import com.prirero.android.helpers.ContrastModeColor.Background3
import com.prirero.android.helpers.ContrastModeColor.Foreground1
import com.prirero.android.helpers.ContrastModeColor.Foreground2
import com.prirero.android.helpers.ContrastModeColor.Primary
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ContrastModeHelper.Appearance
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.VirtualSessionFragmentAdapter.Tabs
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.ui.virtualsessions.model.VirtualSession.Provider.STREAMLESS
import com.prirero.android.ui.virtualsessions.model.VirtualSession.Provider.THIRD_PARTY
import java.util.concurrent.atomic.AtomicBoolean
import o.PollAnswerView
import o.PollDialog
import o.VirtualSessionViewModel
import o.PlaybackController as Player

class VirtualSessionFragment : CoreFragment(R.layout.fragment_virtual_session), PictureInPictureSupport {

    companion object {

        /**
         * The same key is written into the arguments and into saved instance state, so onCreate
         * reads both sources with one lookup. With a null doc and no alternativeId,
         * virtualSessionArgs stores "" as the id; "fullscreen" is always true.
         */
        const val LIVE_STREAM_ID_KEY = "VirtualSessionNavFragment.LIVE_STREAM_ID_KEY"

        /**
         * Builds the fragment arguments; the live stream id falls back to [alternativeId] when the nav doc has none.
         */
        @JvmStatic
        @JvmOverloads
        internal fun virtualSessionArgs(doc: WebViewNavDoc?,
                                        alternativeId: String? = null): Bundle =
            bundleOf(
                LIVE_STREAM_ID_KEY to (doc?.liveStreamId ?: alternativeId ?: ""),
                "nav_doc" to doc,
                "fullscreen" to true,
            )
    }

    /**
     * Fetched via Instance State or Arguments
     */
    private var navDoc: WebViewNavDoc? = null
    /**
     * Set in onViewCreated and cleared at the end of onDestroyView; the non-null binding getter
     * throws outside that window.
     */
    private var _binding: FragmentVirtualSessionBinding? = null
    /**
     * Read once when the fragment is constructed; themeViewsForContrastMode uses it on every view
     * creation.
     */
    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper
    private val binding: FragmentVirtualSessionBinding
        get() = _binding!!

    /**
     * Assigned in onCreate and written back in onSaveInstanceState; it is "" when no source
     * supplies an id, and it is also the view model key.
     */
    private lateinit var liveStreamId: String
    /**
     * Public so the nested player listener can reach exitFullScreen.
     */
    lateinit var viewModel: VirtualSessionViewModel

    /**
     * Created once per fragment instance. onDestroyView detaches it from the pager, and the next
     * view's first session update attaches the same instance again.
     */
    private val adapter by lazy {
        VirtualSessionFragmentAdapter(childFragmentManager)
    }

    /**
     * Holds the poll-loading snackbar so that showing a poll dialog can dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * The dialog for the current poll execution; it is replaced when an execution with a different
     * id arrives and dropped on pollClosed.
     */
    private var pollDialog: PollDialog? = null
    /**
     * getAndSet(true) returns the previous value, so the custom tab opens at most once per
     * fragment instance even though play() runs on every session update and every resume.
     */
    private val thirdPartyOpened = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables the VideoCall entry of the activity filter before any view exists.
        AppComponents.activityFilter.enable(PictureInPictureActivities.VideoCall)
        hasToolbar = false
        // Saved state wins over arguments, so a restored fragment keeps the nav doc it had rather
        // than re-reading it.
        navDoc = savedInstanceState?.getSerializable("nav_doc") as? WebViewNavDoc
            ?: arguments?.getSerializable("nav_doc") as? WebViewNavDoc

        // Precedence is saved state, then arguments, then the nav doc's own id, then "". For
        // example, arguments holding "abc" with no saved state give "abc".
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY)
            ?: arguments?.getString(LIVE_STREAM_ID_KEY)
            ?: navDoc?.liveStreamId
            ?: ""

        // The factory is built from the stream id so the view model is created for this stream.
        val sessionFactory = VirtualSessionViewModel.IconCompatParcelizer(liveStreamId)
        // Scoped to the activity and keyed by liveStreamId, so the view model outlives view
        // recreation and picture-in-picture changes, and each stream id gets its own instance.
        viewModel = ViewModelProvider(requireActivity(), sessionFactory)
            .get(liveStreamId, VirtualSessionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before the steps below, which all read it.
        _binding = FragmentVirtualSessionBinding.bind(view)

        // Runs before subscribe(), so the layout is in place before the first session update
        // changes visibility.
        applyOrientation(resources.configuration.orientation)
        setupViews()
        themeViewsForContrastMode()
        // Observers are attached last, after the views and listeners they touch are wired.
        subscribe()
    }

    private fun setupViews() = with(binding) {

        // Bound to viewLifecycleOwner, so the callback is removed with the view; while it exists,
        // back never pops the fragment and goes to enterPipMode instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            enterPipMode()
        }

        // Replaced again in onResume and cleared in onStop.
        livePlayerView.setListener(VirtualSessionFragmentPlayerListener(binding, this@VirtualSessionFragment))
        livePlayerView.setShowControls(true)

        tabLayout.setupWithViewPager(viewPager)

        // Nothing changes until session data has loaded. With clapping on and no focus, the
        // clapping view shows and the send button hides; focusing swaps them and shows the
        // anonymous checkbox only if anonymous questions are enabled.
        textInput.setOnFocusChangeListener { _, hasFocus ->
            val vms = viewModel.sessionData.value ?: return@setOnFocusChangeListener
            clappingView.isVisible = isInPictureInPicture.not() && hasFocus.not() && vms.clapping
            buttonSendQuestion.isVisible = hasFocus || vms.clapping.not()
            checkBoxAnonymous.isVisible = hasFocus && vms.anonymousEnabled
        }

        // Blank text is not sent, but the keyboard still hides and the field still clears.
        buttonSendQuestion.setOnClickListener {
            val text = textInput.text.toString()
            if (text.isNotBlank()) {
                val anonymous = checkBoxAnonymous.isChecked
                viewModel.sendQuestion(text, anonymous)
            }
            activity.hideKeyboard(onlyIfFocused = true)
            textInput.text.clear()
        }

        checkBoxAnonymous.text = trHelper.translate("qna.input.anonymous")
        textInput.hint = trHelper.translate("qna.input.hint")

        // In full screen the first tap only leaves full screen; otherwise it hides the keyboard
        // and enters picture-in-picture.
        toolbar.setNavigationOnClickListener {
            if (viewModel.fullScreenState.value == true) {
                viewModel.exitFullScreen()
            } else {
                activity.hideKeyboard(it)
                enterPipMode()
            }
        }
        // 8dp from the system display density; at density 2.75 this is 22px.
        viewPager.pageMargin = (Resources.getSystem().displayMetrics.density * 8).toInt()

        // the hint stays hidden once the user has dismissed it
        tapToUnmute.isVisible = !viewModel.tapToUnmuteDismissed

        tapToUnmute.text = trHelper.translate("player.controls.tap_to_unmute")
        // The dismissal is stored in the view model, so the hint stays gone after view recreation
        // and after leaving picture-in-picture.
        tapToUnmute.setOnClickListener {
            viewModel.tapToUnmuteDismissed = true
            binding.player.setMuted(false)
            it.visibility = View.GONE
        }
    }

    private fun themeViewsForContrastMode() {
        // With the Default appearance the layout's own colours are kept and nothing below runs.
        if (contrastModeHelper.appearance == Appearance.Default)
            return

        with(binding) {
            this.tabLayout.setSelectedTabIndicatorColor(contrastModeHelper.color(Primary))
            this.tabLayout.setTabTextColors(
                contrastModeHelper.color(Foreground2),
                contrastModeHelper.color(Foreground1)
            )
            this.tabLayout.setBackgroundColor(contrastModeHelper.color(Background2))
            this.tapToUnmute.setBackgroundColor(contrastModeHelper.color(Background2))
            this.tapToUnmute.setTextColor(contrastModeHelper.color(Foreground1))
            this.viewPager.setBackgroundColor(contrastModeHelper.color(Background3))
            this.bottomBar.setBackgroundColor(contrastModeHelper.color(Background3))
            val cardBackground = contrastModeHelper.color(Background2)
            val cardForeground = contrastModeHelper.color(Foreground1)
            // The card's inner views are coloured through its own binding.
            with(this.highlightedQuestionCard.binding) {
                root.setBackgroundColor(cardBackground)
                participantName.setTextColor(cardForeground)
                questionText.setTextColor(cardForeground)
                answeringNowText.setTextColor(cardForeground)
            }

            this.checkBoxAnonymous.setTextColor(contrastModeHelper.color(Foreground2))

            // Tints the input's background drawable rather than replacing it.
            this.textInput.background.setTint(contrastModeHelper.color(Background2))
            this.textInput.setTextColor(contrastModeHelper.color(Foreground1))
            this.textInput.setHintTextColor(contrastModeHelper.color(Foreground2))
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so all of them stop with the view and are
     * attached again on the next onViewCreated.
     */
    private fun subscribe() = with(viewModel) {
        sessionData.observe(viewLifecycleOwner) { vms ->
            binding.textInput.isVisible = vms.qna
            binding.clappingView.isVisible = isInPictureInPicture.not() && vms.clapping
            binding.whoIsWatchingTv.isVisible = isInPictureInPicture.not() && vms.whoIsWatching
            // When the in-app player cannot handle the url, the unmute hint is hidden because
            // nothing plays in this view.
            if (!Player.canPlay(vms.url))
                binding.tapToUnmute.visibility = View.GONE
            // Clapping animates only outside picture-in-picture; otherwise it is stopped, not just
            // hidden.
            if (!isInPictureInPicture && vms.clapping) {
                binding.clappingView.setVirtualSession(vms)
                binding.clappingView.startClapping()
            } else {
                binding.clappingView.stopClapping()
            }
            binding.buttonSendQuestion.isVisible = vms.clapping.not()
            binding.bottomBar.isVisible = vms.qna
            // The adapter is attached on the first session update, not in setupViews.
            if (binding.viewPager.adapter == null)
                binding.viewPager.adapter = adapter

            // Countdown visibility is set in steps and later steps win. It is hidden once started
            // or published; a third-party session shows it only while not live; a finished
            // third-party session forces it visible and releases the player.
            if (vms.alreadyStarted || vms.isPublished)
                binding.countdownTimerView.visibility = View.GONE

            // Called on every update; play() skips reloading a uri that is already loaded.
            play(vms)
            binding.countdownTimerView.setSession(vms)
            if (vms.is3rdParty)
                binding.countdownTimerView.isVisible = vms.isLive.not()

            if (vms.is3rdParty && vms.isFinished) {
                binding.countdownTimerView.visibility = View.VISIBLE
                binding.player.let { controller ->
                    controller.listener = null
                    controller.release()
                }
            }

            // Re-applied on each update, because the provider may only be known once data arrives.
            setupStreamLessQna()

            // Without a nav doc, a non-blank url the in-app player cannot handle skips the tab
            // setup below.
            if (navDoc == null && !vms.url.isNullOrBlank() &&
                !Player.canPlay(vms.url)) return@observe

            // The cast relies on the adapter having been attached above.
            val adapter = (binding.viewPager.adapter as VirtualSessionFragmentAdapter)
                .apply {
                    navDoc = this@VirtualSessionFragment.navDoc
                    session = vms
                }

            if (adapter.tabs == null)
                adapter.tabs = ArrayList(3)

            // Tabs are rebuilt in a fixed order: web view, Q&A, viewers. With a nav doc, Q&A on
            // and whoIsWatching off, the list is WEB_VIEW, QNA, and the tab layout shows because
            // the adapter reports more than one page.
            adapter.tabs!!.let { tabs ->
                tabs.clear()

                if (navDoc != null)
                    tabs.add(Tabs.WEB_VIEW)

                if (vms.qna)
                    tabs.add(Tabs.QNA)

                if (vms.whoIsWatching)
                    tabs.add(Tabs.VIEWERS)

                adapter.notifyDataSetChanged()
                binding.tabLayout.isVisible = (binding.viewPager.adapter?.count ?: 0) > 1
            }
        }

        // The countdown is shown while the emitted value is false and hidden when it is true.
        loadingData.observe(viewLifecycleOwner) { notLoading ->
            with(binding) {
                countdownTimerView.isVisible = notLoading.not()
            }
        }

        // Detaches the listener and releases the player. In picture-in-picture the whole task is
        // closed; otherwise the countdown is shown in the player's place.
        finishEvent.observe(viewLifecycleOwner) {
            this@VirtualSessionFragment.player.let { controller ->
                controller.listener = null
                controller.release()
            }
            if (this@VirtualSessionFragment.player.isInPictureInPicture)
                activity?.finishAndRemoveTask()
            else {
                this@VirtualSessionFragment.player.let { controller ->
                    controller.listener = null
                    controller.release()
                }
                binding.countdownTimerView.visibility = View.VISIBLE
            }
        }

        // The card needs three things: not in picture-in-picture, a non-null question and a live
        // session. A null question hides the card without clearing its content.
        highlightedQuestion.observe(viewLifecycleOwner) { question ->
            binding.highlightedQuestionCard.isVisible =
                isInPictureInPicture.not() && (question != null) && sessionData.value?.isLive == true

            question?.let { binding.highlightedQuestionCard.setQuestion(it) }
        }

        // Anchored on the text input, so the snackbar appears in the bottom bar area.
        toastMessage.observe(viewLifecycleOwner) {
            Snackbar.make(binding.textInput, it, Snackbar.LENGTH_SHORT).show()
        }

        interaction.observe(viewLifecycleOwner) {
            // Uses the viewers' length if present, then their count, then their string form.
            val whoIsWatching = it.viewers?.length?.toString()
                ?: it.viewers?.count?.toString()
                ?: it.viewers.toString()
            binding.whoIsWatchingTv.text = whoIsWatching
        }

        // Lets the view model ask for picture-in-picture through the same path as back navigation.
        pipRequest.observe(viewLifecycleOwner) {
            enterPipMode()
        }

        fullScreenState.observe(viewLifecycleOwner) {
            applyFullScreenMode(it)
        }
        // Poll observers are attached as part of the same subscription pass.
        subscribeToPolling()
    }

    private fun subscribeToPolling() = with(viewModel) {

        // Null polls are ignored. A new dialog replaces the old one when none exists or when the
        // poll execution id differs; the old dialog is released first.
        pollResult.observe(viewLifecycleOwner) { poll ->
            poll ?: return@observe
            if (pollDialog == null || pollDialog?.poll?.pollExecution?.id != poll.pollExecution?.id) {
                pollDialog?.release()
                pollDialog = PollDialog(requireContext())
            }
            // The dialog gets the view model before any answer view is wired to it.
            pollDialog?.let { dialog ->
                dialog.viewModel = viewModel
                poll.pollExecution?.let { pollExecution ->
                    if (dialog.poll?.pollExecution?.id != pollExecution.id) {
                        // This view is hidden here and placed last in the chain, after all
                        // answers.
                        dialog.IconCompatParcelizer.visibility = View.GONE
                        // The chain order sets the vertical order: close button, question, each
                        // answer in list order, then the trailing view.
                        dialog.chainIds.clear()
                        dialog.chainIds.add(dialog.closeButton.id)
                        dialog.chainIds.add(dialog.questionView.id)
                        dialog.questionView.text = pollExecution.question

                        pollExecution.answers.forEach { pollAnswer ->
                            val answerView = PollAnswerView(dialog.context)
                            // Each answer view gets a generated id so it can take part in the
                            // ConstraintSet chain.
                            answerView.id = PollAnswerView.generateId()
                            // Full width and 48dp tall; at density 3 this is 144px.
                            answerView.layoutParams = ConstraintLayout.LayoutParams(
                                MATCH_PARENT,
                                (48 * Resources.getSystem().displayMetrics.density).toInt()
                            )
                            answerView.setupAnswer(pollAnswer)
                            answerView.setListener(dialog)
                            dialog.chainIds.add(answerView.id)
                            // Indexed by answer id, so vote and user-answer updates can find the
                            // view later.
                            dialog.answerViews[pollAnswer.id] = answerView
                            dialog.container.addView(answerView)
                        }

                        dialog.chainIds.add(dialog.IconCompatParcelizer.id)

                        // Cloned after all answer views are added, so their ids are present in the
                        // set. A packed vertical chain spans the parent from top to bottom, with
                        // dialog.spacing added above each answer.
                        ConstraintSet().apply {
                            clone(dialog.container)
                            createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dialog.chainIds.toIntArray(), null, ConstraintSet.CHAIN_PACKED)
                            dialog.answerViews
                                .values
                                .map { it.id }
                                .forEach { setMargin(it, ConstraintSet.TOP, dialog.spacing) }
                            applyTo(dialog.container)
                        }
                        // Storing the poll last is what marks this execution as built.
                        dialog.poll = poll
                    }

                    // userAnswer is used directly as a key into answerViews, so it is an answer
                    // id; the answers are disabled and that view is marked.
                    poll.userAnswer?.let { pollAnswer ->
                        dialog.disableAnswers()
                        dialog.answerViews[pollAnswer]?.setIsUserAnswer()
                    }

                    // After results are released, each answer view is refreshed and the votes are
                    // passed on; answers with null votes are left out. Answers a with 3 votes and
                    // b with null give the map a to 3.
                    if (pollExecution.resultsReleased) {
                        pollExecution.answers.forEach { pollAnswer ->
                            dialog.answerViews[pollAnswer.id]?.setupAnswer(pollAnswer)
                        }
                        dialog.showResults(
                            pollExecution.answers.filter { it.votes != null }.map { it.id to it.votes!! }.toMap()
                        )
                    }
                }
            }

            // In picture-in-picture the dialog content is still updated but not shown.
            if (isInPictureInPicture) return@observe

            // A handled dialog is shown again only once results are released. Showing it dismisses
            // the loading snackbar.
            pollDialog
                ?.takeUnless { it.handled && poll.pollExecution?.resultsReleased != true }
                ?.let {
                    snackbar?.dismiss()
                    snackbar = null
                    it.show()
                }
        }

        pollLoading.observe(viewLifecycleOwner) {
            // Shown for 10,000 ms on the root view; kept in snackbar so the poll dialog can
            // dismiss it.
            snackbar = Snackbar
                .make(binding.root, trHelper.translate("live-stream.polling.loading"), 10_000)
                .also { it.show() }
        }

        // Clearing the reference makes the next poll create a new dialog.
        pollClosed.observe(viewLifecycleOwner) {
            pollDialog?.release()
            pollDialog = null
        }
    }

    private fun play(session: VirtualSession) {
        // Nothing plays without a url or unless the session is live or published.
        if (session.url == null || !(session.isLive || session.isPublished))
            return

        if (Player.canPlay(session.url)) {
            val controller = player
            val headers = buildHeaders(session)
            val uri = Uri.parse(session.url)

            // Loads with cookie headers only for a new uri and starts muted; the tap-to-unmute
            // hint undoes the mute.
            if (!controller.isUriLoaded(uri)) {
                controller.load(session.url, null, headers)
                controller.setMuted(true)
            }
            // Attached on every call, because onStop detaches the controller from the view and
            // onResume calls play() again.
            binding.livePlayerView.setController(controller)

        } else if (!thirdPartyOpened.getAndSet(true)) {
            // open the stream in a custom tab
            findNavController()
                .navigate(R.id.to_custom_tab, customTabArgs(session.url), null, null)
        }
    }

    /**
     * Applies only when the session provider is STREAMLESS. It hides the player, countdown and
     * hint, and stretches the interactive container from the toolbar's top with height 0 and full
     * width. It is also called from applyOrientation, because applying an orientation
     * ConstraintSet brings back the layout file's constraints.
     */
    private fun setupStreamLessQna() {
        viewModel.sessionData.value.takeIf { it?.provider == STREAMLESS }
            ?.let {
                with(binding) {
                    tapToUnmute.visibility = View.GONE
                    countdownTimerView.visibility = View.GONE
                    livePlayerView.visibility = View.GONE
                    (interactiveContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.height = 0
                        it.width = MATCH_PARENT
                        it.topToTop = toolbar.id
                    }
                    toolbar.title = trHelper.translate("qna.title")
                    setupToolbarColor(toolbar)
                }
            }
    }

    /**
     * Joins cookies into one header value. Cookies a=1 and b=2 give "a=1; b=2; " with a trailing
     * separator, returned as a "cookie" entry; null or empty cookies give null, so no headers are
     * passed to load.
     */
    fun buildHeaders(session: VirtualSession): Map<String, String>? =
        StringBuilder().apply {
            session.cookies?.forEach { (key, value) ->
                append(key)
                append("=")
                append(value)
                append("; ")
            }
        }.toString()
            .takeIf { it.isNotEmpty() }
            ?.let { mapOf("cookie" to it) }

    override fun onStart() {
        super.onStart()
        // Tells the view model on each start, including returns from the background.
        viewModel.onFragmentStart()
    }

    override fun onResume() {
        super.onResume()
        val session = viewModel.sessionData.value
        // Replaces the listener cleared in onStop, before play() attaches the controller again.
        binding.livePlayerView.setListener(VirtualSessionFragmentPlayerListener(binding, this))
        session?.let { play(it) }
    }

    override fun onStop() {
        super.onStop()

        // The view lets go of the controller and listener here, but the controller itself is not
        // released on stop.
        with(binding) {
            clappingView.stopClapping()
            livePlayerView.setController(null)
            livePlayerView.setListener(null)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        with(binding) {
            // All visibility changes below animate as one transition.
            TransitionManager.beginDelayedTransition(root)

            binding.player.isInPictureInPicture = isInPictureInPictureMode

            countdownTimerView.let {
                it.first.isVisible = isInPictureInPictureMode
                it.second.isVisible = isInPictureInPictureMode
            }

            // A published session keeps the countdown hidden whatever the lines above set.
            viewModel.sessionData.value
                .takeIf { it?.isPublished == true }
                ?.let {
                    countdownTimerView.visibility = View.GONE
                }

            livePlayerView.setShowControls(isInPictureInPictureMode.not())
            toolbar.isVisible = isInPictureInPictureMode.not()
            // The hint comes back only if the user has not dismissed it.
            tapToUnmute.isVisible = !isInPictureInPictureMode && !viewModel.tapToUnmuteDismissed
            interactiveContainer.isVisible = isInPictureInPictureMode.not()

            // Entering picture-in-picture hides every overlay and the poll dialog. Leaving
            // restores them from the view model's current values, using the same rules as the
            // observers.
            if (isInPictureInPictureMode) {
                clappingView.stopClapping()
                clappingView.visibility = View.GONE
                highlightedQuestionCard.visibility = View.GONE
                whoIsWatchingTv.visibility = View.GONE
                pollDialog?.hide()
            } else {
                pollDialog?.show()
                // The same rule as the highlightedQuestion observer, minus the picture-in-picture
                // check, since this branch runs only outside it.
                highlightedQuestionCard.isVisible = viewModel.highlightedQuestion.value != null &&
                    viewModel.sessionData.value?.isLive == true
                if (viewModel.sessionData.value?.whoIsWatching == true)
                    whoIsWatchingTv.visibility = View.VISIBLE

                if (viewModel.sessionData.value?.clapping == true) {
                    clappingView.startClapping()
                    clappingView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same keys that onCreate reads first.
        navDoc?.let {
            outState.putSerializable("nav_doc", it)
        }
        outState.putString(LIVE_STREAM_ID_KEY, liveStreamId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-applies the layout for the new orientation without recreating the view.
        applyOrientation(newConfig.orientation)
    }

    private fun applyOrientation(orientation: Int) {
        val constraintSet = ConstraintSet()
        // In picture-in-picture the portrait constraints are used with no transition; otherwise
        // the change animates.
        if (isInPictureInPicture) {
            constraintSet.clone(
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.fragment_virtual_session_port, null) as ConstraintLayout
            )
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            TransitionManager.beginDelayedTransition(binding.root)
            constraintSet.clone(
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.fragment_virtual_session_port, null) as ConstraintLayout
            )
        } else {
            TransitionManager.beginDelayedTransition(binding.root)
            constraintSet.clone(
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.fragment_virtual_session_land, null) as ConstraintLayout
            )
        }
        // The cloned set carries the layout file's sizes, so full-screen and streamless changes
        // must be redone after it.
        constraintSet.applyTo(binding.root)

        applyFullScreenMode(viewModel.fullScreenState.value ?: false)
        setupStreamLessQna()
    }

    private fun applyFullScreenMode(fullScreen: Boolean) {
        // The params are changed in place and assigned back at the end, so the changes take
        // effect.
        val pvParams = binding.livePlayerView.layoutParams as ConstraintLayout.LayoutParams
        val clParams = binding.clappingView.layoutParams as ConstraintLayout.LayoutParams

        if (fullScreen) {
            pvParams.height = MATCH_PARENT
            pvParams.width = MATCH_PARENT
            // In full screen the clapping margin is 64dp in landscape and 8dp otherwise; at
            // density 3 that is 192px or 24px.
            val bottomMarginPx = if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation)
                (64 * Resources.getSystem().displayMetrics.density).toInt()
            else
                (8 * Resources.getSystem().displayMetrics.density).toInt()
            clParams.setMargins(
                clParams.leftMargin,
                clParams.topMargin,
                clParams.rightMargin,
                bottomMarginPx
            )
        } else {
            // 0 is ConstraintSet.MATCH_CONSTRAINT
            pvParams.height = 0
            // 0 lets the constraints size the player again.
            pvParams.width = 0
            val bottomMarginPx = (8 * Resources.getSystem().displayMetrics.density).toInt()
            clParams.setMargins(
                clParams.leftMargin,
                clParams.topMargin,
                clParams.rightMargin,
                bottomMarginPx
            )
        }
        // Started before the params are reassigned, so the resize animates.
        TransitionManager.beginDelayedTransition(binding.root)
        binding.livePlayerView.layoutParams = pvParams
        binding.clappingView.layoutParams = clParams
    }

    private fun enterPipMode() {
        // Streamless and third-party sessions have no in-app video, so leaving closes the task
        // instead of entering picture-in-picture.
        if (is3rdPartyOrNullStream()) {
            activity?.finishAndRemoveTask()
        } else
            activity?.enterPictureInPictureMode(updatePictureInPictureParams())
    }

    /**
     * The aspect ratio comes from the player's current size, and the source hint is its visible
     * on-screen rect. The params are also set on the activity, and the same object is returned for
     * enterPictureInPictureMode.
     */
    fun updatePictureInPictureParams(): PictureInPictureParams {
        val visibleRect = Rect()
        binding.livePlayerView.getGlobalVisibleRect(visibleRect)
        val pipParams = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(binding.livePlayerView.width, binding.livePlayerView.height))
            .setSourceRectHint(visibleRect)
            .build()
        activity?.setPictureInPictureParams(pipParams)
        return pipParams
    }

    fun is3rdPartyOrNullStream(): Boolean {
        // False while no session has loaded, so back then enters picture-in-picture.
        return viewModel.sessionData.value?.let { vs ->
            listOf(STREAMLESS, THIRD_PARTY).contains(vs.provider)
        } ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog and snackbar are released before the binding goes away.
        pollDialog?.release()
        pollDialog = null
        snackbar?.dismiss()
        snackbar = null
        // Listeners and the adapter are detached so the destroyed views hold no references back to
        // this fragment.
        with(binding) {
            clappingView.stopClapping()
            tabLayout.setupWithViewPager(null)
            viewPager.adapter = null
            textInput.onFocusChangeListener = null
            buttonSendQuestion.setOnClickListener(null)
            tapToUnmute.setOnClickListener(null)
            toolbar.setNavigationOnClickListener(null)
            livePlayerView.setListener(null)
        }
        // Cleared last because every step above reads the binding.
        _binding = null
    }

    /**
     * Routes player view events to the toolbar and the view model; a new instance is made in
     * setupViews and in onResume.
     */
    private class VirtualSessionFragmentPlayerListener(
        private var binding: FragmentVirtualSessionBinding,
        private var fragment: VirtualSessionFragment
    ) : VirtualSessionPlayerListener {

        override fun onToolbarVisibilityChanged(isVisible: Boolean) {
            binding.toolbar.isVisible = isVisible
        }

        /**
         * Hides the keyboard only if a view has focus, then leaves full screen.
         */
        override fun onBackRequested() {
            fragment.activity.hideKeyboard(onlyIfFocused = true)
            fragment.viewModel.exitFullScreen()
        }
    }
}
