/*
 * Shows a row of six digit boxes fed by a hidden text field. Each edit of that field goes to a
 * DigitPresenterImpl, which writes the text back into the boxes through setDigits and informs the
 * listener. Tapping anywhere on the layout focuses the hidden field and shows the keyboard.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.grainger.nssm2020.R
import com.prirero.android.databinding.DigitLayoutBinding

class DigitLayoutView(
    val context: Context,
    digitViewListener: DigitContract.DigitViewListener
) : DigitContract.DigitView {

    val digitLayout: View = LayoutInflater.from(context).inflate(R.layout.digit_layout, null)
    var binding: DigitLayoutBinding = DigitLayoutBinding.bind(digitLayout)

    /**
     * List order is display order, and digitCount comes from this size, so it sets when input
     * counts as complete.
     */
    val digitFields = listOf(binding.digit0, binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5)

    private val presenter: DigitContract.DigitPresenter = DigitPresenterImpl(this, digitViewListener)

    init {
        digitLayout.setOnClickListener {
            binding.hiddenDigitText.run {
                requestFocus()
                DeviceUtils.showKeyboardDelayed(context, this)
            }
        }
        // onTextChanged passes the field's whole current text, not just the edited part.
        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onDigitsTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    override fun digitCount(): Int {
        return digitFields.size
    }

    /**
     * Fills boxes left to right, then blanks the rest; for "12", digit0 and digit1 get characters
     * and takeLast(4) clears digit2 through digit5.
     */
    override fun setDigits(digits: CharSequence) {
        var currentIndex = 0
        digits.forEach {
            digitFields[currentIndex++].setText(it.toString())
        }
        digitFields.takeLast(digitFields.size - digits.length).forEach { textView ->
            textView.setText("")
        }
    }
}
