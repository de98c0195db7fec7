package o

/** Handed out by AppComponents as trackingStore; nothing in the app reads from it yet. */
class TrackingStore
