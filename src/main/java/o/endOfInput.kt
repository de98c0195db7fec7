package o

interface endOfInput {
    /**
     * url is nullable, so implementations must accept null.
     */
    fun loadUrlOnTarget(url: String?)
}
