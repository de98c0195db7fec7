/*
 * Declares callback interfaces with no implementation here: one receives a float digit, and the
 * nested ones take text, report digit changes and completion, or return an Int.
 */
package o

interface getLastClearedToken {

    fun AudioAttributesCompatParcelizer(digit: Float)

    interface RemoteActionCompatParcelizer {
        fun AudioAttributesCompatParcelizer(text: CharSequence)
    }

    interface IconCompatParcelizer {
        fun onDigitsChange(digits: CharSequence)
        fun onDigitsComplete(digits: CharSequence)
    }

    interface AudioAttributesCompatParcelizer {
        fun AudioAttributesCompatParcelizer(text: CharSequence)
        fun IconCompatParcelizer(): Int
    }

}
