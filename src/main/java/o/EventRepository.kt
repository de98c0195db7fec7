package o

/** The events repository that ActiveEventTracker and PrireRoEventTracker read: the app's repository. */
typealias EventRepository = PrireRoRepository
