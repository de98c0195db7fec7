package o

/** The new message screen's contract: NewMessagePresenter is its view; nothing calls it through this type. */
interface NewMessageContract {
    interface View
}
