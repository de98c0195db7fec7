/*
 * A card that shows one poll answer: its text, a percentage label and a progress bar, all inside a
 * ConstraintLayout built in code. setupAnswer must run before setResult or any click, because both
 * read the lateinit answer. A click marks the card as the user's answer, which thickens its stroke
 * through setSelected, and passes the answer id to the listener. setResult shows the percentage,
 * fills the bar and disables the card. A correct answer gets the correct-answer drawable and
 * colours each time setupAnswer or setResult runs.
 */
package o

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.PollAnswer

class PollAnswerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    interface AnswerListener {

        fun onAnswerSelected(answerId: String)
    }

    private lateinit var answer: PollAnswer

    private val percentView: TextView
    private val questionView: TextView
    private val progressBar: ProgressBar

    private val contrastHelper: ContrastModeHelper = AppComponents.contrastModeHelper

    private var answerListener: AnswerListener? = null

    init {
        // Converts dp to pixels with the system display density and truncates the result. At
        // density 2.0, 4dp is 8 px and 16dp is 32 px.
        @Suppress("LocalVariableName") val `4dp` = (4f * Resources.getSystem().displayMetrics.density).toInt()
        @Suppress("LocalVariableName") val `16dp` = (16f * Resources.getSystem().displayMetrics.density).toInt()

        setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        setStrokeColor(ContextCompat.getColor(context, R.color.card_stroke_color))
        elevation = 0f
        radius = `4dp`.toFloat()
        setStrokeWidth((1f * Resources.getSystem().displayMetrics.density).toInt())

        val rootContainer = ConstraintLayout(context, attrs, defStyleAttr).apply {
            this.id = View.generateViewId()
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(rootContainer)

        // Keeps the answer text to one line, cuts it off with an ellipsis at the end, and adds
        // 16dp padding on each side.
        questionView = TextView(context, attrs, defStyleAttr).apply {
            this.id = View.generateViewId()
            this.ellipsize = TextUtils.TruncateAt.END
            this.gravity = Gravity.CENTER_VERTICAL
            this.setSingleLine()
            this.maxLines = 1

            this.setPadding(`16dp`, this.paddingTop, `16dp`, this.paddingBottom)
        }

        // This view stays GONE until setResult shows it.
        percentView = TextView(context, attrs, defStyleAttr).apply {
            this.id = View.generateViewId()
            this.gravity = Gravity.CENTER
            this.setPadding(paddingLeft, paddingTop, `16dp`, paddingBottom)
            this.visibility = View.GONE
        }

        // The view is inflated without attaching it, because it is added to rootContainer further
        // down.
        progressBar = LayoutInflater.from(context).inflate(R.layout.view_poll_progress, this, false) as ProgressBar
        progressBar.apply {
            this.id = View.generateViewId()
            this.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.poll_answer_selected_background))
        }

        // Width 0 stretches the text between the parent's start and the percent view's start; here
        // 0 is ConstraintLayout's PARENT_ID. While the percent view is GONE, it collapses to a
        // point at the parent's end, so the text spans the full width.
        val params1 = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {

            this.startToStart = 0
            this.topToTop = 0
            this.bottomToBottom = 0

            this.endToStart = percentView.id
        }

        val params2 = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.endToEnd = 0

            this.topToTop = 0
            this.bottomToBottom = 0
        }

        questionView.layoutParams = params1
        percentView.layoutParams = params2

        // Only the layout editor preview reaches this block: it fills in sample text and shows a
        // correct answer at 50%.
        if (isInEditMode) {
            questionView.text =  "This is a very very very very very very very very very very very very long question"

            percentView.apply {
                compoundDrawablePadding = `16dp`
                text = "50%"
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_polling_correct, 0, 0, 0)
            }
            setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.poll_correct_stroke)))
            progressBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.poll_correct_progress))

            progressBar.progress = 50
        }

        // The bar is added first, so both text views are drawn over it.
        rootContainer.addView(progressBar)
        rootContainer.addView(questionView)
        rootContainer.addView(percentView)

        setOnClickListener(PollClickListener(this))

        // In any appearance other than Default, the background and text colours come from the
        // contrast helper. setResult later clears the background to transparent.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            setBackgroundColor(contrastHelper.resolveColor(ContrastModeColor.Background1))

            questionView.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1))
            percentView.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1))
        }
    }

    fun setListener(l: AnswerListener?) {
        answerListener = l
    }

    /**
     * This must be called before setResult or any click.
     */
    fun setupAnswer(pollAnswer: PollAnswer) {
        answer = pollAnswer
        questionView.text = pollAnswer.text

        applyCorrectStyle()
    }

    /**
     * p is a percentage. It is shown with at most two decimals, and its integer part sets the
     * bar's progress. Disabling the card stops further clicks.
     */
    fun setResult(p: Double) {
        isEnabled = false
        questionView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        percentView.visibility = View.VISIBLE
        // Locale.ROOT forces '.' as the decimal separator, which the trimming below depends on.
        var result = "%.2f".format(Locale.ROOT, p)

        // Drop trailing zeros and a dangling decimal point
        if (result.isNotEmpty() && result.indexOf(".") >= 0) {
            // Only zeros after the point can go, because the point stops the match. For example,
            // 100.00 becomes "100." and then "100", 12.50 becomes "12.5", and 66.666 stays
            // "66.67".
            result = result.replace("0*$".toRegex(), "")
            result = result.replace("\\.$".toRegex(), "")
        }

        percentView.text = "$result%"

        // toInt truncates, so 66.67 gives a progress of 66.
        progressBar.progress = p.toInt()

        // Colour 0 is fully transparent. It clears any background set by setIsUserAnswer or
        // contrast mode, but it leaves the stroke as it is.
        setBackgroundColor(0)

        applyCorrectStyle()
    }

    /**
     * Setting isSelected goes through the setSelected override, which widens the stroke to 3dp.
     */
    fun setIsUserAnswer() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.poll_answer_selected_background))
        setStrokeColor(ContextCompat.getColor(context, R.color.poll_answer_selected_stroke))
        isSelected = true
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The stroke is 3dp when selected and 1dp otherwise, which matches the width set in init.
        val selectedWidth = if (selected) (3f * Resources.getSystem().displayMetrics.density).toInt() else (1f * Resources.getSystem().displayMetrics.density).toInt()
        setStrokeWidth(selectedWidth)
    }

    companion object {

        /**
         * view.answer throws if setupAnswer has not run yet.
         */
        private fun handleClick(view: PollAnswerView) {
            view.setIsUserAnswer()
            view.answerListener?.onAnswerSelected(view.answer.id)
        }
    }

    /**
     * This only adds the correct style and never undoes it. Black text is used only if the card is
     * already selected, so it comes from a setResult after a click, not from setupAnswer.
     */
    private fun applyCorrectStyle() {
        if (answer.isCorrect) {
            questionView.gravity = Gravity.START or Gravity.CENTER_VERTICAL

            if (isSelected) {
                questionView.setTextColor(Color.BLACK)
                percentView.setTextColor(Color.BLACK)
            }
            percentView.compoundDrawablePadding = (16f * Resources.getSystem().displayMetrics.density).toInt()
            percentView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_polling_correct, 0, 0, 0)
            setStrokeColor(ContextCompat.getColor(context, R.color.poll_correct_stroke))
            progressBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.poll_correct_progress))
        }
    }

    /**
     * This listener keeps a reference to the card and passes clicks to the companion's
     * handleClick, which can reach the card's private members.
     */
    private class PollClickListener(private val pollView: PollAnswerView) : View.OnClickListener {

        override fun onClick(v: View) {

            handleClick(pollView)
        }
    }
}
