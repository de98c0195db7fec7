package o

/**
 * The types of ViewerController's own two scroll-state members, which nothing in the app calls or
 * implements (the app uses only its nested ViewerControls and ViewerListener); no file tells more
 * of them than their names.
 */
interface AccessibilityScrollState<T>

interface GestureEvent

interface Measurement
