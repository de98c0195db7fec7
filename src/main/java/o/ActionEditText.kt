/*
 * A text field with an image button beside it, inflated from one layout. A tap on the button calls
 * the listener given to setListener. A watcher re-tints the button on every text change: the
 * loading colour while the field is empty, otherwise the primary colour, or the contrast
 * foreground when a contrast appearance is on. applyContrastMode colours the field's background
 * and text.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

class ActionEditText(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attr, defStyle) {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    fun interface Listener {
        fun onButtonClicked()
    }

    private val contrastModeHelper = AppComponents.contrastModeHelper
    lateinit var editText: EditText
    private lateinit var button: ImageView
    /**
     * Null until setListener runs, so taps before that do nothing.
     */
    private var listener: ActionEditText.Listener? = null

    init {
        inflate(context, R.layout.input_with_button, this)

        editText = findViewById(R.id.edit_text)
        button = findViewById(R.id.button)

        button.setOnClickListener { listener?.onButtonClicked() }
        // The watcher runs only on text changes, so the button keeps the layout's tint until the
        // first edit or setText call.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty()) {
                    button.setColorFilter(
                        ContextCompat.getColor(context, R.color.iconProgressOrLoading),
                        android.graphics.PorterDuff.Mode.SRC_ATOP
                    );
                } else {
                    button.setColorFilter(
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            // This uses the helper read at construction, not the one passed to
                            // applyContrastMode.
                            contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
                        } else {
                            ContextCompat.getColor(context, R.color.colorPrimary)
                        },
                        android.graphics.PorterDuff.Mode.SRC_ATOP
                    );
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    fun setListener(listener: ActionEditText.Listener?) {
        this.listener = listener
    }

    fun applyContrastMode(contrastModeHelper: ContrastModeHelper) {
        // With the Default appearance nothing is touched, so calling this after a contrast
        // appearance keeps the contrast colours.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        // The layout's rootCL view must have a background for the tint to apply.
        findViewById<View>(R.id.rootCL).background.setTint(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
        editText.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
    }

    fun setButtonEnabled(enabled: Boolean) {
        // Gone also frees the button's space in the layout, and the clickable flag blocks taps.
        button.visibility = if (enabled) View.VISIBLE else View.GONE
        button.isClickable = enabled
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setEditTextContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    fun setButtonContentDescription(contentDescription: String) {
        button.contentDescription = contentDescription
    }
}
