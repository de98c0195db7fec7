package o

/** A row of digit boxes fed by one hidden field (the PIN screen's code), its presenter and its listener. */
interface DigitContract {

    interface DigitView {
        /** How many digits make a whole code. */
        fun digitCount(): Int

        /** Shows these digits in the boxes, the rest blank. */
        fun setDigits(digits: CharSequence)
    }

    interface DigitPresenter {
        fun onDigitsTextChanged(digits: CharSequence?)
    }

    interface DigitViewListener {
        /** Every box holds a digit. */
        fun onDigitsComplete(digits: CharSequence)

        /** The digits changed and the code is not whole. */
        fun onDigitsChange(digits: CharSequence)
    }
}
