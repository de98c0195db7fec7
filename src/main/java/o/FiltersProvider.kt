package o

/** Hands out the app's one FiltersController, made on first use. */
object FiltersProvider {
    private val controller by lazy { FiltersController(AppComponents.repository) }

    fun filtersController(): FiltersController = controller
}
