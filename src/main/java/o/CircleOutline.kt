package o

/** The outline drawn around an image cropped to a circle: its colour and its stroke width. */
class CircleOutline(@JvmField val color: Number?, @JvmField val strokeWidth: Number?)
