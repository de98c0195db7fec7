package o

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.prirero.android.databinding.ActionEditTextBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * A text field with an action (send) button; a tap on the button tells the listener, which reads
 * the text. Disabling the view disables only the button, so the field stays editable.
 */
class ActionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnActionListener {
        fun onAction()
    }

    private val binding = ActionEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    val editText: EditText
        get() = binding.editText

    init {
        binding.button.setOnClickListener { listener?.onAction() }
    }

    private var listener: OnActionListener? = null

    fun setListener(listener: OnActionListener?) {
        this.listener = listener
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.button.isEnabled = enabled
    }

    fun setEditTextContentDescription(description: CharSequence?) {
        editText.contentDescription = description
    }

    fun setButtonContentDescription(description: CharSequence?) {
        binding.button.contentDescription = description
    }

    /** Colours the field and button from the contrast mode's palette. */
    fun applyContrast(helper: ContrastModeHelper) {
        editText.setTextColor(helper.resolveColor(ContrastModeColor.Foreground1))
        editText.setHintTextColor(helper.resolveColor(ContrastModeColor.Foreground2))
        editText.setBackgroundColor(helper.resolveColor(ContrastModeColor.Background3))
        binding.button.imageTintList = ColorStateList.valueOf(helper.resolveColor(ContrastModeColor.Primary))
    }
}
