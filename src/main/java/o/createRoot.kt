package o

/** The outline drawn around an image cropped to a circle: its colour and its stroke width. */
class createRoot(@JvmField val read: Number?, @JvmField val IconCompatParcelizer: Number?)
