package o

class HexToCharErrorHandler(
    presenter: NewMeetingFormPresenter
) : Function1<Throwable, Unit> {

    /**
     * Returns normally for any throwable, so the failure ends here.
     */
    override fun invoke(e: Throwable) {
        // Errors are ignored, only the message is read
        e.message
    }
}
