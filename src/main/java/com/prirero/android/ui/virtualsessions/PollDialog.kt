package com.prirero.android.ui.virtualsessions

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.prirero.android.ui.virtualsessions.model.Poll
import kotlinx.coroutines.launch
import o.AppComponents
import o.PollAnswerView
import o.StartAfterCommentVoteSubmit
import o._startAfterComment

/**
 * The poll of a live stream. [answersContainer] holds the label, the question, one
 * [PollAnswerView] per answer (added and chained by the virtual session screen) and the results
 * header. A tap on an answer sends it as the vote and hides the dialog until the results are out.
 */
class PollDialog(context: Context) : Dialog(context), PollAnswerView.AnswerListener {

    lateinit var viewModel: _startAfterComment
    var poll: Poll? = null

    /** True once the user has picked an answer in this dialog. */
    var answered = false
        private set

    /** The ids of the container's rows, top to bottom, for the vertical chain. */
    val answerIds = mutableListOf<Int>()
    val answerViews = mutableMapOf<String, PollAnswerView>()

    /** 8dp in pixels, the space above each answer. */
    val marginDp = (8 * Resources.getSystem().displayMetrics.density).toInt()

    val answersContainer = ConstraintLayout(context).apply {
        id = View.generateViewId()
        setPadding(2 * marginDp, 2 * marginDp, 2 * marginDp, 2 * marginDp)
    }
    val questionView = row(AppComponents.translator.translate("live-stream.polling.title"))
    val questionTitle = row(null).apply { setTypeface(typeface, Typeface.BOLD) }
    val header = row(AppComponents.translator.translate("live-stream.polling.results"))

    init {
        setContentView(answersContainer, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private fun row(text: String?) = TextView(context).apply {
        id = View.generateViewId()
        this.text = text
        answersContainer.addView(this, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    override fun onAnswerSelected(answerId: String) {
        answered = true
        hide()
        viewModel.viewModelScope.launch { StartAfterCommentVoteSubmit(viewModel, answerId).run() }
    }

    fun clearSelection() = answerViews.values.forEach { it.isSelected = false }

    /** Shows each answer's share of all votes, in percent, under the results header. */
    fun showResults(votes: Map<String, Int>) {
        val total = votes.values.sum()
        votes.forEach { (answerId, count) ->
            answerViews[answerId]?.setResult(if (total > 0) count * 100.0 / total else 0.0)
        }
        header.visibility = View.VISIBLE
    }

    fun close() = dismiss()
}
