package o

/** Handed out by AppComponents as resultCollector; nothing in the app reads from it yet. */
class ResultCollector
