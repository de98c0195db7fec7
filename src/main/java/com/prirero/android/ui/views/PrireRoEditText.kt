/*
 * Compound input field: a FrameLayout that inflates an AutoCompleteTextView with an optional
 * leading icon, a divider, a progress bar and a container. Styled XML attributes are read once in
 * init into private fields and then applied to the child views; each setter later updates both the
 * field and the view. The text from XML or setText serves as a baseline. A TextWatcher compares
 * every edit with that baseline, switches between MODIFIED and UNCHANGED, and notifies
 * TextStateCallbacks only when the state changes. Mode affects only whether the container starts
 * visible.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.grainger.nssm2020.R
import kotlin.jvm.JvmOverloads

class PrireRoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Called only on state changes, not on every keystroke. onTextReverted also fires on every
     * setText call.
     */
    interface TextStateCallbacks {
        fun onTextModified()
        fun onTextReverted()
    }

    /**
     * value is the integer the type XML attribute must carry to select this mode.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }

    /**
     * MODIFIED means the field's current text differs from the baseline text.
     */
    enum class TextState {
        MODIFIED,
        UNCHANGED
    }

    /**
     * Edits made directly through this view still pass through the watcher and are compared with
     * the baseline.
     */
    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    val container: LinearLayout
    private val progressBar: ProgressBar
    private var hint: String? = null
    /**
     * Baseline text for change tracking. A null value is compared as the empty string.
     */
    private var text: String? = null
    private var textColor: Int = 0xDE000000.toInt()

    private var hintColor = 0xFF9B9B9B.toInt()

    private var maxLines = 1

    private var focusableInTouchMode = true

    private var imeOptions = 268435462

    private var inputType = 1

    private var mode: Mode = Mode.EDIT_TEXT

    private var iconRes: Int = 0

    private var iconColor = 0xFF4A4A4A.toInt()
    private var dividerColor = 0xFFE6E6E6.toInt()
    private var progressBarColor = 0xFFFB4F15.toInt()

    private var textState: TextState = TextState.UNCHANGED
    private var textStateCallbacks: TextStateCallbacks? = null

    init {
        inflate(context, R.layout.layout_prirero_edittext, this)
        editText = findViewById(R.id.edit_text)
        icon = findViewById(R.id.icon)
        divider = findViewById(R.id.divider)
        container = findViewById(R.id.container)
        progressBar = findViewById(R.id.progressBar)

        // Each getter falls back to the field's current value when the attribute is absent, so
        // those initial values act as defaults.
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.PrireRoEditText, 0, 0)
        try {
            text = styledAttributes.getString(R.styleable.PrireRoEditText_android_text)
            hint = styledAttributes.getString(R.styleable.PrireRoEditText_android_hint)
            iconRes = styledAttributes.getResourceId(R.styleable.PrireRoEditText_android_drawableStart, 0)
            textColor = styledAttributes.getColor(R.styleable.PrireRoEditText_android_textColor, textColor)
            hintColor = styledAttributes.getColor(R.styleable.PrireRoEditText_android_textColorHint, hintColor)
            iconColor = styledAttributes.getColor(R.styleable.PrireRoEditText_android_drawableTint, iconColor)
            dividerColor = styledAttributes.getColor(R.styleable.PrireRoEditText_dividerColor, dividerColor)
            maxLines = styledAttributes.getInt(R.styleable.PrireRoEditText_android_maxLines, maxLines)
            focusableInTouchMode =
                styledAttributes.getBoolean(R.styleable.PrireRoEditText_android_focusableInTouchMode, focusableInTouchMode)
            imeOptions = styledAttributes.getInt(R.styleable.PrireRoEditText_android_imeOptions, imeOptions)
            inputType = styledAttributes.getInt(R.styleable.PrireRoEditText_android_inputType, inputType)
            // An integer matching no Mode, such as 5, leaves mode at EDIT_TEXT.
            if (styledAttributes.hasValue(R.styleable.PrireRoEditText_type)) {
                val typeValue = styledAttributes.getInt(R.styleable.PrireRoEditText_type, 0)
                Mode.values().firstOrNull { it.value == typeValue }?.let { mode = it }
            }
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            styledAttributes.recycle()
        }

        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType
        // An iconRes of 0 means no icon, and the icon view is removed from the layout.
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = View.GONE
        }
        divider.setBackgroundColor(dividerColor)
        // The watcher is added after the initial setText, so the XML text does not trigger
        // onTextModified.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                when (textState) {
                    // Example: with baseline "abc", typing "abcd" moves to MODIFIED and calls
                    // onTextModified. Further edits stay silent until the text returns to "abc",
                    // which moves to UNCHANGED and calls onTextReverted.
                    TextState.UNCHANGED -> if (editable.toString() != text.orEmpty()) {
                            textState = TextState.MODIFIED
                            textStateCallbacks?.onTextModified()
                    }
                    TextState.MODIFIED -> if (editable.toString() == text.orEmpty()) {
                            textState = TextState.UNCHANGED
                            textStateCallbacks?.onTextReverted()
                    }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)

        // Only PICKER forces the container visible. Other modes keep the visibility set in the
        // layout.
        if (mode == Mode.PICKER) container.visibility = View.VISIBLE
    }

    /**
     * Replaces the baseline. The state is reset before editText.setText, so the watcher sees text
     * equal to the new baseline and stays silent. The callback then fires onTextReverted even if
     * the state was already UNCHANGED.
     */
    fun setText(text: String?) {
        this.text = text
        textState = TextState.UNCHANGED
        editText.setText(text)
        textStateCallbacks?.onTextReverted()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
        } else {
            icon.visibility = View.GONE
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        this.textColor = color
        editText.setTextColor(color)
    }

    fun setHintColor(@ColorInt color: Int) {
        this.hintColor = color
        editText.setHintTextColor(color)
    }

    fun setIconColor(@ColorInt color: Int) {
        this.iconColor = color
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(@ColorInt color: Int) {
        this.dividerColor = color
        divider.setBackgroundColor(color)
    }

    fun setProgressBarColor(@ColorInt color: Int) {
        this.progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setTextStateListener(textStateCallbacks: TextStateCallbacks) {
        this.textStateCallbacks = textStateCallbacks
    }

    fun setDropDownAnchor(@IdRes value: Int) {
        editText.dropDownAnchor = value
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    /**
     * Number of characters the user must type before the suggestion dropdown appears.
     */
    fun setThreshold(value: Int) {
        editText.threshold = value
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = onItemClickListener
    }

    /**
     * Applied to the inner field rather than this FrameLayout, so accessibility services announce
     * it on the editable view.
     */
    fun setContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    /**
     * Lets callers show or hide the container after init, overriding the PICKER default.
     */
    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }
}
