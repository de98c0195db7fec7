package o

/** The activation list: one button per activation page of the config. */
interface ActivationListContract {

    interface View : ActivationContract.View {
        fun addButton(label: String?, activationType: String, activationPageIndex: Int)
    }

    interface Presenter {
        fun start()
        fun onButtonClicked(activationType: String, index: Int)
    }
}
