package o

/** The store AppComponents hands out as documentStore; nothing in the app reads from it yet. */
interface DocumentStore
