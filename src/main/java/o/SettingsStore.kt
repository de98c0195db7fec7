package o

/** Handed out by AppComponents as settingsStore; nothing in the app reads from it yet. */
class SettingsStore
