package o

/** What an email activation screen tells its presenter: the screen is shown, and the input was submitted. */
interface BaseErrorView {
    fun showScreen()
    fun onSubmit()
}
