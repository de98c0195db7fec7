/*
 * Shows the Q&A for one live stream: a list of questions and, above it, an "answering now" card
 * for one question. The stream id comes in through the newInstance arguments and selects an
 * activity-scoped view model in onCreate. onViewCreated then binds the view, themes it and
 * subscribes to the view model's questionsLive and questionLive. Lists go to the adapter, without
 * highlighted entries in streamless sessions, while the single question fills the card with an
 * animated show or hide. Colours come from the theme's navigation bar, or from the contrast-mode
 * helper when a contrast appearance is active.
 */
package com.prirero.android.ui.virtualsessions.qna

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentQnaBinding
import com.prirero.android.di.PrireRoComponent
import com.prirero.android.di.getContrastModeHelper
import com.prirero.android.di.getEventSession
import com.prirero.android.di.getTranslationManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper.Appearance
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import o.TemplateRenderer
import o.QuestionAdapter
import o.VirtualSessionViewModel as QnaViewModel

import java.text.DateFormat
import java.util.Date

class QnaFragment : Fragment(R.layout.fragment_qna), PrireRoComponent {

    companion object {
        const val LIVE_STREAM_ID_KEY = "QnaFragment.LIVE_STREAM_ID_KEY"
        /**
         * Translation key for the empty-list template rendered by generateEmptyViewText.
         */
        const val QNA_EMPTY_KEY = "qna.empty"

        /**
         * The id stored here is read back in onCreate when no saved state holds it.
         */
        fun newInstance(liveStreamId: String) = QnaFragment().apply {
            arguments = bundleOf(LIVE_STREAM_ID_KEY to liveStreamId)
        }
    }

    private var _binding: FragmentQnaBinding? = null
    /**
     * Throws outside the span from onViewCreated to onDestroyView, so it must only be read while a
     * view exists.
     */
    private val binding get() = _binding!!

    private lateinit var liveStreamId: String
    private lateinit var viewModel: QnaViewModel
    /**
     * Lives as long as the fragment, so it outlives views and is detached from each one in
     * onDestroyView.
     */
    private val adapter by lazy { QuestionAdapter() }
    private val contrastModeHelper = getContrastModeHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; with neither, the id and the view model key become an
        // empty string.
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY)
            ?: arguments?.getString(LIVE_STREAM_ID_KEY)
            ?: ""

        val viewModelStoreOwner = requireActivity()
        // The view model is shared with the activity and keyed by the live stream
        viewModel = ViewModelProvider(
            viewModelStoreOwner,
            QnaViewModel.IconCompatParcelizer(liveStreamId)
        ).get(liveStreamId, QnaViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentQnaBinding.bind(view)

        // Order matters: themeUIForContrastMode recolours the empty view that initUI fills, and
        // subscribe needs the binding set above.
        initUI()
        themeUIForContrastMode()
        subscribe()
    }

    private fun initUI() = with(binding) {
        recyclerView.adapter = adapter
        emptyView.text = generateEmptyViewText(getEventSession().activeEvent)

        // Adds at most one divider, even if initUI runs again on the same RecyclerView.
        if (recyclerView.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_agenda)?.let { setDrawable(it) }
            }
            recyclerView.addItemDecoration(dividerItemDecoration)
        }

        // 8dp, truncated to whole pixels
        answeringNow.root.elevation = (Resources.getSystem().displayMetrics.density * 8f).toInt().toFloat()

        answeringNow.answeringNowText.apply {
            isVisible = true
            text = getTranslationManager().translate("qna.answering_now")
        }

        val themeHelper = ThemeHelper.instanceSync
        val contrastModeHelper = getContrastModeHelper()
        // Any appearance other than Default counts as contrast mode.
        val contrastModeEnabled = contrastModeHelper.appearance != Appearance.Default
        // Jackson's path never returns null, so missing theme keys still reach colorOrDefault with
        // its fallback.
        val navigationBar = themeHelper.theme.default
            .path("navigation_bar")

        // Contrast mode falls back to white for Background3; otherwise the navigation bar
        // background colour is used, also falling back to white.
        val backgroundColor = when (contrastModeEnabled) {
            true -> contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE)
            else -> themeHelper.colorOrDefault(
                navigationBar.path("background_color").asText(), Color.WHITE
            )
        }

        answeringNow.answeringNowText.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // The fallback depends on the mode: black in contrast mode, white with the theme colour.
        val fontColor = when (contrastModeEnabled) {
            true -> contrastModeHelper.resolveColor(ContrastModeColor.Primary, Color.BLACK)
            else -> themeHelper.colorOrDefault(
                navigationBar
                    .path("title").path("font_color").asText(), Color.WHITE
            )
        }

        answeringNow.answeringNowText.setTextColor(fontColor)

        // Only contrast mode recolours the card body; the default appearance keeps the layout's
        // colours.
        if (contrastModeHelper.appearance != Appearance.Default) {
            answeringNow.apply {
                root.setBackgroundColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Background2)
                )
                participantName.setTextColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
                )
                questionText.setTextColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
                )
                questionTime.setTextColor(
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground2)
                )
            }
        }
    }

    private fun themeUIForContrastMode() = with(binding) {
        // Default appearance leaves the empty view in its layout colour.
        if (contrastModeHelper.appearance == Appearance.Default) return@with

        emptyView.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
    }

    /**
     * The user is turned into a map via UserMapTypeReference, so the template can be filled from
     * the user's fields.
     */
    private fun generateEmptyViewText(event: PrireRoEvent): String = TemplateRenderer.render(
        getTranslationManager().translate(QNA_EMPTY_KEY),
        ObjectMapperFactory.getMapper().convertValue(event.user, UserMapTypeReference())
    )

    private fun subscribe() = with(viewModel) {
        // Bound to viewLifecycleOwner, so updates stop before onDestroyView clears the binding.
        questionsLive.observe(viewLifecycleOwner) { questions ->
            binding.recyclerView.isVisible = questions.isNotEmpty()
            binding.emptyView.isVisible = questions.isEmpty()
            // The provider is read at each emission, not observed, so a later provider change only
            // applies on the next list.
            val isStreamless = session.value?.provider == VirtualSession.Provider.STREAMLESS
            val qnaList = if (isStreamless) {
                questions.filter { it.status != Question.Status.highlighted }
            } else questions
            adapter.submitList(qnaList)
        }

        questionLive.observe(viewLifecycleOwner) { question ->
            val answeringNow = binding.answeringNow

            val answeringNowTransition = TransitionSet()
                .addTransition(Slide(Gravity.TOP))
                .addTransition(ChangeBounds())
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
                .addTarget(answeringNow.root)
            // The list gets its own bounds animation so it shifts smoothly as the card takes or
            // frees space.
            val listTransition = ChangeBounds()
                .addTarget(binding.recyclerView)
            val transition = TransitionSet()
                .addTransition(answeringNowTransition)
                .addTransition(listTransition)
                .setOrdering(TransitionSet.ORDERING_TOGETHER)

            // Must run before the changes below so that they are animated.
            TransitionManager.beginDelayedTransition(binding.root, transition)
            // The card is hidden unless a question is present and the session is streamless.
            var isVisible = false

            if (question != null && session.value?.provider == VirtualSession.Provider.STREAMLESS) {
                isVisible = true

                with(answeringNow) {
                    participantImage.background = question.avatarFor()
                    participantName.text = question.participant
                        ?: getTranslationManager().translate("qna.input.anonymous")
                    questionText.text = question.question
                    // Seconds become milliseconds, e.g. sent = 90 gives 90000 ms; the Long literal
                    // keeps the product a Long.
                    questionTime.text = Date(question.sent * 1000L).let { questionDate ->
                        DateFormat.getDateTimeInstance().format(questionDate)
                    }
                }
            }

            binding.answeringNow.root.isVisible = isVisible
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the adapter from the destroyed RecyclerView; this has to happen before the
        // binding is cleared.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
