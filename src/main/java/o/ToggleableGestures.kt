package o

/** Gestures a PIN contract can be bound to; declares no members, so it only tags a type. */
interface ToggleableGestures
