package o

/** The filled checkmark: a checkmark in the given colour on a disc of the background colour. */
class rootDetector(checkColor: Int?, backgroundColor: Int?) : CheckmarkDrawable(checkColor, backgroundColor, true)
