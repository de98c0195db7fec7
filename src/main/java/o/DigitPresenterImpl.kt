/*
 * Mirrors the text into the view, then reports non-empty text as complete when its length equals
 * digitCount, else as a change. Null or empty text only clears the boxes.
 */
package o

class DigitPresenterImpl(
    private val view: DigitContract.DigitView,
    private val digitViewListener: DigitContract.DigitViewListener
) : DigitContract.DigitPresenter {

    override fun onDigitsTextChanged(digits: CharSequence?) {
        view.setDigits(digits ?: "")
        if (!digits.isNullOrEmpty()) {
            if (digits.length == view.digitCount()) {
                digitViewListener.onDigitsComplete(digits)
            } else {
                digitViewListener.onDigitsChange(digits)
            }
        }
    }
}
