/*
 * Builds an expandable card for the highlighted question being answered, inflating
 * view_highlighted_question_card into this FrameLayout. Tapping the card or its expand button
 * calls toggleSelection. That call animates between a full-width card showing avatar, name and
 * question, and a narrow card showing only the answering-now label. setQuestion fills in the
 * question and then forces the expanded state.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.grainger.nssm2020.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.virtualsessions.model.Question
import o.ViewExtensions.Companion.setVisibleOrGone as applyVisibleState

class QuestionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with no parent, so the XML root's layout params are dropped. addView in init
     * supplies the params whose width toggleSelection later changes.
     */
    val binding = ViewHighlightedQuestionCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false))

    init {
        binding.answeringNowText.text = AppComponents.translator.translate("qna.answering_now")

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        addView(binding.root, layoutParams)

        binding.root.setOnClickListener { toggleSelection() }
        binding.expand.setOnClickListener { toggleSelection() }
    }

    fun setQuestion(question: Question) {

        binding.participantImage.background = question.avatarFor()
        binding.participantName.text = question.participant ?: AppComponents.translator.translate("qna.input.anonymous")
        binding.questionText.text = question.question

        toggleSelection(true)
    }

    /**
     * A non-null animate value sets the target state directly: true gives expanded and false gives
     * collapsed. Null flips the state stored in expand.isSelected. For example, with isSelected
     * false, null gives animateToNotSelected = true, so the card collapses.
     */
    private fun toggleSelection(animate: Boolean? = null) {

        val animateToNotSelected = !(animate ?: binding.expand.isSelected)

        val textTransition = AutoTransition().also { textTransitionSet ->
            textTransitionSet.addTarget(binding.participantImage)
                .addTarget(binding.participantName)
                .addTarget(binding.questionText)
                .addTarget(binding.answeringNowText)
                .addTarget(binding.expand)
                .ordering = TransitionSet.ORDERING_TOGETHER
        }

        val boundsTransition = ChangeBounds().also { boundsTransition ->
            boundsTransition.addTarget(this@QuestionCardView)
        }

        val rootTransition = ChangeBounds().also { rootTransition ->
            rootTransition.addTarget(binding.root)
        }

        val transitions = TransitionSet().also { transitionSet ->
            transitionSet.addTransition(rootTransition)
                .addTransition(boundsTransition)
                .addTransition(textTransition)
                .ordering = TransitionSet.ORDERING_TOGETHER
        }

        // This must run before the width and visibility changes below, so the transition captures
        // the start values and animates to the new layout on the next frame.
        TransitionManager.beginDelayedTransition(this, transitions)

        // Change state of views with transitions
        val newRootWidth = if(animateToNotSelected) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams.width = newRootWidth

        binding.participantImage.applyVisibleState(!animateToNotSelected)
        binding.participantName.applyVisibleState(!animateToNotSelected)
        binding.questionText.applyVisibleState(!animateToNotSelected)
        binding.answeringNowText.applyVisibleState(animateToNotSelected)

        // isSelected records the collapsed state, so the next tap without an argument reverses it.
        binding.expand.isSelected = animateToNotSelected
    }
}
