package o

/** What every activation screen's presenter answers: the view was built, and the main button was tapped. */
interface TrackingView {
    fun bindView()
    fun onButtonClicked()
}
