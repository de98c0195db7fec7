package o

/**
 * A row of one-digit fields fed from one hidden text field (DigitLayoutView): the presenter
 * spreads the typed text over the fields and tells the listener of each change and of a full code.
 */
interface DigitContract {

    interface DigitView {
        fun digitCount(): Int
        fun setDigits(digits: CharSequence)
    }

    interface DigitViewListener {
        fun onDigitsComplete(digits: CharSequence)
        fun onDigitsChange(digits: CharSequence)
    }

    interface DigitPresenter {
        fun onDigitsTextChanged(digits: CharSequence?)
    }
}
