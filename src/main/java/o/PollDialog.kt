/*
 * Bottom-anchored dialog, built in code, that shows a poll: a close button, a question, and a
 * secondary text that starts hidden, all in one ConstraintLayout. Answer views are kept in
 * answerViews, keyed by option value. Picking one calls onAnswerSelected, which disables every
 * answer, sets handled, hides the dialog and submits the vote through the view model's scope.
 * showResults fills each answer with its percentage, and release drops listeners and the view
 * model before dismissing.
 */
package o

import android.app.Dialog as ensureViewModelStore
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import o.PollAnswerView as _finishString2

import kotlinx.coroutines.launch

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Poll

/**
 * The Byte parameter is not used; the public constructor passes 0.
 */
class PollDialog private constructor(context: Context, b: Byte) : ensureViewModelStore(context, 0), _finishString2.AnswerListener {
    var poll: Poll? = null
    var viewModel: VirtualSessionViewModel? = null
    /**
     * Set to true by close and onAnswerSelected; nothing shown here resets it.
     */
    var handled = false

    /**
     * LinkedHashMap keeps answers in insertion order; showResults and disableAnswers look them up
     * by option value.
     */
    var answerViews: MutableMap<String, _finishString2> = LinkedHashMap()
    val chainIds = ArrayList<Int>()
    val closeButton: ImageButton
    val questionView: TextView
    val IconCompatParcelizer: TextView
    val container: ConstraintLayout
    /**
     * 16 dp in pixels from the system display metrics, e.g. density 2.0 gives 32 px; it is used as
     * both padding and margin.
     */
    val spacing = (16f * Resources.getSystem().displayMetrics.density).toInt()
    private val contrastHelper = AppComponents.contrastModeHelper

    constructor(context: Context) : this(context, 0)

    init {
        // Back press and outside touches never close the dialog, so a poll cannot be dismissed
        // without the flag `handled` being set.
        setCancelable(false)
        val padding = spacing

        closeButton = ImageButton(context).apply {
            id = View.generateViewId()
            setBackgroundColor(Color.TRANSPARENT)
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_black))
            // A 48 dp square touch target.
            val size = (48f * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams = ConstraintLayout.LayoutParams(size, size).apply {
                // 0 is the parent id in ConstraintLayout, so the button is pinned to the parent's
                // top-end corner.
                topToTop = 0
                endToEnd = 0
            }
            setOnClickListener(PollCloseClickListener(this@PollDialog))
        }

        questionView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        IconCompatParcelizer = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            textSize = 12f
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            visibility = View.GONE
        }

        container = ConstraintLayout(context).apply {
            id = View.generateViewId()
            setPadding(padding, padding, padding, padding)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(padding, padding, padding, padding)
            }
            addView(this@PollDialog.closeButton)
            addView(this@PollDialog.questionView)
            addView(this@PollDialog.IconCompatParcelizer)
        }

        // Colors change and the close icon is swapped only for a non-default contrast appearance;
        // the default keeps black text and the dark icon.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            container.setBackgroundColor(contrastHelper.resolveColor(ContrastModeColor.Background2))
            questionView.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1))
            IconCompatParcelizer.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1))
            closeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.close))
        }

        setContentView(container)
    }

    companion object {
        @JvmStatic
        fun close(dialog: PollDialog) {
            // Marks the dialog as handled and only hides it. Unlike release(),
            // listeners and options stay in place.
            dialog.handled = true
            dialog.hide()
        }
    }

    fun showResults(optionValueCountMap: Map<String, Int>) {
        IconCompatParcelizer.visibility = View.GONE
        // Percentages are share times 100, e.g. {a:3, b:1} gives total 4, so a gets 75.0 and b
        // gets 25.0; a zero total gives 0.0 for every option.
        val total = optionValueCountMap.values.sum()
        optionValueCountMap.keys.forEach { optionValue ->
            answerViews[optionValue]?.setResult(
                    if (total > 0)
                        (optionValueCountMap[optionValue] ?: 0).toDouble() / total * 100
                    else
                        0.toDouble())
        }
    }

    /**
     * Options are disabled before hiding so a second tap cannot vote twice. Nothing is submitted
     * when viewModel is null.
     */
    override fun onAnswerSelected(optionValue: String) {
        disableAnswers()
        handled = true
        hide()
        viewModel?.let {
            // The vote is sent after hiding and runs in viewModelScope, so it follows the view
            // model's lifecycle rather than the dialog's.
            it.viewModelScope.launch { StartAfterCommentVoteSubmit(it, optionValue).run() }
        }
    }

    fun disableAnswers() {
        answerViews.forEach { _, option ->
            option.setOnClickListener(null)
            option.isClickable = false
            option.isEnabled = false
        }
    }

    override fun show() {
        // The window is styled only when the dialog is not already showing; super.show runs either
        // way.
        if (!isShowing) {
            window?.apply {
                setBackgroundDrawableResource(R.drawable.background_polling_dialog)
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        super.show()
    }


    fun release() {
        answerViews.forEach {
            it.value.setListener(null)
            it.value.setOnClickListener(null)
        }
        // After clearing, later showResults or disableAnswers calls find no answers to update.
        answerViews.clear()
        closeButton.setOnClickListener(null)
        viewModel = null
        dismiss()
    }
}
