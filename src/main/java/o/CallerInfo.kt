package o

/** Names the class that asks the legal requirements manager for something. */
interface CallerInfo {
    val className: String
}
