package o

/** Handed out by AppComponents as syncState; nothing in the app reads from it yet. */
class SyncState
