package o

/** What a page with a server-defined form tells its presenter. */
interface FormPresenter {
    fun buildForm()
    fun submit()
    fun onFieldChanged()
    fun onFieldsReset()
}
