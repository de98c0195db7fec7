package o

/** The filled checkmark: a checkmark in the given colour on a disc of the background colour. */
class FilledCheckmarkDrawable(checkColor: Int?, backgroundColor: Int?) : CheckmarkDrawable(checkColor, backgroundColor, true)
